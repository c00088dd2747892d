package panda.app.householdpowerplants.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/** A list adapter over mList; subclasses set mContext and mList and make the rows in getView. */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;

    public void setItems(List<T> items) {
        mList = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
