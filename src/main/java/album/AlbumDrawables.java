package album;

/**
 * The album's drawables under the name the preview screen use (one holder:
 * album.DrawableRes, whose fields this inherits).
 */
public final class AlbumDrawables extends DrawableRes {
}
