/*
 * Darkens or lightens the image briefly on each touch down by using a colour matrix. An identity
 * 4x5 matrix and a brightness offset from XML are stored in a ColorFilterConfig. A touch writes
 * the offset into the matrix, applies it as a filter, and about 100 ms later asks the config to
 * reset it.
 */
package com.cy.androidview.colorfilterview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrixColorFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import common.StyleableAttrs;

import filter.ColorFilterConfig;

/**
 * 颜色滤镜 ImageView
 */
public class ImageViewColorFilter extends AppCompatImageView{
    public final ColorFilterConfig colorFilterConfig;
    public ImageViewColorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray
                =context.obtainStyledAttributes(attrs
                , StyleableAttrs.ImageViewColorFilter);
        this.colorFilterConfig=new ColorFilterConfig();
        colorFilterConfig.haveFilter=true;
        colorFilterConfig.lightOrDark=false;
        colorFilterConfig.lightNumber=-50.0f;
        // Identity matrix with rows for R, G, B and A; the fifth entry of each row (indices 4, 9,
        // 14, 19) is a constant added to that channel.
        colorFilterConfig.colorMatrix=new float[]{
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0};
        colorFilterConfig.view=this;
        colorFilterConfig.haveFilter=typedArray.getBoolean(StyleableAttrs.ImageViewColorFilter_cy_haveFilter,true);
        colorFilterConfig.lightOrDark=typedArray
                .getBoolean(StyleableAttrs.ImageViewColorFilter_cy_lightOrDark,colorFilterConfig.lightOrDark);
        // lightOrDark must be read first, since it picks the default: false keeps -50 (darker),
        // true flips it to +50 (lighter).
        colorFilterConfig.lightNumber=typedArray.
                getFloat(StyleableAttrs.ImageViewColorFilter_cy_lightNumber,colorFilterConfig.lightOrDark?-colorFilterConfig.lightNumber:colorFilterConfig.lightNumber);
        typedArray.recycle();
    }

    public ColorFilterConfig getColorFilterCy() {
        return this.colorFilterConfig;
    }

    @Override   
    public final boolean onTouchEvent(MotionEvent event) {
        if(colorFilterConfig.haveFilter){
            float lightNumber=this.colorFilterConfig.lightNumber;
            float[] cm=this.colorFilterConfig.colorMatrix;
            // Indices 4, 9 and 14 are the red, green and blue offsets; with -50 each channel drops
            // by 50 on the 0..255 scale, and alpha is left alone.
            cm[4] = cm[9] = cm[14] = lightNumber;
            if (event.getAction() == MotionEvent.ACTION_DOWN){
                final ColorMatrixColorFilter colorMatrixColorFilter= new ColorMatrixColorFilter(cm);
                colorFilterConfig.view.setColorFilter(colorMatrixColorFilter);
                // Created during touch dispatch, so it posts to that thread's looper;
                // resetColorFilter then runs there after 100 ms.
                final Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            colorFilterConfig.resetColorFilter();
                        }
                    }, 100);
            }
        }
        // Always falls through to the superclass, so its return value decides whether later events
        // of the gesture arrive.
        return super.onTouchEvent(event);
    }
}
