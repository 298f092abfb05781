package org.json.alipay;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

/**
 * Stand-in for the Alipay SDK's copy of org.json's JSONArray (not served), under its obfuscated
 * name: built from JSON text or from a list, written out by toString. Malformed text throws
 * IllegalArgumentException.
 */
public class a_2 {
    public final JSONArray array;

    public a_2(String json) {
        try {
            array = new JSONArray(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public a_2(List list) {
        array = new JSONArray(list);
    }

    @Override
    public String toString() {
        return array.toString();
    }
}
