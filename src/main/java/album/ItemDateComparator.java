/*
 * Orders ImageVideoItem objects newest first by passing rhs before lhs to Long.compare on their
 * modified times.
 */
package album;

import com.cy.androidalbumniubility.bean.ImageVideoItem;

import java.util.Comparator;

public final class ItemDateComparator implements Comparator<ImageVideoItem> {
  @Override
  public int compare(ImageVideoItem lhs, ImageVideoItem rhs) {
    return Long.compare(rhs.getModifiedTime(), lhs.getModifiedTime());
  }
}
