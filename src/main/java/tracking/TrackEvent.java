package tracking;

/**
 * One analytics event: what was used ("<owner class>::<label>") and the kind of event ("click").
 */
public class TrackEvent {
    /**
     * Owner class and label joined by two colons, as in the class comment.
     */
    public String content;
    public String eventType;
}
