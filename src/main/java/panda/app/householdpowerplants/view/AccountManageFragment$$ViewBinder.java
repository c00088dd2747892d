/*
 * Connects AccountManageFragment's annotated fields and click handlers to the views of its layout.
 * bind looks up each required view by resource id through the Finder and casts it into the
 * matching field. It also attaches debounced click listeners that call toAddAccount, exit and
 * toSwitchAccount on the target. unbind clears the five view fields again, so the fragment may use
 * them only between bind and unbind.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.elmelin.householdpowerplants.R;

public class AccountManageFragment$$ViewBinder<T extends AccountManageFragment> implements ButterFork.ViewBinder<T> {
    @Override
    public void bind(final ButterFork.Finder finder, final T target, Object source) {
        View view;
        // The description string passed with each lookup names the field or method that needed the
        // view, so a failed lookup can say which binding it was for.
        view = finder.findRequiredView(source, R.id.show_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.show_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.listview, "field 'listView'");
        // A single lookup of btn_share serves two bindings: it fills rightImg and it triggers
        // toAddAccount.
        view = finder.findRequiredView(source, R.id.btn_share, "field 'rightImg' and method 'toAddAccount'");
        target.rightImg = finder.castView(view, R.id.btn_share, "field 'rightImg'");
        // The debouncing listener drops rapid repeat clicks, so a double tap opens the add screen
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toAddAccount();
            }
        });

        view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
        target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
        view = finder.findRequiredView(source, R.id.account_tv, "field 'currentAccountTv'");
        target.currentAccountTv = finder.castView(view, R.id.account_tv, "field 'currentAccountTv'");
        // btn_goback and switch_btn get listeners only and no field keeps them, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_goback, "method 'exit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.exit();
            }
        });
        view = finder.findRequiredView(source, R.id.switch_btn, "method 'toSwitchAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toSwitchAccount();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.listView = null;
        target.rightImg = null;
        target.headImg = null;
        target.currentAccountTv = null;
    }
}
