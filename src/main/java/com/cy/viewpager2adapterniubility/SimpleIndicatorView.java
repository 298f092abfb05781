/*
 * Draws count dots, centered both ways, and highlights the one at position. The setters store
 * their value and invalidate, and onDraw works out the layout again on every draw from radius,
 * spacing and the view's size.
 */
package com.cy.viewpager2adapterniubility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Row of dots, one per page, centered; the dot of the current page is drawn with indicatorPaint,
 * the others with normalPaint.
 */
public class SimpleIndicatorView extends View {
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int count;
    public int position;
    public float radius;
    public float spacing;

    public SimpleIndicatorView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
        indicatorPaint.setColor(Color.DKGRAY);
        normalPaint.setColor(Color.LTGRAY);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero or negative count draws nothing, which also keeps the width formula below from
        // going negative.
        if (count <= 0) return;
        // The total row width is the diameters plus the gaps between dots. Example: radius 3,
        // spacing 8 and count 4 give 24 + 24 = 48.
        float width = 2 * radius * count + spacing * (count - 1);
        // The center of the first dot. Example: a view 100 wide with a row 48 wide gives (100 -
        // 48) / 2 + 3 = 29.
        float x = (getWidth() - width) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A position outside 0..count-1 leaves every dot drawn with normalPaint.
            canvas.drawCircle(x, y, radius, i == position ? indicatorPaint : normalPaint);
            x += 2 * radius + spacing;
        }
    }
}
