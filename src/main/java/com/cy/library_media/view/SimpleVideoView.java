/*
 * Video view that draws a player's frames on a TextureView. It stacks a cover image, the texture,
 * an error panel and an inflated control menu in one frame. Player callbacks update the time
 * labels and the seek bar, resize the video and toggle the error panel. A single tap toggles the
 * menu and schedules a HideTask after 4 seconds; a double tap pauses or resumes. Rotation swaps
 * the portrait and landscape menu layouts, resizes the video and restores menu visibility and the
 * selector state. Menu widgets are bound only in setViewGroupMenu, which the constructor calls
 * last.
 */
package com.cy.library_media.view;

import mediares.Ids;
import mediares.Layouts;

import app.player.BasePlayer;
import app.player.SwitchPlayer;

import menutask.HideTask;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy.androidview.ScaleFrameLayout;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.base.DoubleClickHandler;
import com.cy.router.utils.ScreenUtils;
import com.cy.seekbarniubility.SeekBarSimple;

import java.util.Timer;

import device.identifier.ReqParams;

public class SimpleVideoView extends ScaleFrameLayout {
    public ImageView getIv_cover() {
        return coverImage;
    }

    /**
     * Replaced as a whole by setViewGroupMenu, which also rebinds seekBar, selector, settingButton
     * and both time labels into the new menu.
     */
    public ViewGroup menuView;//菜单栏
    public BasePlayer videoPlayer;

    public BasePlayer getVideoPlayer() {
        return videoPlayer;
    }

