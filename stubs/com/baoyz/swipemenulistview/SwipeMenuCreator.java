// Stand-in for SwipeMenuListView's SwipeMenuCreator (com.baoyz.swipemenulistview): only the members this app calls.
package com.baoyz.swipemenulistview;

/** Fills the swipe menu of a row. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
