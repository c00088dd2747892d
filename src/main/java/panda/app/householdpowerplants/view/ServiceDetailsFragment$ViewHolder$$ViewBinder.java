/*
 * Connects a message row's views to a ServiceDetailsFragment.ViewHolder: bind finds the icon,
 * content and creation-time views by id and stores them on the holder, and unbind sets all three
 * back to null.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterfork.ButterFork;

import com.elmelin.householdpowerplants.R;

public class ServiceDetailsFragment$ViewHolder$$ViewBinder<T extends ServiceDetailsFragment.ViewHolder> implements ButterFork.ViewBinder<T> {
  /**
   * source is the row view that the holder's constructor passes to ButterFork.bind. Each of these
   * three ids has to exist in both message row layouts the adapter inflates, or the required
   * lookup fails.
   */
  @Override public void bind(final ButterFork.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.show_icon, "field 'mShowIcon'");
    target.mShowIcon = (ImageView) finder.castView(view, R.id.show_icon, "field 'mShowIcon'");
    view = (View) finder.findRequiredView(source, R.id.show_content, "field 'mShowContent'");
    target.mShowContent = (TextView) finder.castView(view, R.id.show_content, "field 'mShowContent'");
    view = (View) finder.findRequiredView(source, R.id.show_create_time, "field 'mShowCreateTime'");
    target.mShowCreateTime = (TextView) finder.castView(view, R.id.show_create_time, "field 'mShowCreateTime'");
  }

  @Override public void unbind(T target) {
    target.mShowIcon = null;
    target.mShowContent = null;
    target.mShowCreateTime = null;
  }
}
