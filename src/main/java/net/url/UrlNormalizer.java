/*
 * Rewrites a URL into an escaped ASCII form: the host is percent-decoded and converted to its IDN
 * ASCII form, and the path, query and fragment are escaped by appendEncoded. The constructor
 * copies the query into a pooled builder, which normalize hands back to the pool while reading it.
 * If any step fails, normalize keeps and returns the current URL.
 */
package net.url;

import java.io.UnsupportedEncodingException;
import java.net.IDN;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.jsoup.helper.DataUtil;
import org.jsoup.internal.StringUtil;

public final class UrlNormalizer {
    public StringBuilder query;
    public URL url;

    public UrlNormalizer(URL url) {
        this.url = url;
        if (url.getQuery() != null) {
            query = StringUtil.borrowBuilder().append(this.url.getQuery());
        }
    }

    /**
     * Appends text to builder with spaces, non-ASCII code points and the characters in the list
     * below escaped, while valid %XX escapes pass through unchanged. Example with spaceAsPlus
     * false: a b%zz%41é becomes a%20b%25zz%41%C3%A9.
     */
    public static void appendEncoded(String text, StringBuilder builder, boolean spaceAsPlus) throws UnsupportedEncodingException {
        int i2 = 0;
        while (i2 < text.length()) {
            int codePointAt = text.codePointAt(i2);
            if (codePointAt == 32) {
                builder.append(spaceAsPlus ? '+' : "%20");
            } else if (codePointAt == 37) {
                // keep an existing %XX escape, otherwise escape the percent sign itself
                int i3 = i2 + 1;
                // Fewer than two characters after the percent sign, or a non-hex one among them,
                // means it is not an escape.
                if (i2 >= text.length() - 2 || !isHexDigit(text.charAt(i3)) || !isHexDigit(text.charAt(i2 + 2))) {
                    builder.append("%25");
                } else {
                    builder.append('%');
                    builder.append(text.charAt(i3));
                    i2 += 2;
                    builder.append(text.charAt(i2));
                }
            } else if (codePointAt > 127 || "<>\"{}|\\^[]`".indexOf(codePointAt) != -1) {
                builder.append(URLEncoder.encode(new String(Character.toChars(codePointAt)), DataUtil.UTF_8.name()));
                // A supplementary code point takes two chars, so the low surrogate is skipped as
                // well.
                if (Character.charCount(codePointAt) == 2) {
                    i2++;
                }
            } else {
                builder.append((char) codePointAt);
            }
            i2++;
        }
    }

    /**
     * URLDecoder also turns + into a space; UTF-8 is a required charset on every Java platform.
     */
    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, DataUtil.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isHexDigit(char c) {
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f');
    }

    public final URL normalize() {
        try {
            // getPort returns -1 when the URL has none, which leaves the port out; this URI holds
            // only scheme, user info, host and port, and the path, query and fragment are appended
            // after it.
            URI uri = new URI(this.url.getProtocol(), this.url.getUserInfo(), IDN.toASCII(decode(this.url.getHost())), this.url.getPort(), null, null, null);
            StringBuilder newBuilder = StringUtil.borrowBuilder();
            newBuilder.append(uri.toASCIIString());
            appendEncoded(this.url.getPath(), newBuilder, false);
            if (this.query != null) {
                newBuilder.append('?');
                appendEncoded(StringUtil.releaseBuilder(this.query), newBuilder, true);
            }
            if (this.url.getRef() != null) {
                newBuilder.append('#');
                appendEncoded(this.url.getRef(), newBuilder, false);
            }
            this.url = new URL(StringUtil.releaseBuilder(newBuilder));
            return this.url;
        } catch (MalformedURLException | URISyntaxException | UnsupportedEncodingException unused) {
            return this.url;
        }
    }
}
