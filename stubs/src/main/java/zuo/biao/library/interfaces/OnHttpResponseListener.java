// Stand-in for zuo.biao.library (ZBLibrary), not served: only the members this app calls.
package zuo.biao.library.interfaces;

public interface OnHttpResponseListener {
	void onHttpResponse(int requestCode, String resultJson, Exception e);
}
