package anim;

/**
 * Example: 3 (top) gives index 2, while 0 or 6 gives -1.
 */
public final class DialogAnimIndex {
    // Callers pass 1 to 5 (1 zoom, 2 left, 3 top, 4 right, 5 bottom); the result is the index 0 to
    // 4 that BaseDialog switches on, or -1 for anything else.
    public static int getIndex(int config) {
        return config >= 1 && config <= 5 ? config - 1 : -1;
    }
}
