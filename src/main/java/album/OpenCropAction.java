package album;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.cy.androidalbumniubility.PictureCutActivity;
import com.cy.router.utils.LifecycleUtils;

public class OpenCropAction extends LifecycleUtils.LifecycleCallback {
        public final MediaStoreQuery query;
        public final ComponentActivity activity;

        public OpenCropAction(MediaStoreQuery query, ComponentActivity activity) {
            this.query = query;
            this.activity = activity;
        }

        @Override
        public void onStart() {
            activity.startActivity(new Intent(activity, PictureCutActivity.class));
        }

        @Override
        public void onDestroy() {
            // This action clears cropRequest on destroy, while the selector action clears
            // request. Each owns only its own field.
            query.cropRequest = null;
        }
    }
