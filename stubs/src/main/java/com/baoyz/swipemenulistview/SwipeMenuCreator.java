// Stand-in for com.baoyz.swipemenulistview (SwipeMenuListView) (not served): only the members the older version calls.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
