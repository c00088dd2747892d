// Stand-in for zuo.biao.library (ZBLibrary), not served: only the members this app calls.
package zuo.biao.library.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

/** List item view: the layout is inflated in the constructor, so findView works before createView. */
public abstract class BaseView<T> {
	protected Activity context;
	public final View itemView;
	public T data;

	public BaseView(Activity context, int layoutResId, ViewGroup parent) {
		this.context = context;
		itemView = context.getLayoutInflater().inflate(layoutResId, parent, false);
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V findView(int id) {
		return (V) itemView.findViewById(id);
	}

	public <V extends View> V findView(int id, View.OnClickListener listener) {
		V v = findView(id);
		if (v != null) v.setOnClickListener(listener);
		return v;
	}

	public View createView() {
		return itemView;
	}

	public void bindView(T data) {
		this.data = data;
	}

	public Drawable getDrawable(int id) {
		return ContextCompat.getDrawable(context, id);
	}

	public void toActivity(Intent intent) {
		if (intent != null) context.startActivity(intent);
	}
}
