/*
 * Waits for the target view's next layout, then loads the placeholder drawable through Glide at
 * the view's measured size, without transforms or extra cache options. It sets the result as the
 * background only if the view's action_container tag still equals this loader's tag, so a result
 * that arrives late cannot overwrite a view that has since been tagged for something else.
 */
package app.background;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 普通显示背景加载
 */
public final class PlainBackgroundLoader implements View.OnLayoutChangeListener {

    public final View targetView;
    public final Drawable placeholder;
    /**
     * Compared with the view's action_container tag when the drawable arrives.
     */
    public final String tag;

    public PlainBackgroundLoader(View targetView, Drawable placeholder, String tag) {
        this.targetView = targetView;
        this.placeholder = placeholder;
        this.tag = tag;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View tragetView = this.targetView;
        // Removes itself first, so the load starts once even if the view lays out again.
        tragetView.removeOnLayoutChangeListener(this);
        RequestBuilder<Drawable> cl = Glide.with(tragetView)
                .load(placeholder)
                .override(tragetView.getMeasuredWidth(), tragetView.getMeasuredHeight());
        cl.into(new CustomTarget<Drawable>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onResourceReady(@NonNull Drawable o, @Nullable Transition<? super Drawable> transition) {
                Drawable drawable = (Drawable) o;
                // 判断当前View绑定的Url
                String originUrl = (String) tragetView.getTag(IdResIds.action_container);
                // A String must be stored under action_container before the result arrives,
                // because the value from getTag is dereferenced.
                if (originUrl.equals(tag))
                    tragetView.setBackground(drawable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable errorDrawable) {

            }
        });
    }
}
