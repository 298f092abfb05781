/*
 * Fills a rounded rectangle in boundsF and reports boundsI as its outline. updateBounds keeps the
 * two matched: it copies the bounds and, when insetForPadding is set, shrinks them by the same
 * rounded-up amounts CardViewUtils uses for the view's padding. setPadding and setRadius rerun it
 * against the current bounds and then invalidate. onBoundsChange reruns it with the new bounds.
 * The fill colour follows the drawable state through onStateChange.
 */
package card;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card background: a rounded rectangle filled with a colour state list. With padding for the
 * shadow it draws inside its bounds, so the view's elevation shadow fits around it.
 */
public class RoundRectDrawable extends Drawable {
    /**
     * The radius also sizes the inset when insetForRadius is set, so changing it moves the bounds
     * too.
     */
    public float radius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    /**
     * boundsF is what draw uses and boundsI is what the outline uses. After an inset, boundsF is
     * copied from boundsI so both share integer edges.
     */
    public final RectF boundsF = new RectF();
    public final Rect boundsI = new Rect();
    public float padding;
    public boolean insetForPadding = false;
    public boolean insetForRadius = true;
    /**
     * After setBackground this is never null.
     */
    public ColorStateList background;

    public RoundRectDrawable(ColorStateList backgroundColor, float radius) {
        this.radius = radius;
        setBackground(backgroundColor);
    }

    public void setBackground(ColorStateList color) {
        // A null colour list becomes transparent, so isStateful and onStateChange never see null.
        background = color == null ? ColorStateList.valueOf(Color.TRANSPARENT) : color;
        paint.setColor(background.getColorForState(getState(), background.getDefaultColor()));
    }

    public void setPadding(float padding, boolean insetForPadding, boolean insetForRadius) {
        // With nothing changed it returns early, skipping the bounds update and the redraw.
        if (padding == this.padding && insetForPadding == this.insetForPadding
                && insetForRadius == this.insetForRadius) {
            return;
        }
        this.padding = padding;
        this.insetForPadding = insetForPadding;
        this.insetForRadius = insetForRadius;
        updateBounds(null);
        invalidateSelf();
    }

    public float getPadding() {
        return padding;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    public void updateBounds(Rect bounds) {
        // With null, the bounds already set on the drawable are used.
        if (bounds == null) {
            bounds = getBounds();
        }
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        boundsI.set(bounds);
        if (insetForPadding) {
            float vInset = CardViewUtils.verticalPadding(padding, radius, insetForRadius);
            float hInset = CardViewUtils.horizontalPadding(padding, radius, insetForRadius);
            // For example, with padding 4, radius 8 and both flags set, the horizontal inset is 7
            // and the vertical is 9. Bounds of 0,0,100,100 become 7,9,93,91.
            boundsI.inset((int) Math.ceil(hInset), (int) Math.ceil(vInset));
            boundsF.set(boundsI);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void getOutline(Outline outline) {
        outline.setRoundRect(boundsI, radius);
    }

    public void setRadius(float radius) {
        if (radius == this.radius) {
            return;
        }
        this.radius = radius;
        updateBounds(null);
        invalidateSelf();
    }

    public float getRadius() {
        return radius;
    }

    public void setColor(ColorStateList color) {
        setBackground(color);
        invalidateSelf();
    }

    public ColorStateList getColor() {
        return background;
    }

    @Override
    public boolean isStateful() {
        // It is stateful when the colour list varies by state, so the framework sends state
        // changes here.
        return background.isStateful() || super.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int newColor = background.getColorForState(state, background.getDefaultColor());
        // Returning false tells the framework the colour did not change and no redraw is needed.
        if (newColor == paint.getColor()) {
            return false;
        }
        paint.setColor(newColor);
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // The area outside the rounded corners and any inset is never drawn.
        return PixelFormat.TRANSLUCENT;
    }
}
