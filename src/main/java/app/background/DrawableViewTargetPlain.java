/*
 * Glide target that sets every loaded drawable directly as the view's background, without
 * comparing any tag first. A cleared load does nothing to the view.
 */
package app.background;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 纯粹的Drawable View Target
 */
public final class DrawableViewTargetPlain extends CustomTarget<Drawable> {

    /**
     * Receives the loaded drawable as its background.
     */
    public final View targetView;

    public DrawableViewTargetPlain(View view) {
        this.targetView = view;
    }

    /**
     * View.setBackground exists from API 16, so the override is marked as needing at least that
     * level.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onResourceReady(@NonNull Drawable o, @Nullable Transition<? super Drawable> transition) {
        Drawable drawable = (Drawable) o;
        targetView.setBackground(drawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable errorDrawable) {

    }
}
