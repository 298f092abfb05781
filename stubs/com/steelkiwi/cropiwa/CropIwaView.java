package com.steelkiwi.cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.cropper.model.OverlaySettings;
import app.cropper.model.InitialPosition;
import app.cropper.model.ImageScaleConfig;
import croptask.CropManager;
import cropview.CropRatio;
import cropview.OverlayView;
import image.LoadBitmapCommand;
import shape.RectShape;

/**
 * Stand-in for CropIwa's CropIwaView (com.steelkiwi:cropiwa, not served), with the members the
 * app's crop screen uses: a picture that can be moved and zoomed (a) under a crop frame (b) with
 * its settings (c, applied with c.apply()) and the picture's settings (d, scale limits). The
 * picture at f is loaded through image.LoadBitmapCommand once the view has a size. The crop itself
 * is run by the screen with croptask.CropTask; its result comes back here through CropManager and
 * goes on to the save and error listeners.
 */
public class CropIwaView extends FrameLayout implements CropManager.ResultListener {
    public CropIwaImageView a;
    public OverlayView b;
    public OverlaySettings c;
    public ImageScaleConfig d;
    public LoadBitmapCommand e;
    public Uri f;
    public CropSaveCompleteListener cropSaveCompleteListener;
    public ErrorListener errorListener;

    public CropIwaView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Settings are fixed here; CropIwa reads them from the layout's attributes.
     */
    public CropIwaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        c = new OverlaySettings();
        c.queue = new ArrayList();
        c.listeners = new ArrayList();
        c.aspectRatio = new CropRatio(1, 1);
        // the frame takes 80% of the view; the thirds grid is drawn
        c.ratio = 0.8f;
        c.dirty = true;
        // overlay colour; border colour and width; grid colour and width; corner colour and width
        c.overlayColor = 0x99000000;
        c.borderColor = Color.WHITE;
        c.borderStrokeWidth = Math.max(1, Math.round(density));
        c.gridColor = 0x80FFFFFF;
        c.gridStrokeWidth = 1;
        c.cornerColor = Color.WHITE;
        c.cornerStrokeWidth = Math.round(3 * density);
        c.cropShape = new RectShape(c);
        c.listeners.add(c.cropShape);

        d = new ImageScaleConfig();
        d.items = new ArrayList();
        d.minScale = 0.7f;
        d.maxScale = 3f;
        d.initialPosition = InitialPosition.CENTER_INSIDE;

        b = new OverlayView(context, c);
        a = new CropIwaImageView(context, d, b.cropRect);
        b.imageView = a;
        c.listeners.add(b);
        d.items.add(a);
        addView(a, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(b, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setImageUri(Uri uri) {
        f = uri;
        e = new LoadBitmapCommand();
        e.uri = uri;
        e.callback = new BitmapLoadListener();
        e.width = getWidth();
        e.height = getHeight();
        e.execute(getContext());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // a load asked for before the view had a size starts now
        if (e != null && !e.started) {
            e.width = w;
            e.height = h;
            e.execute(getContext());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        CropManager.instance.listeners.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        CropManager.instance.listeners.remove(this);
        super.onDetachedFromWindow();
    }

    public void setCropSaveCompleteListener(CropSaveCompleteListener listener) {
        this.cropSaveCompleteListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void onCropCompleted(Uri dstUri) {
        if (cropSaveCompleteListener != null) {
            cropSaveCompleteListener.onCroppedRegionSaved(dstUri);
        }
    }

    @Override
    public void onCropFailed(Throwable error) {
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }

    /**
     * Told by the load of the picture at f; the decoded picture goes under the frame.
     */
    public final class BitmapLoadListener {
        public void onBitmapLoaded(Uri uri, Bitmap bitmap) {
            a.setImageBitmap(bitmap);
        }

        public void onLoadFailed(Throwable error) {
            if (errorListener != null) {
                errorListener.onError(error);
            }
        }
    }

    public interface CropSaveCompleteListener {
        void onCroppedRegionSaved(Uri bitmapUri);
    }

    public interface ErrorListener {
        void onError(Throwable throwable);
    }
}