    public void setVideoPlayer(BasePlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    /**
     * Bound to the main looper, so Runnables posted to it run on the UI thread, whereas Timer
     * tasks run on the Timer's own background thread.
     */
    public final Handler handler;
    /**
     * playing holds the selector's checked state: true after a pause from this view, false after a
     * resume. controlsVisible records whether the menu was last shown; rotation reapplies both.
     */
    public boolean playing = false, controlsVisible = false;
    /**
     * Before each new schedule, cancelTimers runs first, so at most one hide is pending at a time.
     */
    public Timer hideTimer;
    public HideTask hideTask;
    public SeekBarSimple seekBar;
    public TextView playedTimeView, durationView;
    public ImageView settingButton;
    public ImageViewSelector selector;
    public final TextureView textureView;

    /**
     * With noMenu set, nothing changes, not even controlsVisible. Showing the menu while it is
     * already visible restarts the 4000 ms countdown; onConfigurationChanged relies on this to
     * show a freshly inflated menu.
     */
    public final void setControlsVisible(boolean visible) {
        if (noMenu) {
            return;
        }
        if (visible) {
            menuView.setVisibility(VISIBLE);
            controlsVisible = true;
            cancelTimers();
            hideTimer = new Timer();
            hideTask = new HideTask(this);
            hideTimer.schedule(hideTask, 4000);
        } else {
            cancelTimers();
            menuView.setVisibility(GONE);
            controlsVisible = false;
        }
    }

    /**
     * Timer.cancel ends the timer thread and TimerTask.cancel stops a pending run. Nulling both
     * makes a repeated call do nothing.
     */
    public final void cancelTimers() {
        if (hideTimer != null) hideTimer.cancel();
        if (hideTask != null) hideTask.cancel();
        hideTimer = null;
        hideTask = null;
    }

    /**
     * Shown on player error and hidden once prepared. Its black background, and its place above
     * the texture, let it cover the video.
     */
    public final ViewGroup restrictionView;

    public SimpleVideoView(@NonNull Context context) {
        this(context, null);
    }

    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    public final ImageView coverImage;

    public SimpleVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scaleEnabled = false;
        clickEnabled = true;

        handler = new Handler(Looper.getMainLooper());
        // Inflated with no parent, so the root's XML layout attributes are dropped and the
        // LayoutParams given to addView apply instead.
        this.restrictionView = (ViewGroup) LayoutInflater.from(context).inflate(Layouts.format_restrictions, null, false);
        this.restrictionView.setBackgroundColor(Color.BLACK);
        this.restrictionView.setVisibility(GONE);

        // The listener uses the menu widgets that setViewGroupMenu binds at the end of the
        // constructor, so callbacks are expected only after construction.
        setVideoPlayer(new SwitchPlayer(context, new BasePlayer.PlayerListener() {
            @Override
            public void onProgress(long currentTime, long duration) {
                // Times are divided by 1000 before formatting; for example 30000 and 120000 become
                // 30 and 120.
                playedTimeView.setText(ReqParams.formatElapsed(Long.valueOf(currentTime / 1000)));
                // The percentage is computed in float: 30000 / 120000 * 100 gives 25.
                seekBar.setProgress((int) (currentTime * 1f / duration * 100));
                durationView.setText(ReqParams.formatElapsed(Long.valueOf(duration / 1000)));
            }

            @Override
            public void onVideoSizeChanged(int height, int width) {
                // Passes the values in the order the player reports them; resizeVideoView's first
                // parameter takes the video width.
                resizeVideoView(height, width, true);
            }

            @Override
            public void onPrepared() {
                // On success the error panel goes away and the settings button comes back; onError
                // does the reverse.
                restrictionView.setVisibility(GONE);
                settingButton.setVisibility(VISIBLE);
            }

            @Override
            public void onError() {
                restrictionView.setVisibility(VISIBLE);
                settingButton.setVisibility(GONE);

            }
        }));
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            /**
             * 创建 Surface
             * @param texture
             * @param width
             * @param height
             */
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
                // A new Surface wraps each texture handed out, so the player is given a fresh one
                // whenever the texture is recreated.
                videoPlayer.setSurface(new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
                // Returning true tells TextureView to release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {

            }
        });

        FrameLayout.LayoutParams params;

        // One params instance is shared by the cover, the texture and the error panel until
        // resizeVideoView gives the first two a new one.
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Added first, so the cover is drawn beneath the texture; the error panel added last sits
        // on top of both.
        addView(coverImage, params);
        addView(getTextureView(), params);
        addView(restrictionView, params);

        // 单击显示/隐藏菜单，双击暂停/继续
        setOnClickListener(new DoubleClickHandler() {
            @Override
            public final void onSingleClick() {
                // Hides the menu when it shows and shows it when it is hidden, through
                // setControlsVisible, which also handles the countdown.
                setControlsVisible(!controlsVisible);
            }

            @Override
            public final void onDoubleClick() {
                // Reads the player's own state rather than playing, then sets the selector and
                // playing to match the pause or resume just made.
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                    selector.setChecked(true);
                    playing = true;
                } else {
                    videoPlayer.resume();
                    selector.setChecked(false);
                    playing = false;
                }
            }
        }.clickListener);

        // Added after the three views, so the menu is drawn above them; it also binds the widgets
        // that the player callbacks use.
        setViewGroupMenu(Layouts.simple_video_menu);
    }

    public void setCallbackUI(UICallback callback) {
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public interface UICallback {
    }

    public boolean noMenu = false;

    public void setNoMenu(boolean noMenu) {
        this.noMenu = noMenu;
    }

    /**
     * The previous menu is removed before the new one is added, so only one menu is ever a child.
     */
    public void setViewGroupMenu(@LayoutRes int layoutId) {
        if (menuView != null) {
            removeView(menuView);
        }
        this.menuView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutId, null, false);
        // A new menu starts hidden; setControlsVisible(true) shows it and starts the hide
        // countdown.
        this.menuView.setVisibility(GONE);
        addView(menuView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        selector = menuView.findViewById(Ids.ImageViewSelector);
        // Checked means paused: the selector drives the player and keeps playing in step.
        selector.setOnCheckedChangeListener((s, checked) -> {
            if (checked) {
                playing = true;
                videoPlayer.pause();
            } else {
                playing = false;
                videoPlayer.resume();
            }
        });
        menuView.findViewById(Ids.iv_back).setOnClickListener(v -> {

        });
        menuView.findViewById(Ids.fullscreen).setOnClickListener(v -> {

        });
        menuView.findViewById(Ids.iv_detail).setOnClickListener(v -> {

        });
        menuView.findViewById(Ids.iv_share).setOnClickListener(v -> {

        });
        menuView.findViewById(Ids.iv_delete).setOnClickListener(v -> {

        });
        // Shown or hidden by the player's onPrepared and onError callbacks.
        settingButton = menuView.findViewById(Ids.iv_setting);
        settingButton.setOnClickListener(v -> {

        });
        seekBar = menuView.findViewById(Ids.SeekBarSimple);
        seekBar.setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress) {

            }

            @Override
            public void onStartTracking() {
                // Stops the player's timers and the hide countdown, so the menu stays up while
                // dragging.
                videoPlayer.cancelTimers();
                cancelTimers();
            }

            @Override
            public void onStopTracking(int progress) {
                // Progress is a percentage of the duration: progress 25 of a duration of 120000
                // seeks to 30000.
                videoPlayer.seekTo((int) (videoPlayer.getDuration() * progress * 1f / 100));
                cancelTimers();
                // After the drag ends, the 4000 ms hide countdown starts over.
                hideTimer = new Timer();
                hideTask = new HideTask(SimpleVideoView.this);
                hideTimer.schedule(hideTask, 4000);
            }
        });
        playedTimeView = menuView.findViewById(Ids.tv_time_played);
        durationView = menuView.findViewById(Ids.tv_duration);
    }

    /**
     * Portrait fits the screen width and caps the height. Landscape fits the screen height and
     * caps the width. The video and the cover get the same size. The parameters are named the
     * other way round: the first takes the video's width and the second its height, the order in
     * which the player reports them.
     */
    public final void resizeVideoView(int height, int width, boolean isPortrait) {
        //改变视频框尺寸
        FrameLayout.LayoutParams params;
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        // Portrait fits the screen width. A 1920x1080 video on a screen 1080 px wide gets a height
        // of 1080 * 1080 / 1920 = 607.
        if (isPortrait) {//竖屏：以屏幕宽度为准
            params.width = ScreenUtils.getDisplayMetrics(getContext()).widthPixels;
            params.height = (int) (params.width * width * 1.0f / height);
            int maxHeight = ScreenUtils.getDisplayMetrics(getContext()).heightPixels - ScreenUtils.getStatusBarHeight(getContext());
            Resources resources = getContext().getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            int heightNavigation = resources.getDimensionPixelSize(resourceId);
            maxHeight -= heightNavigation;

            // Example: a 720x1600 video on a 1080x2400 screen with bars of 80 px and 130 px gives
            // 2400 > 2190, so the height becomes 2190 and the width 2190 * 720 / 1600 = 985.
            if (params.height > maxHeight) {
                params.height = maxHeight;
                params.width = (int) (maxHeight * height * 1.0f / width);
            }
        } else {//横屏：以屏幕高度为准
            // Landscape fits the screen height. A 1920x1080 video on a 2400x1080 screen gets a
            // width of 1080 * 1920 / 1080 = 1920.
            params.height = ScreenUtils.getDisplayMetrics(getContext()).heightPixels;
            params.width = (int) (params.height * height * 1.0f / width);
            // Leaves one status-bar height of margin on each side: 2400 - 2 * 80 = 2240.
            int maxWidth = ScreenUtils.getDisplayMetrics(getContext()).widthPixels - ScreenUtils.getStatusBarHeight(getContext()) * 2;

            // Example: a 2560x1080 video gives a width of 2560 > 2240, so the width becomes 2240
            // and the height 2240 * 1080 / 2560 = 945.
            if (params.width > maxWidth) {
                params.width = maxWidth;
                params.height = (int) (maxWidth * width * 1.0f / height);
            }
        }
        getTextureView().setLayoutParams(params);
        getIv_cover().setLayoutParams(params);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Resources res = getResources();
        // Orientation is read from the view's resources rather than from the parameter; an
        // orientation that is neither landscape nor portrait keeps the current size and menu.
        if (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resizeVideoView(videoPlayer.getVideoWidth(), videoPlayer.getVideoHeight(), false);
            // Swapped after the resize. The new menu starts hidden and unbound to the old state,
            // so the two lines below restore it.
            setViewGroupMenu(Layouts.simple_video_menu_land);
        } else if (res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            resizeVideoView(videoPlayer.getVideoWidth(), videoPlayer.getVideoHeight(), true);
            setViewGroupMenu(Layouts.simple_video_menu);
        }
        // Reapplies the previous visibility to the new menu and restarts the countdown if it was
        // shown.
        setControlsVisible(controlsVisible);
        // The new selector gets the same checked state it had before the rotation.
        selector.setChecked(playing);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every action just breaks, so the result always comes from the superclass, which also
        // dispatches the click listener set in the constructor.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
