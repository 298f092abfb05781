package ad.router;

/**
 * What an ad channel's builder builds; the channels themselves are not part of this app.
 */
public interface AdChannel {
}
