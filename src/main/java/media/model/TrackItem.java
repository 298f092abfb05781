/*
 * Record for a single audio track, filled through setters, with a selected flag kept next to the
 * media fields. Equality compares the selection state first and then every other field, so
 * toggling selected makes a track unequal to its earlier copy.
 */
package media.model;

import android.net.Uri;

import java.util.Objects;

public final class TrackItem implements Identifiable {
    public String id = "";
    public String mimeType = "audio";
    public String album = "";
    public String artist = "";
    public String title = "";
    public String path = "";
    public long dateAdded;
    public long duration;
    public Uri uri;
    public boolean selected = false;
    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object o) {
        // Because the selected check sits in the same condition as the class check, a track that
        // differs only in selection returns false before any other field is read. The uri and all
        // string fields use Objects.equals, so they accept null.
        if (o != null && TrackItem.class == o.getClass() && this.selected == ((TrackItem)o).selected) {
            TrackItem audioItem = (TrackItem)o;
            if (this.dateAdded == audioItem.dateAdded && this.duration == audioItem.duration && Objects.equals(this.id, audioItem.id) && Objects.equals(this.uri, audioItem.uri) && Objects.equals(this.mimeType, audioItem.mimeType) && Objects.equals(this.album, audioItem.album) && Objects.equals(this.artist, audioItem.artist) && Objects.equals(this.title, audioItem.title) && Objects.equals(this.path, audioItem.path)) {
                return true;
            }
        }
        return false;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final void setAlbum(String album) {
        this.album = album;
    }

    public final void setArtist(String artist) {
        this.artist = artist;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setUri(Uri uri) {
        this.uri = uri;
    }
}
