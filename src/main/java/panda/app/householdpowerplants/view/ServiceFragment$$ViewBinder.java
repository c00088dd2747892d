/*
 * Binds the service fragment to its layout. It looks up seven views by resource id and casts each
 * into the matching field. It attaches debounced click listeners that call gotoHistory,
 * gotoFaultDetail and gotoPhone for the history button, the status image and the call row. unbind
 * sets all seven fields back to null, so they are valid only between bind and unbind.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

import panda.app.householdpowerplants.utils.MeasureListView;

public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ButterFork.ViewBinder<T> {

    @Override
    public void bind(final ButterFork.Finder finder, final T target, Object source) {
        target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        View view;
        // For views that have both a field and a handler, the found view is held in the reused
        // local so the listener goes on the same instance that was cast into the field.
        view = finder.findRequiredView(source, R.id.btn_goto_history, "field 'mBtnGotoHistory' and method 'gotoHistory'");
        target.mBtnGotoHistory = finder.castView(view, R.id.btn_goto_history, "field 'mBtnGotoHistory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.gotoHistory();
            }
        });

        // The status image doubles as a button, so tapping the station status opens the fault
        // list.
        view = finder.findRequiredView(source, R.id.img_status, "field 'img_status' and method 'gotoFaultDetail'");
        target.img_status = finder.castView(view, R.id.img_status, "field 'img_status'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.gotoFaultDetail();
            }
        });

        target.show_status = finder.castView(finder.findRequiredView(source, R.id.show_status, "field 'show_status'"), R.id.show_status, "field 'show_status'");
        view = finder.findRequiredView(source, R.id.rLayout_call, "field 'rLayout_call' and method 'gotoPhone'");
        target.rLayout_call = finder.castView(view, R.id.rLayout_call, "field 'rLayout_call'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.gotoPhone();
            }
        });

        target.tv_phone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'");
        // Cast to MeasureListView, so the layout element with this id must be of that type.
        target.list_service = finder.castView(finder.findRequiredView(source, R.id.list_service, "field 'list_service'"), R.id.list_service, "field 'list_service'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields after the views are destroyed keeps the fragment from holding
        // references to the old view hierarchy.
        target.mTvTitle = null;
        target.mBtnGotoHistory = null;
        target.img_status = null;
        target.show_status = null;
        target.rLayout_call = null;
        target.tv_phone = null;
        target.list_service = null;
    }
}
