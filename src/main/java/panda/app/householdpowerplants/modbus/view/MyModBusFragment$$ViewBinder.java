/*
 * Binds the device page's title, model, serial-number and list views to the fragment's fields. It
 * makes btn_exit call exit through a debouncing listener.
 */
package panda.app.householdpowerplants.modbus.view;

import android.view.View;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class MyModBusFragment$$ViewBinder<T extends MyModBusFragment> implements ButterFork.ViewBinder<T> {
  @Override public void bind(ButterFork.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_model_my, "field 'tv_model_my'");
    target.tv_model_my = finder.castView(view, R.id.tv_model_my, "field 'tv_model_my'");
    view = finder.findRequiredView(source, R.id.tv_sn_my, "field 'tv_sn_my'");
    target.tv_sn_my = finder.castView(view, R.id.tv_sn_my, "field 'tv_sn_my'");
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    // btn_exit is looked up only for its listener; no field keeps it, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.btn_exit, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.tv_model_my = null;
    target.tv_sn_my = null;
    target.listView = null;
  }
}
