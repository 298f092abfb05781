/*
 * Mutable MediaNode filled through plain setters. Its equality compares every field, so any change
 * to a folder entry makes it unequal to an earlier copy.
 */
package media.model;

import java.util.Objects;

/**
 * A media folder entry with its cover, modification time and flags.
 */
public final class FileItem implements MediaNode {
    /**
     * The empty-string defaults keep id, name and path non-null until a setter stores null.
     */
    public String id = "";
    public String name = "";
    public int childCount;
    public String path = "";
    public long coverId;
    public boolean videoFolder = false;
    public boolean coverIsVideo = false;
    public long lastModified;
    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object o) {
        // id is compared with String.equals directly, so an item whose own id is null throws
        // NullPointerException here. name and path go through Objects.equals and accept null.
        if (o != null && FileItem.class == o.getClass()) {
            FileItem fileItem = (FileItem)o;
            // videoFolder and coverIsVideo are part of equality, so changing either makes the item
            // unequal to its earlier copy.
            if (this.coverId == fileItem.coverId && this.childCount == fileItem.childCount && this.videoFolder == fileItem.videoFolder && this.coverIsVideo == fileItem.coverIsVideo && this.lastModified == fileItem.lastModified && this.id.equals(fileItem.id) && Objects.equals(this.name, fileItem.name) && Objects.equals(this.path, fileItem.path)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getChildCount() {
        return this.childCount;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setCoverId(long coverId) {
        this.coverId = coverId;
    }

    public final void setVideoFolder(boolean videoFolder) {
        this.videoFolder = videoFolder;
    }

    public final void setCoverIsVideo(boolean coverIsVideo) {
        this.coverIsVideo = coverIsVideo;
    }

    public final void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public final long getLastModified() {
        return this.lastModified;
    }

    public final void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
}
