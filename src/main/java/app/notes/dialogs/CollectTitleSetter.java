/*
 * Puts a title value onto the collect dialog's tv_title view. The value is cast to String, so
 * anything else passed in throws ClassCastException.
 */
package app.notes.dialogs;

import android.widget.TextView;

import com.cy.router.utils.ThreadUtils;
import com.eltetia.pokarnote.Id;
import com.eltetia.pokarnote.dialog.DialogCollect;

public final class CollectTitleSetter implements ThreadUtils.TitleSetter {
    public final DialogCollect collect;

    public CollectTitleSetter(DialogCollect collect) {
        this.collect = collect;
    }

    @Override
    public final void setTitle(Object data) {
        String title = (String) data;
        ((TextView) collect.findViewById(Id.tv_title)).setText(title);
    }
}
