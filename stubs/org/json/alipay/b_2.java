package org.json.alipay;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the Alipay SDK's copy of org.json's JSONObject (not served), under its obfuscated
 * name: built from JSON text or from a map, written out by toString; d quotes a string as JSON.
 * Malformed text throws IllegalArgumentException.
 */
public class b_2 {
    public final JSONObject object;

    public b_2(String json) {
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public b_2(Map map) {
        object = new JSONObject(map);
    }

    public static String d(String value) {
        return JSONObject.quote(value);
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
