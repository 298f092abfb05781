package runner;

import android.app.Activity;
import android.content.Context;

import com.cy.router.utils.ContextUtils;

import context.ContextTask;

/**
 * Runs a ContextTask on the main thread of its screen; the task moves its own slow work off it.
 */
public final class TaskRunner {

    public static void run(Activity activity, ContextTask task) {
        // Runs at once if already on the main thread; otherwise it is posted to the main thread's
        // queue.
        activity.runOnUiThread(task);
    }

    public static void execute(Context context, ContextTask task) {
        run(ContextUtils.findActivity(context), task);
    }
}
