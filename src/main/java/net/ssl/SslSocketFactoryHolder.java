/*
 * Static, mutable slot for a shared SSLSocketFactory; it stays null until some code assigns it.
 */
package net.ssl;

import javax.net.ssl.SSLSocketFactory;

public final class SslSocketFactoryHolder {
    public static SSLSocketFactory socketFactory;
}
