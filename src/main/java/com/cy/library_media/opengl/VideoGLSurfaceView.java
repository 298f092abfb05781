/*
 * GLSurfaceView that asks for OpenGL ES 3 contexts and lets callers install a VideoRenderer
 * through setRendererEngine.
 */
package com.cy.library_media.opengl;

import render.VideoRenderer;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * 使用 OpenGL ES 3 渲染的 GLSurfaceView
 */
public class VideoGLSurfaceView extends GLSurfaceView {

    public VideoGLSurfaceView(Context context) {
        this(context, null);
    }

    public VideoRenderer getRenderer() {
        return null;
    }

    /**
     * 设置自定义的渲染器
     *
     * @param renderer
     */
    public void setRendererEngine(VideoRenderer renderer) {
        // GLSurfaceView accepts setRenderer only once per view; a second call throws
        // IllegalStateException.
        this.setRenderer(renderer);
    }

    public VideoGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // GLSurfaceView needs the client version set before setRenderer is called, so it is set
        // here in the constructor.
        this.setEGLContextClientVersion(3);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
