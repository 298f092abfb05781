/*
 * Video view with no controls. A SwitchPlayer renders into a centred TextureView that fills the
 * layout. When the player reports a video size, the texture is resized to the screen width and
 * capped so it fits between the status bar and the navigation bar. The texture listener gives the
 * player a new Surface each time a texture becomes available.
 */
package com.cy.library_media.view;

import app.player.BasePlayer;
import app.player.SwitchPlayer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy.androidview.ScaleFrameLayout;
import com.cy.router.utils.ScreenUtils;

public class SimpleNoMenuVideoView extends ScaleFrameLayout {
    public BasePlayer videoPlayer;

    public BasePlayer getVideoPlayer() {
        return videoPlayer;
    }

    public void setVideoPlayer(BasePlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public final TextureView textureView;

    public SimpleNoMenuVideoView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleNoMenuVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The listener reads textureView only when it is called, so assigning the field after the
        // player is created works as long as no size is reported during construction.
        setVideoPlayer(new SwitchPlayer(context, new BasePlayer.PlayerListener() {
            @Override
            public void onProgress(long currentTime, long duration) {

            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                //改变视频框尺寸，并调用requestLayout进行重新绘制
                FrameLayout.LayoutParams params;
                // The params object attached by addView is changed in place, so the requestLayout
                // below is what makes the new size take effect.
                params = (FrameLayout.LayoutParams) textureView.getLayoutParams();
                params.width = ScreenUtils.getDisplayMetrics(getContext()).widthPixels;
                // Keeps the aspect ratio: a 1920x1080 video on a screen 1080 px wide gets 1080 *
                // 1080 / 1920 = 607 px of height.
                params.height = (int) (params.width * height * 1.0f / width);
                // The room below the status bar, minus the navigation bar height read from the
                // system dimen resource.
                int maxHeight = ScreenUtils.getDisplayMetrics(getContext()).heightPixels - ScreenUtils.getStatusBarHeight(getContext());
                Resources resources = getContext().getResources();
                int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                int heightNavigation = resources.getDimensionPixelSize(resourceId);
                maxHeight -= heightNavigation;

                // When the video is too tall, clamp the height and derive the width from it.
                // Example: a 720x1600 video on a 1080x2400 screen with bars of 80 px and 130 px
                // gives 2400 > 2190, so the height becomes 2190 and the width 2190 * 720 / 1600 =
                // 985.
                if (params.height > maxHeight) {
                    params.height = maxHeight;
                    params.width = (int) (maxHeight * width * 1.0f / height);
                }
                textureView.requestLayout();
            }
        }));
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            /**
             * 创建 Surface
             */
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                // A new Surface wraps each texture the view provides, so the player gets a fresh
                // Surface after the texture is recreated.
                videoPlayer.setSurface(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                // Returning true lets the view release the SurfaceTexture; a new one comes, with a
                // new Surface, when the texture is available again.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

            }
        });

        FrameLayout.LayoutParams params;

        // Centre gravity keeps a shrunk texture in the middle of the frame.
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(textureView, params);
    }
}
