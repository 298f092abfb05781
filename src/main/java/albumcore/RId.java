package albumcore;

import album.IdRes;

/**
 * The album's view ids under the name the audio list, folder list and grid check use (one holder:
 * album.IdRes, whose fields this inherits).
 */
public final class RId extends IdRes {
}
