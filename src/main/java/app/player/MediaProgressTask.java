/*
 * Does for SystemPlayer what IjkProgressTask does for IjkPlayer: each Timer tick posts a runnable
 * to the main-thread handler.
 */
package app.player;

import java.util.TimerTask;

/**
 * 定时把进度回调投递到主线程
 */
public final class MediaProgressTask extends TimerTask {

    public final SystemPlayer player;

    public MediaProgressTask(SystemPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.handler.post(new Runnable() {
            @Override
            public void run() {
                // A paused or unprepared player skips the report, so ticks after a seek made while
                // paused send nothing.
                if (player.isPlaying()) {
                    player.listener.onProgress(
                            player.mediaPlayer.getCurrentPosition(),
                            player.mediaPlayer.getDuration());
                }
            }
        });
    }
}
