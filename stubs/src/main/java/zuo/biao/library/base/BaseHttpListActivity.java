// Stand-in for zuo.biao.library (ZBLibrary), not served: only the members this app calls.
package zuo.biao.library.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.interfaces.AdapterCallBack;
import zuo.biao.library.interfaces.OnHttpResponseListener;

/**
 * Paged list over the first AbsListView of the content view. Subclasses request page n with
 * requestCode -n and listener this; page 0 replaces the list, later pages are appended.
 */
public abstract class BaseHttpListActivity<T, LV extends AbsListView, A extends ListAdapter> extends BaseActivity
		implements OnHttpResponseListener, AdapterView.OnItemClickListener {
	protected LV lvBaseList;
	protected A adapter;
	protected List<T> list;
	protected int pageNum = 0;

	public abstract void setList(List<T> list);
	public abstract void getListAsync(int page);
	public abstract List<T> parseArray(String json);

	@Override
	public void initView() {
		findListView();
		setList((List<T>) null); // an adapter is set before the first page arrives
	}

	@Override
	public void initData() {
	}

	@Override
	public void initEvent() {
	}

	public void setList(AdapterCallBack<A> callBack) {
		if (adapter == null) {
			adapter = callBack.createAdapter();
			if (findListView() != null) lvBaseList.setAdapter(adapter);
		}
		callBack.refreshAdapter();
	}

	public void onRefresh() {
		getListAsync(0);
	}

	public void onLoadMore() {
		getListAsync(pageNum + 1);
	}

	/** No pull-to-refresh view in this stand-in: nothing to stop. */
	public void onStopRefresh() {
	}

	public void onStopLoadMore(boolean isHaveMore) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onHttpResponse(final int requestCode, final String resultJson, final Exception e) {
		runUi(this, () -> {
			int page = -requestCode;
			if (e != null) { // failed: keep what is shown
				if (page <= 0) onStopRefresh();
				else onStopLoadMore(true);
				return;
			}
			List<T> array = parseArray(resultJson);
			boolean empty = array == null || array.isEmpty();
			if (page <= 0) {
				onStopRefresh();
				pageNum = 0;
				list = empty ? new ArrayList<>() : new ArrayList<>(array);
			} else {
				onStopLoadMore(!empty);
				if (empty) return;
				pageNum = page;
				if (list == null) list = new ArrayList<>();
				list.addAll(array);
			}
			setList(list);
		});
	}

	@SuppressWarnings("unchecked")
	private LV findListView() {
		if (lvBaseList == null) {
			lvBaseList = (LV) find(findViewById(android.R.id.content));
			if (lvBaseList != null) {
				lvBaseList.setOnItemClickListener(this);
				if (adapter != null) lvBaseList.setAdapter(adapter);
			}
		}
		return lvBaseList;
	}

	private static AbsListView find(View v) {
		if (v instanceof AbsListView) return (AbsListView) v;
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				AbsListView r = find(g.getChildAt(i));
				if (r != null) return r;
			}
		}
		return null;
	}
}
