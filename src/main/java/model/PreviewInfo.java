/*
 * Mutable preview holder; each volatile field is seen across threads, but the fields are not
 * updated together.
 */
package model;

public final class PreviewInfo {
        public volatile int width;
        public volatile int height;
        public volatile String title;
        public volatile String image;
        public volatile String description;
        public volatile String defaultImage;
    }
