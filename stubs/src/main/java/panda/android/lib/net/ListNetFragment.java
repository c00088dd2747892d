// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.net;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import panda.android.lib.base.control.SimpleSafeTask;
import panda.android.lib.base.model.ListNetResultInfo;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.DevUtil;

/**
 * A list filled page by page from the server into the layout's list {@code net_list}. Rows use
 * getItemLayoutId() (its getItemTextViewResourceId() text shows the row's text, then bindView fills it);
 * a failed or empty first page shows one getErrItem row in the getAbnormalViewLayoutId() layout.
 */
public abstract class ListNetFragment<T extends IListModel> extends BaseFragment {
    private static final int PAGE_SIZE = 20;
    private final List<T> items = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();
    protected final ListNetController mNetController = new ListNetController();
    private View root;

    protected abstract ListNetResultInfo<T> onDoInBackgroundSafely(int start, int limit);

    protected abstract T getErrItem(IListModel.STATE state);

    public abstract int getAbnormalViewLayoutId();

    public abstract int getItemTextViewResourceId();

    public abstract int getItemLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = super.onCreateView(inflater, container, savedInstanceState);
        return root;
    }

    public View bindView(int position, View view, ViewGroup parent) {
        return view;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    private static boolean abnormal(IListModel item) {
        return item.getState() != null && item.getState() != IListModel.STATE.NORMAL;
    }

    public class ListNetController {
        /** While true no page is started by setListAdapter or by scrolling. */
        public boolean loadingNetData;
        private boolean loadMoreEnable = true;
        private boolean hasMore = true;

        public void setLoadMoreEnable(boolean enable) {
            loadMoreEnable = enable;
        }

        /** Puts the adapter on net_list and loads the first page unless loading is blocked. */
        public void setListAdapter() {
            AbsListView list = root.findViewById(getResources().getIdentifier("net_list", "id",
                    getContext().getPackageName()));
            list.setAdapter(adapter);
            list.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override public void onScrollStateChanged(AbsListView view, int state) { }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (loadMoreEnable && hasMore && !loadingNetData && total > 0 && first + visible >= total
                            && !abnormal(items.get(items.size() - 1))) {
                        load(items.size());
                    }
                }
            });
            if (!loadingNetData) loadNetData();
        }

        /** Reloads from the first page. */
        public void loadNetData() {
            load(0);
        }

        private void load(final int start) {
            if (getActivity() == null) return;
            loadingNetData = true;
            new SimpleSafeTask<ListNetResultInfo<T>>(getActivity()) {
                @Override
                protected ListNetResultInfo<T> doInBackgroundSafely() {
                    return onDoInBackgroundSafely(start, PAGE_SIZE);
                }

                @Override
                protected void onPostExecuteSafely(ListNetResultInfo<T> result, Exception e) {
                    super.onPostExecuteSafely(result, e);
                    loadingNetData = false;
                    if (!isAdded()) return;
                    boolean ok = result != null && result.getRespCode() == 0;
                    List<T> page = ok && result.getList() != null ? result.getList() : new ArrayList<T>();
                    if (start == 0) items.clear();
                    items.addAll(page);
                    hasMore = ok && page.size() >= PAGE_SIZE;
                    if (items.isEmpty()) items.add(getErrItem(ok ? IListModel.STATE.EMPTY : IListModel.STATE.ERROR));
                    if (result != null && !ok) DevUtil.showInfo(getContext(), result.getRespDesc());
                    adapter.notifyDataSetChanged();
                }
            }.execute();
        }
    }

    private class RowAdapter extends BaseAdapter {
        @Override public int getCount() { return items.size(); }

        @Override public T getItem(int position) { return items.get(position); }

        @Override public long getItemId(int position) { return position; }

        @Override public int getViewTypeCount() { return 2; }

        @Override public int getItemViewType(int position) { return abnormal(items.get(position)) ? 1 : 0; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (abnormal(items.get(position))) {
                return convertView != null ? convertView : inflater.inflate(getAbnormalViewLayoutId(), parent, false);
            }
            View row = convertView != null ? convertView : inflater.inflate(getItemLayoutId(), parent, false);
            TextView text = row.findViewById(getItemTextViewResourceId());
            if (text != null) text.setText(String.valueOf(items.get(position)));
            return bindView(position, row, parent);
        }
    }
}
