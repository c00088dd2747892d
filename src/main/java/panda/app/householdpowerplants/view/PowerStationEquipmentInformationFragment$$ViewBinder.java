/*
 * Binds PowerStationEquipmentInformationFragment's views. bind looks up the title text, the result
 * list and the swipe-refresh container by id, casts each to its field's type and stores it on the
 * target. It also sends clicks on the back button to the fragment's exit(). unbind nulls the three
 * view fields but does not remove the back button's listener.
 */
package panda.app.householdpowerplants.view;

import android.view.View;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class PowerStationEquipmentInformationFragment$$ViewBinder<T extends panda.app.householdpowerplants.view.PowerStationEquipmentInformationFragment>
    implements ButterFork.ViewBinder<T> {
  @Override
  public void bind(final ButterFork.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.net_result, "field 'mNetResult'");
    target.mNetResult = finder.castView(view, R.id.net_result, "field 'mNetResult'");
    view = finder.findRequiredView(source, R.id.SwipeRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.SwipeRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.btn_goback, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.exit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mNetResult = null;
    target.mRefreshLayout = null;
  }
}
