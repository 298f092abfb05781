package context;

import android.content.Context;

/**
 * A piece of work that needs a Context, run by PermissionHelper once its permission is granted or
 * by TaskRunner. mContext and context are the same object.
 */
public abstract class ContextTask implements Runnable {
    public final Context mContext;
    public final Context context;

    /**
     * Holding an Activity here keeps it referenced for as long as the task is.
     */
    public ContextTask(Context context) {
        this.mContext = context;
        this.context = context;
    }

    @Override
    public abstract void run();
}
