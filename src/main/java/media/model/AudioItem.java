/*
 * MediaNode for an audio folder, holding its id, name, child count, size, uri and newest
 * modification time.
 */
package media.model;

import android.net.Uri;

import java.util.Objects;

public final class AudioItem implements MediaNode {
    public String id = "";
    public String name = "";
    public int childCount;
    public long size;
    public Uri uri;
    /**
     * Time of the newest track of the folder, from date_modified.
     */
    public long lastModified;

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object o) {
        // Equality requires exactly the AudioItem class and compares child count, size, id, name
        // and uri. lastModified is not compared, so two items that differ only in that time are
        // equal.
        if (o != null && AudioItem.class == o.getClass()) {
            AudioItem audioItem = (AudioItem)o;
            if (this.childCount == audioItem.childCount && this.size == audioItem.size && Objects.equals(this.id, audioItem.id) && Objects.equals(this.name, audioItem.name) && Objects.equals(this.uri, audioItem.uri)) {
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
}
