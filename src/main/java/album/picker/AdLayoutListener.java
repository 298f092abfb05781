/*
 * Reacts to a vertical sliding menu opening or closing. On open, when the shared media query holds
 * a request, it looks up the ad layout in the pager holder; on close, it reads that same request.
 */
package album.picker;

import android.view.ViewGroup;

import com.cy.router.sdk.request.ImageRequest;
import com.cy.slidemenuvertical.SlidingMenuVertical;

import album.MediaStoreQuery;
import app.ui.IdRes;
import com.cy.viewpager2adapterniubility.PagerHolder;

/**
 * 广告布局监听类
 */
public final class AdLayoutListener implements SlidingMenuVertical.OnOpenChangeListener {

    /**
     * The pager holder whose child views are looked up by id when the menu opens.
     */
    public final PagerHolder host;

    public AdLayoutListener(PagerHolder host) {
        this.host = host;
    }

    @Override
    public void onOpenChanged(boolean open) {
        // The open state returns early, so the read after this block happens only when the menu
        // closes.
        if (open) {
            if (MediaStoreQuery.Holder.INSTANCE.request != null) {
                ViewGroup layoutAd = (ViewGroup) host.getView(IdRes.layout_ad);
            }
            return;
        }
        ImageRequest request = MediaStoreQuery.Holder.INSTANCE.request;
    }
}
