package app.background;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * 将加载结果设置为View背景的Drawable View Target
 */
public final class DrawableViewTarget extends o0.c_2<Drawable> {

    /**
     * Sets every loaded drawable as the background with no tag check; a failed load leaves the
     * background as it was.
     */
    public final View targetView;

    public DrawableViewTarget(View view) {
        this.targetView = view;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void i(@NonNull Object o) {
        Drawable drawable = (Drawable) o;
        targetView.setBackground(drawable);
    }

    @Override
    public void g(@Nullable Drawable errorDrawable) {

    }
}
