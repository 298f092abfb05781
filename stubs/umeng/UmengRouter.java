package umeng;

/**
 * Stands in for the Umeng analytics module (the Umeng SDK is not served): the router builder
 * creates it, and nothing is sent.
 */
public class UmengRouter {
}
