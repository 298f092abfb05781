package com.cy.androidalbumniubility.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy.androidview.ScaleFrameLayout;
import com.cy.router.utils.ImageLoader;

/**
 * Full-screen picture of the album preview: one image that fits the view and can be zoomed with
 * two fingers while the photo view is in use.
 */
public class PicturePreviewSelector extends ScaleFrameLayout {
    /**
     * This is the only child. ScaleFrameLayout scales every child, so the zoom acts on this image.
     */
    public final ImageView photoView;

    public PicturePreviewSelector(@NonNull Context context) {
        this(context, null);
    }

    public PicturePreviewSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        photoView = new ImageView(context);
        // FIT_CENTER keeps the aspect ratio and shows the whole picture. The zoom is applied on
        // top of it through the view's scale, not through the image matrix.
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(photoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setImageDrawable(Drawable drawable) {
        photoView.setImageDrawable(drawable);
    }

    /**
     * Zooming on or off; off puts the picture back at its fitted size.
     */
    public void setUsePhotoView(boolean use) {
        // scaleEnabled decides whether ScaleFrameLayout.onTouchEvent feeds touches to the pinch
        // detector.
        scaleEnabled = use;
        if (!use) {
            setContentScale(1.0f);
        }
    }

    /**
     * Returns the same view as the public photoView field.
     */
    public ImageView getPhotoViewBaseAlbum() {
        return photoView;
    }

    /**
     * Loads a local picture, decoded at the size of the view so a large file does not fill the
     * memory.
     */
    public void setImagePath(String path) {
        ImageLoader.load(getContext(), path, 0, photoView);
    }
}
