/*
 * Waits for the target view's next layout, then loads the placeholder drawable through Glide,
 * center-cropped to the view's measured size with full disk caching. The result becomes the view's
 * background only if the view's action_container tag still equals this loader's tag. Because of
 * that check, a result that arrives after the view was given another tag is dropped.
 */
package app.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * View背景 图片加载完毕变换监听器
 */
public final class BackgroundLoadListener implements View.OnLayoutChangeListener {

    /**
     * The view whose size drives the load and whose background receives the result.
     */
    public final View targetView;
    public final Drawable placeholder;
    /**
     * Compared with the view's action_container tag when the drawable arrives.
     */
    public final String tag;

    public BackgroundLoadListener(View targetView, Drawable placeholder, String tag) {
        this.targetView = targetView;
        this.placeholder = placeholder;
        this.tag = tag;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View tragetView = this.targetView;
        // Removes itself before loading, so later layout passes do not start more loads.
        tragetView.removeOnLayoutChangeListener(this);
        RequestBuilder<Drawable> cl = Glide.with(tragetView)
                .as(Drawable.class)
                .load(placeholder)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .transform(new CenterCrop())
                .override(tragetView.getMeasuredWidth(), tragetView.getMeasuredHeight());
        cl.into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable o, @Nullable Transition<? super Drawable> transition) {
                Drawable drawable = (Drawable) o;
                // 判断当前View绑定的Url
                String originUrl = (String) tragetView.getTag(IdResIds.action_container);
                // The view must hold a String under action_container by the time the result
                // arrives, because getTag's result is dereferenced here.
                if (originUrl.equals(tag))
                    tragetView.setBackground(drawable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable errorDrawable) {

            }
        });
    }
}
