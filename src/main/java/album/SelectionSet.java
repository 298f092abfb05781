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
public final class SelectionSet {

  public HashMap byId;

  public HashMap byPath;

  public LinkedHashMap ordered;
  public long totalSize() {
    long total = 0L;
    for (Identifiable track : (Collection<Identifiable>) ordered.values()) {
      // Each item's id is read as a file path. A missing file adds 0, since File.length returns
      // 0L.
      total += new File(track.getId()).length();
    }
    return total;
  }

  public ArrayList values() {
    return new ArrayList(ordered.values());
  }

  /**
   * The single shared instance, whose three maps are created once in the static block.
   */
  public static final class InstanceHolder{
    public final static SelectionSet instance;
    static {
      instance = new SelectionSet();
      instance.byPath = new HashMap<>();
      instance.byId = new HashMap<>();
      instance.ordered = new LinkedHashMap<>();
    }
  }
}
