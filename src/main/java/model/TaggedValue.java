package model;

/**
 * Both fields are final and fixed at construction. value may be null.
 */
public final class TaggedValue {
    public final boolean flag;
    public final String value;

    public TaggedValue(boolean flag, String value) {
        this.flag = flag;
        this.value = value;
    }
}
