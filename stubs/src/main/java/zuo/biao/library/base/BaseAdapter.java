// Stand-in for zuo.biao.library (ZBLibrary), not served: only the members this app calls.
package zuo.biao.library.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, BV extends BaseView<T>> extends android.widget.BaseAdapter {
	protected Activity context;
	protected List<T> list;

	public BaseAdapter(Activity context) {
		this.context = context;
	}

	public abstract BV createView(int position, ViewGroup parent);

	/** Shows a copy of list (null = empty). */
	public synchronized void refresh(List<T> list) {
		this.list = list == null ? null : new ArrayList<>(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BV bv = convertView == null ? null : (BV) convertView.getTag();
		if (bv == null) {
			bv = createView(position, parent);
			convertView = bv.createView();
			convertView.setTag(bv);
		}
		bv.bindView(getItem(position));
		return convertView;
	}
}
