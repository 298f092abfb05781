/*
 * BoundedPool sets released on release and clears it on acquire; checkNotReleased throws
 * IllegalStateException while it is set.
 */
package pool;

public abstract class Releasable {
    public static final class ReleaseState extends Releasable {
        public volatile boolean released;

        public void checkNotReleased() {
            if (released) throw new IllegalStateException("Already released");
        }
    }
}
