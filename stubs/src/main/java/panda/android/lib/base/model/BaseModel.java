// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base.model;

import com.google.gson.Gson;

import java.io.Serializable;

/** Base of the models and requests; its text form is its JSON (the request body the server reads). */
public class BaseModel implements Serializable {
    private static final Gson GSON = new Gson();

    @Override
    public String toString() {
        return GSON.toJson(this);
    }
}
