// Stand-in for zuo.biao.library (ZBLibrary), not served: only the members this app calls.
package zuo.biao.library.interfaces;

public interface OnBottomDragListener {
	/** A horizontal drag near the bottom of the screen; rightToLeft when it went from right to left. */
	void onDragBottom(boolean rightToLeft);
}
