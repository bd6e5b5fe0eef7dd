package app.util;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Collection;

public final class Converter {

    private Converter() {
    }

    /** The value as text; null stays null. */
    public static String asString(Object value) {
        return value == null ? null : value.toString();
    }

    /** An array or a collection as a JSON array. */
    public static JSONArray toJsonArray(Object values) {
        if (values instanceof Collection) {
            return new JSONArray((Collection<?>) values);
        }
        try {
            return new JSONArray(values);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
