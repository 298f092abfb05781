package com.cy.router.sdk.request;

import android.graphics.Bitmap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import converter.JsonDeserializer;
import converter.JsonSerializer;

import device.identifier.ReqParams;

public abstract class ImageRequest {
    /**
     * Returns null for null or empty input. Text wrapped in [] is parsed as an array, text wrapped
     * in {} as an object, and anything else is handed to the converter as a raw string.
     */
    public static final Object parseJson(String json, Type type) {
        ArrayList converters = JsonDeserializer.converters;
        if (json != null && json.length() != 0) {
            // Trimming first lets leading or trailing whitespace still match the bracket checks.
            String trimmed = json.trim();
            Object jsonValue;
            if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
                jsonValue = new org.json.alipay.a_2(trimmed);
            } else {
                // Neither an array nor an object: convert the plain text
                if (!trimmed.startsWith("{") || !trimmed.endsWith("}")) {
                    return JsonDeserializer.fromJson(trimmed, type);
                }
                jsonValue = new org.json.alipay.b_2(trimmed);
            }
            return JsonDeserializer.fromJson(jsonValue, type);
        }
        return null;
    }

    /**
     * Null gives null. Simple types, collections and maps are encoded; any other serialized type
     * throws IllegalArgumentException.
     */
    public static String toJson(Object obj) {
        if (obj == null) {
            ArrayList converters = JsonSerializer.converters;
            return null;
        }
        Object value = JsonSerializer.serialize(obj);
        if (ReqParams.isSimpleType(value.getClass())) {
            return org.json.alipay.b_2.d(value.toString());
        }
        // Any Collection is cast to List, so a collection that is not a List would fail the cast.
        if (Collection.class.isAssignableFrom(value.getClass())) {
            return new org.json.alipay.a_2((List) value).toString();
        }
        if (Map.class.isAssignableFrom(value.getClass())) {
            return new org.json.alipay.b_2((Map) value).toString();
        }
        throw new IllegalArgumentException("Unsupported Class : " + value.getClass());
    }

    /**
     * Long.MAX_VALUE means no limit unless a subclass overrides it.
     */
    public long getConnectTimeout() {
        return Long.MAX_VALUE;
    }

    public long getReadTimeout() {
        return Long.MAX_VALUE;
    }

    public int[] getSizes() {
        return null;
    }

    public int getMode() {
        return 1;
    }

    public String getModeName() {
        return "MODE_PIC";
    }

    public void onBitmap(Bitmap bitmap) {
    }

    public void onError(String str) {
    }

    public void onListLoaded(ArrayList arrayList) {
    }

    public void onSuccess(String str) {
    }

    public String getUrl() {
        return null;
    }

    /*
     * As the album's select request, the members above play these roles: getModeName() is the
     * mode, getMode() the most items to pick, getReadTimeout() the most bytes of one file,
     * getConnectTimeout() the most bytes of all picked files, and onListLoaded() gets the result.
     * The album reads them under these names.
     */
    public int getMaxCount() {
        return getMode();
    }

    public int getSelectCount() {
        return getMode();
    }

    public long getMaxFileLength() {
        return getReadTimeout();
    }

    public long getMaxTotalLength() {
        return getConnectTimeout();
    }

    public void onResult(ArrayList list) {
        onListLoaded(list);
    }
}
