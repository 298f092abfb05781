package album;

/**
 * The album's view ids under the name the preview screens use (one holder:
 * album.IdRes, whose fields this inherits).
 */
public final class AlbumIds extends IdRes {
}
