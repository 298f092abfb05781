/*
 * Glide target that sets the loaded drawable as the view's background only when the view's
 * action_container tag equals the tag given at construction. A result that arrives after the view
 * was given another tag is therefore dropped, and a cleared load leaves the background as it is.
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
 * TagChecked Drawable Target
 * 先检查View的tag是否与指定tag一致，再设置背景
 */
public final class TagCheckedDrawableTarget extends CustomTarget<Drawable> {

    public final View targetView;
    /**
     * Compared with the view's action_container tag when the drawable arrives.
     */
    public final String tag;

    public TagCheckedDrawableTarget(View view, String tag) {
        this.targetView = view;
        this.tag = tag;
    }

    /**
     * View.setBackground exists from API 16, so the override is marked as needing at least that
     * level.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onResourceReady(@NonNull Drawable o, @Nullable Transition<? super Drawable> transition) {
        Drawable drawable = (Drawable) o;
        // 判断当前View绑定的Url
        String originUrl = (String) targetView.getTag(IdResIds.action_container);
        // A String must be stored under action_container before the result arrives, because the
        // value from getTag is dereferenced.
        if (originUrl.equals(tag))
            targetView.setBackground(drawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable errorDrawable) {

    }
}
