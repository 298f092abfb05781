/*
 * Defines the playback contract shared by the concrete players and SwitchPlayer, plus the callback
 * type they all report through. The constructor turns the given context into its Activity when it
 * can. That lets releaseScreenOn and the subclasses' start toggle the window's keep-screen-on
 * flag; with any other context those flag calls are skipped.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Surface;
import android.view.WindowManager;

import androidx.appcompat.widget.TintContextWrapper;

import com.cy.router.utils.ContextUtils;

/**
 * 播放器基类
 */
public abstract class BasePlayer {

    public abstract void cancelTimers();

    public abstract long getDuration();

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract boolean isPlaying();

    public abstract void pause();

    public abstract void setDataSource(String path);

    public abstract void release();

    public abstract void resume();

    public abstract void seekTo(long position);

    public abstract void setSurface(Surface surface);

    public abstract void start();

    public Context context;
    /**
     * Final and shared by reference: SwitchPlayer hands this same listener to every delegate it
     * creates, so callbacks reach one receiver whichever engine is playing.
     */
    public final PlayerListener listener;

    public BasePlayer(Context context, PlayerListener listener) {
        this.context = context;
        this.listener = listener;
        Activity activity = null;
        if (context != null) {
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else if (context instanceof TintContextWrapper) {
                activity = ContextUtils.findActivity(((TintContextWrapper) context).getBaseContext());
            } else if (context instanceof ContextWrapper) {
                activity = ContextUtils.findActivity(((ContextWrapper) context).getBaseContext());
            }
        }
        // When no Activity is found, context stays as passed in, so releaseScreenOn and the
        // subclasses' start leave the window flag alone.
        if (activity != null) {
            this.context = activity;
        } else {
            this.context = context;
        }
    }

    public final void releaseScreenOn() {
        // Only an Activity context owns a window; exceptions from getWindow are printed and
        // swallowed, so pause or release never fails over the screen flag.
        if (context instanceof Activity) {
            try {
                ((Activity) context).getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static abstract class PlayerListener {

        public abstract void onVideoSizeChanged(int width, int height);

        public abstract void onProgress(long currentPosition, long duration);

        public void onPrepared() {
        }

        public void onError() {
        }
    }
}
