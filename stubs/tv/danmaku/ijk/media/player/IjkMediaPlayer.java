/*
 * Wraps one MediaPlayer; the prepared flag is set when MediaPlayer reports preparation and cleared
 * by an error, stop, reset or release, and it gates the calls that MediaPlayer refuses outside
 * playback states.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player, not served), handing on to
 * android.media.MediaPlayer. ijkplayer's FFmpeg options have no MediaPlayer counterpart and are
 * accepted without effect. Like ijkplayer, it takes stop, pause, reset, release, setSurface and the
 * position queries in any state; they reach MediaPlayer only where MediaPlayer allows them.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;

    public final MediaPlayer player = new MediaPlayer();
    /**
     * Between a successful prepare and reset or release.
     */
    public boolean prepared;
    public boolean released;

    public void setSurface(Surface surface) {
        if (!released) {
            player.setSurface(surface);
        }
    }

    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        player.setOnPreparedListener(mp -> {
            prepared = true;
            listener.onPrepared(this);
        });
    }

    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        // This stub always passes a sample aspect ratio of 1:1, while ijkplayer reports the
        // stream's own, so non-square pixels go unreported.
        player.setOnVideoSizeChangedListener((mp, width, height) -> listener.onVideoSizeChanged(this, width, height, 1, 1));
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(mp -> listener.onCompletion(this));
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            return listener.onError(this, what, extra);
        });
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        if (prepared) {
            player.pause();
        }
    }

    public void stop() {
        if (prepared) {
            player.stop();
            prepared = false;
        }
    }

    public void reset() {
        prepared = false;
        if (!released) {
            player.reset();
        }
    }

    public void release() {
        prepared = false;
        if (!released) {
            released = true;
            player.release();
        }
    }

    public void seekTo(long msec) {
        player.seekTo((int) msec);
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }
}
