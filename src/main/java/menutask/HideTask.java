package menutask;

import com.cy.library_media.view.SimpleVideoView;

import java.util.TimerTask;

/**
 * Hides the menu of a SimpleVideoView when its timer fires; the Timer thread hands the work to the
 * view's main-thread handler.
 */
public final class HideTask extends TimerTask {
    public final SimpleVideoView view;

    public HideTask(SimpleVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Posted because views may only be changed on the main thread, and this runs on the
        // Timer's thread.
        view.handler.post(() -> view.setControlsVisible(false));
    }
}
