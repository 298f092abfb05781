/*
 * Runs the app under Robolectric against the test AppServer and writes one PNG and one text file
 * for each screen it reaches. start() starts the server and the MainActivity, then calls settle()
 * so replies and posted work can arrive. It then calls save() once for the licence dialog and once
 * after its agree button is clicked. save() draws the activity window and every dialog still
 * showing onto one bitmap, and collectTexts() gathers the visible texts. The server is stopped in
 * a finally block, so it goes down even when a step throws.
 */
package com.eltetia.pokarnote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import appserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ui.IdRes;
import testsupport.AppTestSupport;

/**
 * The README's start command (mvn test -Pstart), not a test: starts the server stand-in on loopback
 * and the app as on a fresh install, and leaves under target/start/ a PNG of each screen a user
 * sees and the texts visible on it: first the licence dialog over the main screen, then, after a
 * click on its agree button, the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The output folder can be set with the start.out system property. Otherwise it is
        // target/start, relative to the working directory, and mkdirs leaves an existing folder as
        // it is.
        File out = new File(System.getProperty("start.out", "target/start"));
        out.mkdirs();
        // The server is started before the activity is built, so the app's first requests find it.
        AppServer server = AppTestSupport.startServer();
        System.out.println("server stand-in at " + server.url());
        try {
            // setup() takes the activity through create, start, resume and visible, so the decor
            // view has a laid-out size that save() can draw.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            // 500 ms is 20 rounds of a 25 ms sleep followed by running the main looper.
            settle(500);
            // The dialog is captured before the screenshot, because its agree button has to be
            // found on it afterwards. The most recently shown dialog is taken to be the licence
            // dialog.
            Dialog licence = ShadowDialog.getLatestDialog();
            save(activity, out, "1-licence");
            // performClick runs the click listener at once. The longer settle afterwards gives the
            // work it starts time to finish before the main screen is saved.
            licence.findViewById(IdRes.tv_confirm).performClick();
            settle(1000);
            save(activity, out, "2-main");
        } finally {
            AppTestSupport.stopServer(server);
        }
    }

    /** Lets the app run for a while: replies from the server stand-in arrive, posted work runs. */
    private static void settle(long millis) throws InterruptedException {
        // The loop waits in steps of 25 ms, so a time that is not a multiple of 25 rounds up: 510
        // gives 21 rounds. A time of 0 runs no round and does not idle the looper at all.
        for (long waited = 0; waited < millis; waited += 25) {
            Thread.sleep(25);
            // Robolectric's main looper only runs tasks when asked. The sleeps give background
            // threads real time to post their results, and idle() runs whatever has become due.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Draws the activity's window and the dialogs shown over it, as the screen shows them. */
    private static void save(MainActivity activity, File out, String name) throws Exception {
        // Flushes pending main-thread work so layout and drawing show the latest state.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // The decor's size sets the bitmap's size and is also the area in which each dialog's
        // gravity is applied.
        Rect screen = new Rect(0, 0, decor.getWidth(), decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(screen.width(), screen.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white background first, so that areas the window leaves transparent are not
        // transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        // The list can still hold dialogs that have since been dismissed, so only those still
        // showing are drawn.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) {
                continue;
            }
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            View window = dialog.getWindow().getDecorView();
            // Dims everything drawn so far, as the system does behind a dialog. For example, a
            // dimAmount of 0.6 gives an alpha of (int) 153.0 = 153, which is black at about 60
            // percent.
            canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            Rect place = new Rect();
            // Places the dialog window inside the screen area by its gravity and x/y offsets. At
            // w360dp-h640dp-xhdpi the screen is 720x1280 px. A centred 300x200 window then lands
            // at left 210 and top 540.
            Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), screen, params.x, params.y, place);
            // save and restore keep the translation to this dialog only, so the next dialog is
            // placed from the origin again.
            canvas.save();
            canvas.translate(place.left, place.top);
            window.draw(canvas);
            canvas.restore();
            // A marker line separates each dialog's texts from the texts of the window behind it.
            texts.add("--- dialog " + dialog.getClass().getSimpleName());
            collectTexts(window, texts);
        }
        try (OutputStream stream = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        Files.write(new File(out, name + ".txt").toPath(), texts, StandardCharsets.UTF_8);
        System.out.println("screen " + name + ": " + new File(out, name + ".png").getAbsolutePath() + "\n  " + String.join("\n  ", texts));
    }

    /**
     * Walks the view tree depth first, in drawing order. A view that is INVISIBLE or GONE is
     * skipped together with its whole subtree. A TextView, buttons included, is recorded only when
     * its text is not empty and part of it lies on screen.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
