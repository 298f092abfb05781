package album;

/**
 * The album's strings under the name the preview screens use (one holder:
 * album.StringRes, whose fields this inherits).
 */
public final class AlbumStrings extends StringRes {
}
