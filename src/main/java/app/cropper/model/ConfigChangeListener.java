package app.cropper.model;

/**
 * Told when a crop config (OverlaySettings, ImageScaleConfig) has been changed and applied: the
 * shapes re-read their paints, the crop view its frame and limits.
 */
public interface ConfigChangeListener {
    /**
     * This can run more than once for one change, because apply() reruns every listener still
     * listed.
     */
    void onConfigChanged();
}
