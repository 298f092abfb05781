/*
 * Finds the http(s) URLs in free text with the shared RegexUtils pattern; findUrls is an alias.
 */
package com.cy.router.utils;

import java.util.ArrayList;
import java.util.regex.Matcher;

public final class UrlUtils {

    // The http(s) URLs in text, in order of appearance.
    public static ArrayList<String> extractUrls(String text) {
        ArrayList<String> urls = new ArrayList<>();
        Matcher matcher = RegexUtils.urlPattern.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }

    public static ArrayList<String> findUrls(String text) {
        return extractUrls(text);
    }
}
