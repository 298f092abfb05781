/*
 * Holds one-line static wrappers around newer platform APIs so each call sits behind a single
 * method. Callers must check the SDK level before calling, as SystemPlayer.seekTo does before
 * seekToClosest.
 */
package app.player;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.widget.TextView;

/**
 * 调用高版本API的静态辅助方法
 */
public final class PlayerCompat {

    public static void setAutoSizePresetSizes(TextView view, int[] presetSizes) {
        view.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, 0);
    }

    public static NotificationChannel createNotificationChannel(String channelId, CharSequence channelName, int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    public static void noop() {
    }

    public static void enqueueJobWork(JobScheduler scheduler, JobInfo jobInfo, JobWorkItem work) {
        scheduler.enqueue(jobInfo, work);
    }

    public static void setColorMode(
            Configuration configuration,
            int colorMode) {

        configuration.colorMode = colorMode;
    }

    public static void seekToClosest(MediaPlayer player, long msec) {
        // SEEK_CLOSEST seeks to the nearest frame rather than only to a sync frame, and it takes a
        // long position, so no int cast is needed.
        player.seekTo(msec, MediaPlayer.SEEK_CLOSEST);
    }
}
