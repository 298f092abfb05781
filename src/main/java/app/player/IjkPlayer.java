/*
 * Wraps an IjkMediaPlayer behind the BasePlayer contract and tracks two things: the engine's real
 * state, and the state callers last asked for. setDataSource builds a fresh engine each time.
 * start, seekTo and getDuration only touch the engine once preparation has finished; a start
 * requested earlier is kept in targetState and replayed by the prepared callback. While playing, a
 * Timer fires IjkProgressTask every second, which posts IjkProgressRunnable to the main-thread
 * handler to report progress.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.WindowManager;

import java.util.Timer;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 基于IjkMediaPlayer的播放器
 */
public final class IjkPlayer extends BasePlayer {

    public IjkMediaPlayer mediaPlayer;//ijk播放器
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
     * Requested state, set even when the engine cannot act yet. For example, start() during
     * PREPARING leaves state at PREPARING but sets targetState to PLAYING, and onPrepared then
     * calls start().
     */
    public short targetState = STATE_IDLE;//用户的最终预期状态

    /**
     * Bound to the main looper so progress callbacks posted from the Timer thread run on the main
     * thread.
     */
    public final Handler handler;
    public Timer progressTimer;
    public IjkProgressTask progressTask;

    public IjkPlayer(Context context, PlayerListener listener) {
        super(context, listener);
        handler = new Handler(Looper.getMainLooper());
        mediaPlayer = new IjkMediaPlayer();
    }

    @Override
    public void cancelTimers() {
        // Cancelling both the Timer and its task, then nulling them, lets pause and
        // startProgressTimer call this any number of times, even before a timer exists.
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
        // Returns 0 until the engine is prepared, and after an error or release, instead of
        // querying an engine with no media ready.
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
        // Timers are cancelled and targetState is set even when not playing, so a pause during
        // preparation stops onPrepared from auto-starting.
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
        // The previous engine is stopped and released before a new one is built; the constructor's
        // instance gives the first call an engine to release.
        release();
        mediaPlayer = null;
        mediaPlayer = new IjkMediaPlayer();
        // The surface was attached to the old engine, so it is reattached from the stored field to
        // the new one.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setLooping(looping);//是否循环播放
        mediaPlayer.setScreenOnWhilePlaying(true);//播放时保持屏幕亮的状态
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);//是否允许硬件解码
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);//硬解码时处理分辨率变化
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);//0:使用AudioTrack，1:使用OpenSL ES
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);//输出格式
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);//解码慢时丢帧
        // With auto-start off, playback begins only through start(), called either directly or
        // from onPrepared when targetState is PLAYING.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);//准备完成后不自动播放

        mediaPlayer.setOption(1, "http-detect-range-support", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);//跳过环路滤波

        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 1024 * 1024);//最大缓冲大小
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);//精准seek

        mediaPlayer.setOption(1, "reconnect", 1);//断开连接时，是否重连
        mediaPlayer.setOption(1, "dns_cache_clear", 1);//清除DNS缓存

        mediaPlayer.setOption(1, "fflags", "fastseek");
        mediaPlayer.setOption(1, "probesize", 10240);//探测大小
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                state = STATE_PREPARED;
                listener.onPrepared();
                if (targetState == STATE_PLAYING) {
                    start();
                }
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
                videoWidth = width;
                videoHeight = height;
                listener.onVideoSizeChanged(width, height);
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // Both states become COMPLETED, which isPlayable still accepts; the progress timer
                // stops until a later start or seekTo restarts it.
                state = STATE_COMPLETED;
                targetState = STATE_COMPLETED;
                cancelTimers();
            }
        });
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                state = STATE_ERROR;
                targetState = STATE_ERROR;
                listener.onError();
                // Returning true marks the error handled, so the engine reports no completion that
                // would overwrite the error state.
                return true;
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
        // PREPARING is set before prepareAsync, so start() calls that arrive before the prepared
        // callback only record targetState.
        state = STATE_PREPARING;
        mediaPlayer.prepareAsync();
    }

    @Override
    public void release() {
        // Both states go to IDLE first, so later calls guarded by isPlayable skip the released
        // engine.
        state = STATE_IDLE;
        targetState = STATE_IDLE;
        releaseScreenOn();

        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();

        cancelTimers();
    }

    @Override
    public void resume() {
        // Seeks back to the position saved by pause or an earlier seekTo, then starts; before
        // preparation, seekTo only stores the position and start only records the target.
        seekTo(position);
        start();
    }

    @Override
    public void seekTo(long position) {
        // Before preparation the position is only stored. After a real seek the timer is
        // restarted, so a progress report follows at once.
        if (isPlayable()) {
            mediaPlayer.seekTo(position);
            startProgressTimer();
        }
        this.position = position;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void start() {
        if (isPlayable()) {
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
        // True for PREPARED, PLAYING, PAUSED and COMPLETED.
        return state != STATE_ERROR &&
                state != STATE_IDLE &&
                state != STATE_PREPARING;
    }

    public void startProgressTimer() {
        // Cancelling first keeps at most one timer alive; a cancelled Timer cannot be rescheduled,
        // so a new Timer and task are created each time.
        cancelTimers();
        progressTimer = new Timer();
        progressTask = new IjkProgressTask(this);
        try {
            // Delay 0 and period 1000 ms, so the first report comes at once and then about every
            // second; a scheduling exception is ignored and simply leaves no progress updates.
            progressTimer.scheduleAtFixedRate(progressTask, 0, 1000);
        } catch (Exception e) {
        }
    }
}
