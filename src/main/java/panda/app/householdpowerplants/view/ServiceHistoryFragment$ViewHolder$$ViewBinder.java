/*
 * Fills the seven view fields of a service history row holder from one row view.
 * ServiceHistoryFragment.ViewHolder calls it through ButterFork.bind in its constructor, so the
 * fields are set before bindView reads them. unbind nulls every field that bind set.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterfork.ButterFork;

import com.elmelin.householdpowerplants.R;

public class ServiceHistoryFragment$ViewHolder$$ViewBinder<T extends ServiceHistoryFragment.ViewHolder> implements ButterFork.ViewBinder<T> {
    @Override
    public void bind(ButterFork.Finder finder, T holder, Object source) {
        // The header, foot and divider are kept as plain View because bindView only toggles their
        // visibility; the remaining four are cast to the concrete widget types that bindView
        // writes text or images into.
        holder.mShowHeader = (View)finder.findRequiredView(source, R.id.show_header, "field 'mShowHeader'");
        holder.mShowFoot = (View)finder.findRequiredView(source, R.id.show_foot, "field 'mShowFoot'");
        holder.mShowDivier = (View)finder.findRequiredView(source, R.id.show_divider, "field 'mShowDivier'");
        holder.mShowStatus = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.show_status, "field 'mShowStatus'"), R.id.show_status, "field 'mShowStatus'");
        holder.mShowStatusIcon = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.show_status_icon, "field 'mShowStatusIcon'"), R.id.show_status_icon, "field 'mShowStatusIcon'");
        holder.mShowCreateTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.show_create_time, "field 'mShowCreateTime'"), R.id.show_create_time, "field 'mShowCreateTime'");
        holder.mShowDesc = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.show_desc, "field 'mShowDesc'"), R.id.show_desc, "field 'mShowDesc'");
    }

    @Override
    public void unbind(T holder) {
        // This clears references only and leaves the row views themselves unchanged.
        holder.mShowHeader = null;
        holder.mShowFoot = null;
        holder.mShowDivier = null;
        holder.mShowStatus = null;
        holder.mShowStatusIcon = null;
        holder.mShowCreateTime = null;
        holder.mShowDesc = null;
    }
}
