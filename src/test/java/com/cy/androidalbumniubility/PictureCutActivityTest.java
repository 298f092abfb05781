/*
 * Writes an 800×600 PNG, places a crop request naming it on the shared MediaStoreQuery holder,
 * opens PictureCutActivity and presses the check button. The request's getSizes gives the target
 * proportions. onSuccess receives the path of the written crop, which the test decodes to check
 * its shape.
 */
package com.cy.androidalbumniubility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cy.router.sdk.request.ImageRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import album.IdRes;
import album.MediaStoreQuery;
import testsupport.AppTestSupport;

/**
 * The crop screen: the picture of the crop request is cut in the asked proportions, written to a
 * file and handed back to the request.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureCutActivityTest {

    @After
    public void tearDown() {
        // cropRequest lives on a process-wide holder, so it is cleared after the test.
        MediaStoreQuery.Holder.INSTANCE.cropRequest = null;
    }

    @Test
    public void cropsThePictureInTheAskedProportionsAndHandsTheFileBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = new File(app.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final List<String> cropped = new ArrayList<>();
        MediaStoreQuery.Holder.INSTANCE.cropRequest = new ImageRequest() {
            @Override
            public String getUrl() {
                return source.getAbsolutePath();
            }

            @Override
            public int[] getSizes() {
                // Only the proportions matter here: the assertions check the 2:1 ratio, not these
                // pixel sizes.
                return new int[]{500, 250};
            }

            @Override
            public void onSuccess(String path) {
                cropped.add(path);
            }
        };

        ActivityController<PictureCutActivity> controller =
                Robolectric.buildActivity(PictureCutActivity.class).setup();
        PictureCutActivity activity = controller.get();
        // Waits until cropView.a has a drawable before pressing check.
        AppTestSupport.await(() -> activity.cropView.a.getDrawable() != null);
        activity.findViewById(IdRes.iv_check).performClick();
        AppTestSupport.await(() -> !cropped.isEmpty());

        assertEquals(1, cropped.size());
        Bitmap result = BitmapFactory.decodeFile(cropped.get(0));
        // 500:250 means the width is twice the height. A delta of 2 px allows for rounding: a 799
        // px wide result may be 399 or 400 high.
        assertEquals(2 * result.getHeight(), result.getWidth(), 2);
        // The exact size is not checked, only that the width is above 100 px and not beyond the
        // source's 800.
        assertTrue(result.getWidth() > 100 && result.getWidth() <= 800);
        assertTrue(activity.isFinishing());
        controller.destroy();
    }
}
