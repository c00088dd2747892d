/*
 * Binds the main screen's pager and three tab layouts to the fragment's fields by id. It sets no
 * click listeners, because the fragment attaches those itself in onActivityCreated.
 */
package panda.app.householdpowerplants.modbus.view;

import android.view.View;

import butterfork.ButterFork;

import com.elmelin.householdpowerplants.R;

public class ModBusMainFragment$$ViewBinder<T extends ModBusMainFragment> implements ButterFork.ViewBinder<T> {
  @Override public void bind(ButterFork.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tab_1, "field 'tab_1'");
    target.tab_1 = finder.castView(view, R.id.tab_1, "field 'tab_1'");
    view = finder.findRequiredView(source, R.id.tab_2, "field 'tab_2'");
    target.tab_2 = finder.castView(view, R.id.tab_2, "field 'tab_2'");
    view = finder.findRequiredView(source, R.id.tab_3, "field 'tab_3'");
    target.tab_3 = finder.castView(view, R.id.tab_3, "field 'tab_3'");
  }

  /**
   * Clears all four fields set in bind, so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tab_1 = null;
    target.tab_2 = null;
    target.tab_3 = null;
  }
}
