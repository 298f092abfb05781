package media.model;

/**
 * Immutable pair of an item index and a flag.
 */
public final class ItemPosition {
    public final int index;
    public final boolean flag;

    public ItemPosition(int index, boolean flag) {
        this.index = index;
        this.flag = flag;
    }
}
