/*
 * SurfaceView that reports each surface size change to the native layer of FFCMDUtils, together
 * with the default display's refresh rate. On surfaceChanged, the size goes to
 * onSurfaceSizeChanged first and onSurfaceChanged_native runs after it. surfaceCreated only
 * touches FFCMDUtils so that the class gets initialised. The format reported by the holder is not
 * passed on.
 */
package com.cy.ffmpeg_cmd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * 可用于播放的View
 */
public class PlaySurfaceView extends SurfaceView {
    public final Display display;

    public PlaySurfaceView(Context context) {
        this(context, null);
    }

    public interface SurfaceCallback {
    }

    public void setCallbackSurface(SurfaceCallback callback) {
    }

    public PlaySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Fetched once in the constructor; its refresh rate is read again on every surface change.
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        //设置回调 SurfaceHolder.Callback
        getHolder().addCallback(new SurfaceHolder.Callback() {
            /**
             * Surface 尺寸变化时，把新尺寸和屏幕刷新率交给 native 层
             */
            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                // 传给 native 层的固定格式标志
                FFCMDUtils.onSurfaceSizeChanged(width, height, 353701890, display.getRefreshRate());
                // Static native method reached through the singleton reference; no instance state
                // is passed to it.
                FFCMDUtils.InstanceHolder.INSTANCE.onSurfaceChanged_native();
            }

            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // 读取静态字段以确保 native 库已加载
                int pixelFormat = FFCMDUtils.InstanceHolder.INSTANCE.DEFAULT_FLAG;
                PlaySurfaceView.this.getHolder().getSurface();
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

            }
        });
    }
}
