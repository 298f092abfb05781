package app.cropper.model;

import java.util.ArrayList;

public final class ImageScaleConfig {
    public ArrayList items;
    public boolean running;
    public float maxScale;
    public float minScale;
    public boolean finished;
    public float progress;
    public InitialPosition initialPosition;

    /**
     * items must be set before apply(), since a null list throws NullPointerException. Listeners
     * run in list order.
     */
    public void apply() {
        // A non-listener element throws ClassCastException; items is never cleared, so a rerun
        // executes everything again.
        for (ConfigChangeListener item : (ArrayList<ConfigChangeListener>) items) {
            item.onConfigChanged();
        }
    }
}
