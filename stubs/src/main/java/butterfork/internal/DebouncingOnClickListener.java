// Stand-in for butterfork (not served): only the members the older version calls.
package butterfork.internal;

import android.view.View;

/** Drops clicks that arrive before the click being handled has finished (same frame). */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static boolean enabled = true;
    private static final Runnable ENABLE_AGAIN = () -> enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
