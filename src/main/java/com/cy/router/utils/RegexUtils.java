package com.cy.router.utils;

import java.util.regex.Pattern;

/**
 * A Pattern is immutable, so one shared instance serves all callers and threads.
 */
public final class RegexUtils {
    // An http or https URL, up to the first character a URL cannot hold (space, CJK text etc.).
    public static final Pattern urlPattern = Pattern.compile("https?://[-A-Za-z0-9+&@#/%?=~_|!:,.;*'()\\[\\]$]+");
}
