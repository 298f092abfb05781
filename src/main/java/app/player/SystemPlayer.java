/*
 * Wraps the platform MediaPlayer behind BasePlayer with the same state handling as IjkPlayer.
 * state follows the engine, targetState records what callers asked for, and the prepared callback
 * replays a pending start. setDataSource rebuilds the engine each time, and calls guarded by
 * isPlayable wait for preparation. A one-second Timer feeds MediaProgressTask, which reports
 * progress on the main thread; seeks use the closest-frame mode on Android O and later.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.WindowManager;

import java.util.Timer;

/**
 * 基于系统MediaPlayer的播放器
 */
public final class SystemPlayer extends BasePlayer {

    public MediaPlayer mediaPlayer;//系统的播放器
    public Surface surface;
    public int videoWidth;
    public int videoHeight;
    public final boolean looping = true;
    public long position = 0;//记录播放位置

    public static final short STATE_ERROR = -1;
    public static final short STATE_IDLE = 0;//重置
    public static final short STATE_PREPARING = 1;//准备中
    public static final short STATE_PREPARED = 2;//准备完成
    public static final short STATE_PLAYING = 3;//播放中
    public static final short STATE_PAUSED = 4;//暂停
    public static final short STATE_COMPLETED = 5;//结束

    public short state = STATE_IDLE;//记录播放器状态
    /**
     * Requested state: start() while PREPARING only sets this to PLAYING, and onPrepared then
     * calls start().
     */
    public short targetState = STATE_IDLE;//用户的最终预期状态

    public final Handler handler;
    public Timer progressTimer;
    public MediaProgressTask progressTask;

    public SystemPlayer(Context context, PlayerListener listener) {
        super(context, listener);
        handler = new Handler(Looper.getMainLooper());
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public void cancelTimers() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
        progressTimer = null;
        progressTask = null;
    }

    @Override
    public long getDuration() {
        // Returns 0 until the engine is prepared, and after an error or release.
        if (!isPlayable()) return 0;
        return mediaPlayer.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public boolean isPlaying() {
        return isPlayable() && mediaPlayer.isPlaying();
    }

    @Override
    public void pause() {
        // Pausing while still preparing still sets targetState to PAUSED, which stops onPrepared
        // from starting playback.
        cancelTimers();
        if (isPlaying()) {
            state = STATE_PAUSED;
            position = mediaPlayer.getCurrentPosition();//记录暂停位置
            mediaPlayer.pause();
            releaseScreenOn();
        }
        targetState = STATE_PAUSED;
    }

    @Override
    public void setDataSource(String path) {
        release();
        mediaPlayer = null;
        mediaPlayer = new MediaPlayer();
        // The surface set on the previous engine is reattached to the new one.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setLooping(looping);//是否循环播放
        mediaPlayer.setScreenOnWhilePlaying(true);//播放时保持屏幕亮的状态
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                state = STATE_PREPARED;
                listener.onPrepared();
                // Starts only if a start was requested during preparation.
                if (targetState == STATE_PLAYING) {
                    start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                state = STATE_COMPLETED;
                targetState = STATE_COMPLETED;
                cancelTimers();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                state = STATE_ERROR;
                targetState = STATE_ERROR;
                listener.onError();
                // Returning true keeps MediaPlayer from calling onCompletion after the error.
                return true;
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                videoWidth = width;
                videoHeight = height;
                listener.onVideoSizeChanged(width, height);
            }
        });
        try {
            mediaPlayer.setDataSource(path);
        } catch (Exception e) {
            e.printStackTrace();
            state = STATE_ERROR;
            targetState = STATE_ERROR;
            listener.onError();
            return;
        }
        try {
            mediaPlayer.prepareAsync();
        } catch (Exception ignored) {
        }
        state = STATE_PREPARING;
    }

    @Override
    public void release() {
        // Timers stop before the engine is torn down, and IDLE makes every isPlayable-guarded call
        // skip the released engine.
        cancelTimers();
        state = STATE_IDLE;
        targetState = STATE_IDLE;
        releaseScreenOn();
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
    }

    @Override
    public void resume() {
        // Seeks back to the position saved by pause or an earlier seekTo, then starts; before
        // preparation both calls only record the position and the target.
        seekTo(position);
        start();
    }

    @Override
    public void seekTo(long position) {
        if (isPlayable()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PlayerCompat.seekToClosest(mediaPlayer, position);
            } else {
                // The int cast keeps only the low 32 bits, so positions beyond Integer.MAX_VALUE
                // ms wrap.
                mediaPlayer.seekTo((int) position);
            }
            // Restarting the timer gives an immediate progress report; while paused, the task sees
            // isPlaying as false and reports nothing.
            startProgressTimer();
        }
        this.position = position;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        // Stored so setDataSource can hand it to the next engine.
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void start() {
        if (isPlayable()) {
            // The keep-screen-on flag is added only for an Activity context, and pause and release
            // clear it again through releaseScreenOn.
            state = STATE_PLAYING;
            mediaPlayer.start();
            if (context instanceof Activity) {
                try {
                    ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            startProgressTimer();
        }
        targetState = STATE_PLAYING;
    }

    public boolean isPlayable() {
        // Playable means PREPARED, PLAYING, PAUSED or COMPLETED.
        return state != STATE_ERROR &&
                state != STATE_IDLE &&
                state != STATE_PREPARING;
    }

    public void startProgressTimer() {
        // At most one timer runs; a cancelled Timer cannot be rescheduled, so a fresh Timer and
        // task are created.
        cancelTimers();
        progressTimer = new Timer();
        progressTask = new MediaProgressTask(this);
        try {
            // First tick at once, then every 1000 ms; a scheduling exception is ignored and leaves
            // no progress reports.
            progressTimer.scheduleAtFixedRate(progressTask, 0, 1000);
        } catch (Exception ignored) {
        }
    }
}
