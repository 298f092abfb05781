/*
 * Chooses a playback engine per data source by file extension and forwards every other call to the
 * current delegate. Extensions in the mp4 group get a SystemPlayer, and wmv and rmvb are reported
 * as errors. Anything else, including paths without an extension, gets an IjkPlayer. The surface
 * is stored here so each newly created delegate receives it.
 */
package app.player;

import android.content.Context;
import android.view.Surface;

/**
 * 按文件扩展名切换播放器
 */
public final class SwitchPlayer extends BasePlayer {

    public BasePlayer delegate;
    public Surface surface;

    public SwitchPlayer(Context context, PlayerListener listener) {
        super(context, listener);
        delegate = new SystemPlayer(context, listener);
    }

    @Override
    public void cancelTimers() {
        delegate.cancelTimers();
    }

    @Override
    public long getDuration() {
        return delegate.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return delegate.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return delegate.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        return delegate.isPlaying();
    }

    @Override
    public void pause() {
        delegate.pause();
    }

    @Override
    public void setDataSource(String path) {
        //根据文件扩展名选择播放器
        String dataSource;
        try {
            // Takes the text after the last dot, case-sensitively: "a/b.mp4" gives "mp4", while
            // "movie.MP4" and "x.mp4?t=1" fall to the IjkPlayer default. A path with no dot yields
            // the whole path, since lastIndexOf returns -1 and the substring starts at 0.
            dataSource = path.substring(path.lastIndexOf(".") + 1, path.length());
        } catch (Exception e) {
            dataSource = "";
        }
        switch (dataSource) {
            case "wmv":
            case "rmvb":
                // The current delegate is left untouched, so any earlier source keeps its state.
                listener.onError();
                break;
            case "mp4":
            case "mkv":
            case "3gp":
            case "mov":
            case "webm":
            case "3g2":
                // The old delegate is released before it is replaced; the new one receives the
                // Activity resolved by the base constructor.
                delegate.release();
                delegate = null;
                delegate = new SystemPlayer(context, listener);
                if (surface != null) {
                    delegate.setSurface(surface);
                }
                delegate.setDataSource(path);
                break;
            default:
                delegate.release();
                delegate = null;
                delegate = new IjkPlayer(context, listener);
                if (surface != null) {
                    delegate.setSurface(surface);
                }
                delegate.setDataSource(path);
                break;
        }
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public void resume() {
        delegate.resume();
    }

    @Override
    public void seekTo(long position) {
        delegate.seekTo(position);
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        delegate.setSurface(surface);
    }

    @Override
    public void start() {
        delegate.start();
    }
}
