package albumcore;

import album.DrawableRes;

/**
 * The album's drawables under the name the audio list and the folder list use (one holder:
 * album.DrawableRes, whose fields this inherits).
 */
public final class RDrawable extends DrawableRes {
}
