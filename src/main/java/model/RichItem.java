package model;

/**
 * Both fields are final and fixed at construction. content may be null.
 */
public final class RichItem {
    /**
     * Tells whether content is to be handled as an image.
     */
    public final boolean isImage;
    public final String content;

    public RichItem(boolean isImage, String content) {
        this.isImage = isImage;
        this.content = content;
    }
}
