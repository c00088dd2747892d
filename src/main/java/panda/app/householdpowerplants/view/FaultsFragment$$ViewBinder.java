/*
 * Binds the three views FaultsFragment needs from its layout by id (list, net_no_result and
 * SwipeRefreshLayout), casting each to the field's type, and nulls them again on unbind. The
 * description strings are passed along so the finder can name the field when a required view is
 * missing.
 */
package panda.app.householdpowerplants.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterfork.ButterFork;

import com.elmelin.householdpowerplants.R;

@SuppressWarnings("all")
public class FaultsFragment$$ViewBinder<T extends FaultsFragment> implements ButterFork.ViewBinder<T> {
    @Override
    public void bind(final ButterFork.Finder finder, final T target, Object source) {
        target.mListView = finder.castView(finder.findRequiredView(source, 
        		R.id.list, "field 'mListView'"), R.id.list, "field 'mListView'");
        target.net_no_result = finder.castView(finder.findRequiredView(source, 
        		R.id.net_no_result, "field 'net_no_result'"), R.id.net_no_result, "field 'net_no_result'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, 
        		R.id.SwipeRefreshLayout, "field 'mRefreshLayout'"), 
        		R.id.SwipeRefreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the detached views be released; the fragment must not touch
        // these fields after unbind until bind runs again.
        target.mListView = null;
        target.net_no_result = null;
        target.mRefreshLayout = null;
    }
}
