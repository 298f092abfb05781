/*
 * Timer-thread task that hands each tick to the main-thread handler as a new IjkProgressRunnable.
 */
package app.player;

import java.util.TimerTask;

/**
 * 定时把进度回调投递到主线程
 */
public final class IjkProgressTask extends TimerTask {

    public final IjkPlayer player;

    public IjkProgressTask(IjkPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.handler.post(new IjkProgressRunnable(this));
    }
}
