package com.cy.androidview.shapeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.StyleableAttrs;
import ui.shape.ShapeDrawableHelper;

/**
 * FrameLayout whose background is a shape (corners, fill or gradient, stroke) built from its cy_
 * attributes; callers change the shape's fields and call apply() to redraw it.
 */
public class FrameLayoutShape extends FrameLayout {
    public final ShapeDrawableHelper shapeBackground;

    public FrameLayoutShape(@NonNull Context context) {
        this(context, null);
    }

    public FrameLayoutShape(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attrs is null when the view is built in code. The shape then gets the default values.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.AttrsShape);
        shapeBackground = new ShapeDrawableHelper(this, ta);
        // ta cannot be read after recycle(), so the helper must take all its values in its
        // constructor.
        ta.recycle();
        // Draws the first background from the values just read.
        shapeBackground.apply();
    }

    public ShapeDrawableHelper getShapeBackground() {
        return shapeBackground;
    }
}
