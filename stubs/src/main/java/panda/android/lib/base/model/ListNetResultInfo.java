// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base.model;

import java.util.List;

/** A reply that carries a list; each reply class says which of its fields the list is. */
public abstract class ListNetResultInfo<T> extends NetResultInfo {
    public abstract List<T> getList();
}
