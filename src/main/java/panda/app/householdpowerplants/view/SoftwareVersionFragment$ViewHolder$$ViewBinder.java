/*
 * Fills a SoftwareVersionFragment.ViewHolder's three TextViews from a single list row view, and
 * nulls them again in unbind. The holder's constructor triggers this through ButterFork.bind.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.TextView;

import butterfork.ButterFork;

import com.elmelin.householdpowerplants.R;

public class SoftwareVersionFragment$ViewHolder$$ViewBinder<T extends SoftwareVersionFragment.ViewHolder> implements ButterFork.ViewBinder<T> {
  @Override
  public void bind(final ButterFork.Finder finder, final T target, Object source) {
    View view;
    // source is the row view rather than the whole screen, so these ids must exist inside
    // item_update_history.
    view = finder.findRequiredView(source, R.id.show_version_name, "field 'mShowVersionName'");
    target.mShowVersionName = finder.castView(view, R.id.show_version_name, "field 'mShowVersionName'");
    view = finder.findRequiredView(source, R.id.show_create_time, "field 'mShowCreateTime'");
    target.mShowCreateTime = finder.castView(view, R.id.show_create_time, "field 'mShowCreateTime'");
    view = finder.findRequiredView(source, R.id.show_desc, "field 'mShowDesc'");
    target.mShowDesc = finder.castView(view, R.id.show_desc, "field 'mShowDesc'");
  }

  @Override
  public void unbind(T target) {
    target.mShowVersionName = null;
    target.mShowCreateTime = null;
    target.mShowDesc = null;
  }
}
