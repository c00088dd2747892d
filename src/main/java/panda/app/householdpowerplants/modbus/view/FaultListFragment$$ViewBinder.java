/*
 * Connects a FaultListFragment to its layout. The title, the empty-state text, the fault list and
 * the swipe-refresh container are found by id, cast to their expected types and stored in the
 * fragment, and the back button is wired to call exit. unbind nulls the four stored fields.
 */
package panda.app.householdpowerplants.modbus.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class FaultListFragment$$ViewBinder<T extends panda.app.householdpowerplants.modbus.view.FaultListFragment>
        implements ButterFork.ViewBinder<T> {
    @Override
    public void bind(final ButterFork.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
        target.tv_null = (TextView) finder.castView(view, R.id.tv_null, "field 'tv_null'");
        view = (View) finder.findRequiredView(source, R.id.list_fault, "field 'list_fault'");
        target.list_fault = (ListView) finder.castView(view, R.id.list_fault, "field 'list_fault'");
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        // Cast to SwipeRefreshLayout, so the view with this id must be of that type or a subclass
        // of it.
        target.refresh = (SwipeRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
        view = (View) finder.findRequiredView(source, R.id.btn_goback, "method 'exit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.tv_null = null;
        target.list_fault = null;
        target.refresh = null;
    }
}
