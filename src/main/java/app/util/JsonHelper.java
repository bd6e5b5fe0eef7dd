package app.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Reads JSON objects into maps: nested objects become maps, arrays lists, numbers doubles.
 */
public final class JsonHelper {

    private static final JsonHelper instance = new JsonHelper();

    private final Gson gson = new Gson();

    public static JsonHelper getInstance() {
        return instance;
    }

    public HashMap<String, Object> parseToMap(String json) {
        return gson.fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
    }
}
