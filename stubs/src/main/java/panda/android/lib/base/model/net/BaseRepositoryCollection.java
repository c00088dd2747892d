// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base.model.net;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.litesuits.http.LiteHttp;
import com.litesuits.http.request.JsonRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Map;

import panda.android.lib.base.BaseApp;
import panda.android.lib.base.model.BaseModel;
import panda.android.lib.base.model.NetResultInfo;

/** Synchronous JSON calls (run them off the main thread); a failed call gives null. */
public class BaseRepositoryCollection {
    private static final String TAG = "Repository";
    private static LiteHttp liteHttp;

    public static synchronized LiteHttp getLiteHttp() {
        if (liteHttp == null) liteHttp = new LiteHttp();
        return liteHttp;
    }

    /** Sends the request's JSON (a BaseModel's text form) and reads the reply JSON into resultClass. */
    public static <T> T executeJsonRequest(String url, Object request, HttpMethods method, Class<T> resultClass) {
        JsonRequest<T> req = new JsonRequest<>(url, resultClass);
        req.setMethod(method);
        if (request != null) {
            req.setHttpBody(new JsonBody(request instanceof BaseModel ? request.toString() : new Gson().toJson(request)));
        }
        return run(req);
    }

    /** A GET with the given query parameters (may be null), reply JSON read into resultClass. */
    public static <T> T executeGetRequest(String url, Map<String, String> params, Class<T> resultClass) {
        Uri.Builder uri = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) uri.appendQueryParameter(p.getKey(), p.getValue());
        }
        return run(new JsonRequest<T>(uri.build().toString(), resultClass));
    }

    private static <T> T run(JsonRequest<T> req) {
        Response<T> response = getLiteHttp().execute(req);
        if (response.getException() != null) {
            Log.w(TAG, req.getUri() + ": " + response.getException());
        }
        T result = response.getResult();
        BaseApp app = BaseApp.getInstance();
        if (app != null && (result == null || result instanceof NetResultInfo)) {
            app.processNetResultInfo((NetResultInfo) result);
        }
        return result;
    }
}
