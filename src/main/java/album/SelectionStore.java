package album;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

import media.model.Identifiable;

/**
 * Selected items are held in three maps. ordered keeps insertion order, so values() lists items in
 * the order they were selected.
 */
public final class SelectionStore {

  public HashMap byId;

  public HashMap byPath;

  public LinkedHashMap ordered;

  // ordered and byPath under the names the screens use
  public LinkedHashMap selected;

  public LinkedHashMap selectedItems;

  public HashMap folderItems;

  public long getTotalLength() {
    return totalSize();
  }

  public long getSelectedTotalSize() {
    return totalSize();
  }

  /**
   * This returns the live map, not a copy, so a change to it changes the selection itself.
   */
  public LinkedHashMap getSelectedItems() {
    return ordered;
  }

  public ArrayList getSelectedList() {
    return values();
  }

  /**
   * Every call reads each file's length from disk again, so the cost grows with the selection;
   * nothing is cached.
   */
  public long totalSize() {
    long total = 0L;
    for (Identifiable track : (Collection<Identifiable>) ordered.values()) {
      // Each item's id is read as a file path. A missing file adds 0, since File.length returns
      // 0L.
      total += new File(track.getId()).length();
    }
    return total;
  }

  /**
   * Whether picking the file at path would take the total past maxTotal. A file already picked,
   * as when a rebind restores its check, is counted in the total already.
   */
  public boolean exceedsTotal(String path, long maxTotal) {
    // Example: total 90, new file 20 and maxTotal 100 give 110 > 100, so true. The same path
    // already in ordered gives false.
    return !ordered.containsKey(path) && totalSize() + new File(path).length() > maxTotal;
  }

  public ArrayList values() {
    // Each call returns a new list in selection order; changing that list leaves the store
    // unchanged.
    return new ArrayList(ordered.values());
  }

  /**
   * The single shared instance, whose three maps are created once in the static block.
   */
  public static final class InstanceHolder{
    public final static SelectionStore instance;
    static {
      instance = new SelectionStore();
      instance.byPath = new HashMap<>();
      instance.byId = new HashMap<>();
      instance.ordered = new LinkedHashMap<>();
      instance.selected = instance.ordered;
      instance.selectedItems = instance.ordered;
      instance.folderItems = instance.byPath;
    }
  }

  /**
   * Holder and SingletonHolder re-export the one instance, so every name reaches the same maps.
   */
  public static final class Holder {
    public final static SelectionStore INSTANCE = InstanceHolder.instance;
    public final static SelectionStore instance = InstanceHolder.instance;
  }

  public static final class SingletonHolder {
    public final static SelectionStore INSTANCE = InstanceHolder.instance;
  }
}
