package com.cy.ffmpeg_cmd;

/**
 * 用于FFmpeg cmd命令行
 */
public class FFCMDUtils {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        // The library is loaded in the static initializer, so the native methods are bound before
        // any of them can be called.
        System.loadLibrary("ffmpeg-cmd"); // 库名,编译后的名字
    }

    /**
     * 单例模式
     */
    public static final class InstanceHolder {
        /**
         * The holder class is only initialised on first use, which creates the single instance
         * lazily.
         */
        public static final FFCMDUtils INSTANCE = new FFCMDUtils();
    }

    // 由 native 层回调
    @SuppressWarnings("unused")
    private static void callback_progress_ffmpeg(String percent, String leftTime, String speed) {
    }

    /**
     * 调用 native 方法
     */
    public static native void onSurfaceChanged_native();

    /**
     * Surface 尺寸变化时通知 native 层
     *
     * @param width       变换后的宽
     * @param height      变换后的高
     * @param pixelFormat 格式标志
     * @param refreshRate 屏幕刷新率
     */
    public static native void onSurfaceSizeChanged(int width, int height, int pixelFormat, float refreshRate);
}
