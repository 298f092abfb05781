package media.model;

/**
 * Immutable pair of an item index and whether that item is now checked.
 */
public final class ItemPosition {
    public final int index;
    public final boolean checked;

    public ItemPosition(int index, boolean checked) {
        this.index = index;
        this.checked = checked;
    }
}
