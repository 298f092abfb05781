package albumcore;

import album.LayoutRes;

/**
 * The album's layouts under the name the audio list and the folder list use (one holder:
 * album.LayoutRes, whose fields this inherits).
 */
public final class RLayout extends LayoutRes {
}
