package app.cropper.model;

/**
 * Where a new picture is first placed in the crop view: fitted inside the view, or filling it.
 */
public enum InitialPosition {
    /**
     * This keeps the whole picture visible and may leave empty bands.
     */
    CENTER_INSIDE,
    /**
     * This covers the view and cuts off what overflows.
     */
    CENTER_CROP
}
