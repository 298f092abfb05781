package app.cropper.model;

import java.util.ArrayList;

import shape.ShapeDrawer;
import cropview.CropRatio;

public final class OverlaySettings {
    public ArrayList queue;
    public CropRatio aspectRatio;
    public boolean dynamicCrop;
    public ShapeDrawer cropShape;
    public ArrayList listeners;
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

    public void apply() {
        // listeners run after existing entries and are never cleared, so every later flush
        // appends and runs them again.
        queue.addAll(listeners);
        ArrayList arrayList = queue;
        for (ConfigChangeListener item : (ArrayList<ConfigChangeListener>) arrayList) {
            item.onConfigChanged();
        }
        // Skipped if an execute throws, which leaves the queue to run again on the next flush.
        arrayList.clear();
    }
}
