package router;

/**
 * Settings of the analytics module, registered with its builder's class name.
 */
public class UmengConfig {
    /**
     * Key handed to the analytics module; it is null until a caller sets it.
     */
    public String appKey;
}
