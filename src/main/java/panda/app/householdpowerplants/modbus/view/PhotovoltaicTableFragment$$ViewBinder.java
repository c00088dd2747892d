/*
 * Binds PhotovoltaicTableFragment's title text, back button and tab-button container by resource
 * id, and makes a debounced click on the back button call exit on the target. unbind clears the
 * three fields, but the listener stays on btn_goback.
 */
package panda.app.householdpowerplants.modbus.view;

import android.view.View;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class PhotovoltaicTableFragment$$ViewBinder<T extends PhotovoltaicTableFragment> implements ButterFork.ViewBinder<T> {
    @Override
    public void bind(final ButterFork.Finder finder, final T target, Object source) {
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field \'tv_title\'"), R.id.tv_title, "field \'tv_title\'");
        View view;
        view = finder.findRequiredView(source, R.id.btn_goback, "field \'btn_goback\' and method \'exit\'");
        target.btn_goback = finder.castView(view, R.id.btn_goback, "field \'btn_goback\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exit();
            }
        });
        // contain_btns is kept as a plain View, so no cast is needed.
        target.mContainBtns = finder.findRequiredView(source, R.id.contain_btns, "field \'mContainBtns\'");
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.btn_goback = null;
        target.mContainBtns = null;
    }
}
