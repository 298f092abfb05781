package converter;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Stand-in for the Alipay SDK's JSON-to-object converter (not served): turns JSON (text, or the
 * SDK's JSON array and object) into an object of the given type, through Gson. converters is the
 * SDK's list of registered converters; none is registered here.
 */
public final class JsonDeserializer {
    public static final ArrayList converters = new ArrayList();

    public static Object fromJson(Object json, Type type) {
        return new Gson().fromJson(json.toString(), type);
    }
}
