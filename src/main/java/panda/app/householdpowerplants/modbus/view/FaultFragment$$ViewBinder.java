/*
 * Connects a FaultFragment to its layout. Three text views are looked up by id, cast and stored in
 * the fragment's fields, and the back button is wired to call exit. unbind clears those three
 * fields only.
 */
package panda.app.householdpowerplants.modbus.view;

import android.view.View;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class FaultFragment$$ViewBinder<T extends panda.app.householdpowerplants.modbus.view.FaultFragment>
        implements ButterFork.ViewBinder<T> {
    @Override
    public void bind(final ButterFork.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
        target.tv_code = (TextView) finder.castView(view, R.id.tv_code, "field 'tv_code'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
        // The button itself is not stored, so unbind has nothing to clear for it and leaves the
        // listener attached. The debouncing listener passes clicks on to doClick.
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
        target.tv_code = null;
        target.tv_name = null;
    }
}
