/*
 * Fills the settings fragment's title and logout text views from its layout. A tap on the logout
 * view calls logout, and a tap on the back button calls exit.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterFork.ViewBinder<T> {
    @Override
    public void bind(final ButterFork.Finder finder, final T target, Object source) {
        target.mTvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        // One lookup serves both the mTvExit field and the logout listener, so the description
        // names both; the same view is then cast and given the listener.
        View exitView = (View)finder.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'logout'");
        target.mTvExit = (TextView)finder.castView(exitView, R.id.tv_exit, "field 'mTvExit'");
        exitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.logout();
            }
        });
        ((View)finder.findRequiredView(source, R.id.btn_goback, "method 'exit'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.exit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listeners stay attached; only the two fields are cleared.
        target.mTvTitle = null;
        target.mTvExit = null;
    }
}
