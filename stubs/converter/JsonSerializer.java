package converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's object-to-JSON converter (not served): turns an object into
 * plain values, through Gson: a string, number or boolean, a List of such values, or a Map of
 * them. converters is the SDK's list of registered converters; none is registered here.
 */
public final class JsonSerializer {
    public static final ArrayList converters = new ArrayList();

    public static Object serialize(Object value) {
        return plain(new Gson().toJsonTree(value));
    }

    public static Object plain(JsonElement element) {
        if (element.isJsonArray()) {
            List list = new ArrayList();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(plain(item));
            }
            return list;
        }
        if (element.isJsonObject()) {
            Map map = new LinkedHashMap();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), plain(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            double number = primitive.getAsDouble();
            return number == Math.rint(number) && Math.abs(number) < Long.MAX_VALUE
                    ? (Object) primitive.getAsLong() : (Object) number;
        }
        return primitive.getAsString();
    }
}
