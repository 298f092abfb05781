package album;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.cy.androidalbumniubility.selector.SelectorActivity;
import com.cy.router.utils.LifecycleUtils;

 public  class OpenSelectorAction extends LifecycleUtils.LifecycleCallback {
        public final  MediaStoreQuery query;
        public final  ComponentActivity activity;

        public OpenSelectorAction(MediaStoreQuery query, ComponentActivity ctx) {
            this.query = query;
            this.activity = ctx;
        }

        @Override
        public void onStart() {
            activity.startActivity(new Intent(activity, SelectorActivity.class));
        }

        @Override
        public void onDestroy() {
            // Clears the query's request when the lifecycle is destroyed. onStart only
            // launches SelectorActivity and sets no state.
            query.request = null;
        }
    }
