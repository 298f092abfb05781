/*
 * Holds the crop overlay's colors, stroke widths, shape and ratio in public fields; apply()
 * appends listeners to queue and runs every queued ConfigChangeListener in order.
 */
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
    public int overlayColor;
    public int gridColor;
    public int cornerColor;
    public int borderColor;
    public int colorIndex;
    public int gridStrokeWidth;
    public int cornerStrokeWidth;
    public boolean dirty;
    public int borderStrokeWidth;
    public int minHeight;

    public void apply() {
        // listeners run after existing entries and are never cleared, so every later flush
        // appends and runs them again.
        queue.addAll(listeners);
        ArrayList arrayList = queue;
        for (ConfigChangeListener item : (ArrayList<ConfigChangeListener>) arrayList) {
            item.onConfigChanged();
        }
        // Clearing happens only after the loop, so a failed cast or a throwing listener leaves
        // queue filled and the next apply() runs those entries again.
        arrayList.clear();
    }
}
