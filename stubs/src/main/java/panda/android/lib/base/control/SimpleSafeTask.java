// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An AsyncTask-like job: {@link #doInBackgroundSafely()} runs on a worker thread, its result or the exception
 * it threw goes to {@link #onPostExecuteSafely} on the main thread. The optional dialog is shown meanwhile.
 * The result is dropped when the starting activity is gone by then.
 */
public abstract class SimpleSafeTask<T> {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final Dialog dialog;

    public SimpleSafeTask(Context context) {
        this(context, null);
    }

    public SimpleSafeTask(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public Context getContext() {
        return context;
    }

    protected abstract T doInBackgroundSafely() throws Exception;

    /** Called on the main thread after the dialog is closed; e is null on success. */
    protected void onPostExecuteSafely(T result, Exception e) {
        if (e != null) Log.w("SimpleSafeTask", e);
    }

    public SimpleSafeTask<T> execute() {
        if (dialog != null && !dialog.isShowing() && alive()) dialog.show();
        WORKERS.execute(() -> {
            T result = null;
            Exception error = null;
            try {
                result = doInBackgroundSafely();
            } catch (Exception e) {
                error = e;
            }
            final T r = result;
            final Exception x = error;
            MAIN.post(() -> {
                if (!alive()) return;
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                onPostExecuteSafely(r, x);
            });
        });
        return this;
    }

    private boolean alive() {
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }
}
