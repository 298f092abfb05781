package event;

/**
 * An event posted on EventBus: a key saying what happened and a value that goes with it.
 */
public final class BusEvent<T> {
    /**
     * Fixed at construction along with value, and either may be null.
     */
    public final String key;
    public final T value;

    public BusEvent(String key, T value) {
        this.key = key;
        this.value = value;
    }
}
