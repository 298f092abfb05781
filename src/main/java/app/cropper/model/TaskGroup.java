package app.cropper.model;

import java.util.ArrayList;

public final class TaskGroup {
    public ArrayList items;
    public boolean running;
    public float maxScale;
    public float minScale;
    public boolean finished;
    public float progress;
    public PendingItem pending;

    public void apply() {
        // A non-BatchItem element throws ClassCastException; items is never cleared, so a rerun
        // executes everything again.
        for (BatchItem item : (ArrayList<BatchItem>) items) {
            item.onConfigChanged();
        }
    }
}
