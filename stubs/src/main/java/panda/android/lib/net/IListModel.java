// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.net;

/** A row of a ListNetFragment; rows whose state is not NORMAL (or null) show the abnormal view. */
public interface IListModel {
    STATE getState();

    enum STATE {
        NORMAL, EMPTY, ERROR
    }
}
