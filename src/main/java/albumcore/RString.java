package albumcore;

import album.StringRes;

/**
 * The album's strings under the name the audio list and the grid check use (one holder:
 * album.StringRes, whose fields this inherits).
 */
public final class RString extends StringRes {
}
