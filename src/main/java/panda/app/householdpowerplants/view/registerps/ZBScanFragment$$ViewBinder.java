/*
 * Connects ZBScanFragment to its inflated layout. bind looks up each view by resource id through
 * the finder, casts it to the field's type and stores it on the target. For clickable views it
 * also installs a DebouncingOnClickListener that forwards the click to a fragment method. unbind
 * undoes only the field assignments. bind must run after the layout exists and before the fragment
 * touches any of these fields.
 */
package panda.app.householdpowerplants.view.registerps;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

public class ZBScanFragment$$ViewBinder<T extends panda.app.householdpowerplants.view.registerps.ZBScanFragment> implements ButterFork.ViewBinder<T> {

    @Override
    public void bind(ButterFork.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field and the method this lookup serves, so a failed lookup or
        // cast can report which binding it was for.
        view = finder.findRequiredView(source, com.elmelin.householdpowerplants.R.id.btn_goback, "field 'btnGoback' and method 'exit'");
        target.btnGoback = (ImageView) finder.castView(view, com.elmelin.householdpowerplants.R.id.btn_goback, "field 'btnGoback'");
        // The view found above is reused here, so this listener goes on the back button and calls
        // exit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exit();
            }
        });
        view = finder.findRequiredView(source, com.elmelin.householdpowerplants.R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, com.elmelin.householdpowerplants.R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, com.elmelin.householdpowerplants.R.id.zbvMain, "field 'zbvMain'");
        target.zbvMain = (FrameLayout) finder.castView(view, com.elmelin.householdpowerplants.R.id.zbvMain, "field 'zbvMain'");
        // The manual-entry text view is both stored in a field and given a click handler, like the
        // back button and the tip text below.
        view = finder.findRequiredView(source, com.elmelin.householdpowerplants.R.id.tvHandleInput, "field 'tvHandleInput' and method 'handleInput'");
        target.tvHandleInput = (TextView) finder.castView(view, com.elmelin.householdpowerplants.R.id.tvHandleInput, "field 'tvHandleInput'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleInput();
            }
        });
        view = finder.findRequiredView(source, com.elmelin.householdpowerplants.R.id.tvTipText, "field 'tvTipText' and method 'gotoQRHelp'");
        target.tvTipText = (TextView) finder.castView(view, com.elmelin.householdpowerplants.R.id.tvTipText, "field 'tvTipText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoQRHelp();
            }
        });
        view = finder.findRequiredView(source, com.elmelin.householdpowerplants.R.id.ivFlash, "field 'ivFlash'");
        target.ivFlash = (ImageView) finder.castView(view, com.elmelin.householdpowerplants.R.id.ivFlash, "field 'ivFlash'");
        // ll_flash is looked up only to receive a click listener. It is stored in no field, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, com.elmelin.householdpowerplants.R.id.ll_flash, "method 'switchLight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchLight();
            }
        });
    }

    /**
     * Clears the six view fields set in bind so the target stops holding the views. The click
     * listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.btnGoback = null;
        target.tvTitle = null;
        target.zbvMain = null;
        target.tvHandleInput = null;
        target.tvTipText = null;
        target.ivFlash = null;
    }
}
