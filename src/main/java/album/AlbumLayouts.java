package album;

/**
 * The album's layouts under the name the preview screen use (one holder:
 * album.LayoutRes, whose fields this inherits).
 */
public final class AlbumLayouts extends LayoutRes {
}
