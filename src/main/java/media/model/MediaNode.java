/*
 * Common view of folder entries, implemented by AudioItem and FileItem.
 */
package media.model;

public interface MediaNode {
    String getId();
    int getChildCount();
    String getName();
}
