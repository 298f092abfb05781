package com.eltetia.pokarnote.bean;

/**
 * Editor settings: colours, and the ratios (0 to 1) of the text size and of the media widths.
 */
public class EditSettingBean {
    /**
     * Colours are ARGB ints: 0xFF2B2B2B is opaque dark grey, 0xFFFFFFFF opaque white.
     */
    public int color_text_default = 0xFF2B2B2B;
    public int color_bg = 0xFFFFFFFF;
    public int color_text = 0xFF2B2B2B;
    public int color_text_bg = 0xFFFFFFFF;
    public float text_size_ratio = 0.3F;
    public float width_pic_ratio = 1.0F;
    public float width_video_ratio = 1.0F;
    public float width_audio_ratio = 0.6F;
}
