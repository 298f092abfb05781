/*
 * Lets a type expose a string id; TrackItem implements it.
 */
package media.model;

public interface Identifiable {
    String getId();
}
