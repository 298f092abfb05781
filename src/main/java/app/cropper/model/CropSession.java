package app.cropper.model;

import java.util.ArrayList;

import shape.ShapeDrawer;
import app.dimens.ProgressInterpolator;

public final class CropSession {
    public ArrayList queue;
    public ProgressInterpolator interpolator;
    public boolean animating;
    public ShapeDrawer cropView;
    public ArrayList addedItems;
    public float ratio;
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public int colorIndex;
    public int gridRows;
    public int gridColumns;
    public boolean dirty;
    public int minWidth;
    public int minHeight;

    public void flushQueue() {
        // addedItems run after existing entries and are never cleared, so every later flush
        // appends and runs them again.
        queue.addAll(addedItems);
        ArrayList arrayList = queue;
        for (BatchItem item : (ArrayList<BatchItem>) arrayList) {
            item.execute();
        }
        // Skipped if an execute throws, which leaves the queue to run again on the next flush.
        arrayList.clear();
    }
}
