package render;

import android.opengl.GLSurfaceView;

/**
 * A renderer that VideoGLSurfaceView draws with.
 */
public interface VideoRenderer extends GLSurfaceView.Renderer {
}
