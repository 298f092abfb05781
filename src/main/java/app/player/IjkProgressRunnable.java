/*
 * Runs on the main thread for each timer tick and reports position and duration only while the
 * player is actually playing.
 */
package app.player;

public final class IjkProgressRunnable implements Runnable {

    public final IjkProgressTask task;

    public IjkProgressRunnable(IjkProgressTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.player.isPlaying()) {
            task.player.listener.onProgress(
                    task.player.mediaPlayer.getCurrentPosition(),
                    task.player.mediaPlayer.getDuration());
        }
    }
}
