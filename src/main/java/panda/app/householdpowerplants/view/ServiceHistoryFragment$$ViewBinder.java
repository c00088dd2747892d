/*
 * Attaches the service history fragment's title text view and list view from its inflated layout,
 * and makes taps on the back button call the fragment's exit method. bind must run before the
 * fragment touches either field. unbind only nulls the two fields.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class ServiceHistoryFragment$$ViewBinder<T extends ServiceHistoryFragment> implements ButterFork.ViewBinder<T> {
    @Override
    public void bind(final ButterFork.Finder finder, final T target, Object source) {
        target.mTvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mListView = (ListView)finder.castView((View)finder.findRequiredView(source, R.id.net_list, "field 'mListView'"), R.id.net_list, "field 'mListView'");
        ((View)finder.findRequiredView(source, R.id.btn_goback, "method 'exit'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.exit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The back button keeps its click listener after unbind; only the field references are
        // released.
        target.mTvTitle = null;
        target.mListView = null;
    }
}
