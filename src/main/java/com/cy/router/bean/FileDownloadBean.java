/*
 * Holds a mutable string-to-string map, created empty, in public mapPath.
 */
package com.cy.router.bean;

import java.util.HashMap;
import java.util.Map;

public class FileDownloadBean {
    public Map<String, String> mapPath = new HashMap<>();
}
