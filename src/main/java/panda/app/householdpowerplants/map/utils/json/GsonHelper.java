/*
 * Parses JSON into a TypeToken's full generic type, which a plain Class would lose.
 */
package panda.app.householdpowerplants.map.utils.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GsonHelper {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, TypeToken<T> type) {
        return GSON.fromJson(json, type.getType());
    }
}
