/*
 * Binds the station header layout to a StationInfoViewHolder. bind requires each of the five views
 * by id in source, casts it and stores it, and unbind nulls the same five fields. The holder is
 * filled once, when the fragment inflates a new header.
 */
package panda.app.householdpowerplants.view;

import android.view.View;

import butterfork.ButterFork;

import com.elmelin.householdpowerplants.R;

public class PowerStationEquipmentInformationFragment$StationInfoViewHolder$$ViewBinder<T extends panda.app.householdpowerplants.view.PowerStationEquipmentInformationFragment.StationInfoViewHolder>
    implements ButterFork.ViewBinder<T> {
  @Override
  public void bind(final ButterFork.Finder finder, final T target, Object source) {
    View view;
    // tv_edit is looked up first, but the order does not matter here, since each lookup uses only
    // source and its own id.
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit'");
    target.mTvEdit = finder.castView(view, R.id.tv_edit, "field 'mTvEdit'");
    view = finder.findRequiredView(source, R.id.show_ps_name, "field 'mShowPsName'");
    target.mShowPsName = finder.castView(view, R.id.show_ps_name, "field 'mShowPsName'");
    view = finder.findRequiredView(source, R.id.show_design_power, "field 'mShowDesignPower'");
    target.mShowDesignPower = finder.castView(view, R.id.show_design_power, "field 'mShowDesignPower'");
    view = finder.findRequiredView(source, R.id.show_location, "field 'mShowLocation'");
    target.mShowLocation = finder.castView(view, R.id.show_location, "field 'mShowLocation'");
    view = finder.findRequiredView(source, R.id.show_install_date, "field 'mShowInstallDate'");
    target.mShowInstallDate = finder.castView(view, R.id.show_install_date, "field 'mShowInstallDate'");
  }

  @Override
  public void unbind(T target) {
    target.mTvEdit = null;
    target.mShowPsName = null;
    target.mShowDesignPower = null;
    target.mShowLocation = null;
    target.mShowInstallDate = null;
  }
}
