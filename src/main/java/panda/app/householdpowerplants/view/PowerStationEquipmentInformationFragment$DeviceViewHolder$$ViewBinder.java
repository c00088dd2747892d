/*
 * Binds one device row to a DeviceViewHolder. For each of the seven ids, bind requires the view in
 * source, casts it to the field's declared type and assigns it; the quoted text names the field
 * the id is meant for. unbind nulls the same seven fields.
 */
package panda.app.householdpowerplants.view;

import android.view.View;

import butterfork.ButterFork;

import com.elmelin.householdpowerplants.R;

public class PowerStationEquipmentInformationFragment$DeviceViewHolder$$ViewBinder<T extends panda.app.householdpowerplants.view.PowerStationEquipmentInformationFragment.DeviceViewHolder>
    implements ButterFork.ViewBinder<T> {
  @Override
  public void bind(final ButterFork.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_id, "field 'mShowId'");
    target.mShowId = finder.castView(view, R.id.show_id, "field 'mShowId'");
    view = finder.findRequiredView(source, R.id.show_device_name, "field 'mShowDeviceName'");
    target.mShowDeviceName = finder.castView(view, R.id.show_device_name, "field 'mShowDeviceName'");
    view = finder.findRequiredView(source, R.id.show_device_model, "field 'mShowDeviceModel'");
    target.mShowDeviceModel = finder.castView(view, R.id.show_device_model, "field 'mShowDeviceModel'");
    view = finder.findRequiredView(source, R.id.show_device_pro_sn, "field 'mShowDeviceProSn'");
    target.mShowDeviceProSn = finder.castView(view, R.id.show_device_pro_sn, "field 'mShowDeviceProSn'");
    view = finder.findRequiredView(source, R.id.show_type_name, "field 'mShowTypeName'");
    target.mShowTypeName = finder.castView(view, R.id.show_type_name, "field 'mShowTypeName'");
    view = finder.findRequiredView(source, R.id.show_status, "field 'mShowStatus'");
    target.mShowStatus = finder.castView(view, R.id.show_status, "field 'mShowStatus'");
    // tv_change is bound like the display fields, although the fragment's adapter shows it only
    // for some rows; binding does not depend on the view being visible.
    view = finder.findRequiredView(source, R.id.tv_change, "field 'mTvChange'");
    target.mTvChange = finder.castView(view, R.id.tv_change, "field 'mTvChange'");
  }

  @Override
  public void unbind(T target) {
    target.mShowId = null;
    target.mShowDeviceName = null;
    target.mShowDeviceModel = null;
    target.mShowDeviceProSn = null;
    target.mShowTypeName = null;
    target.mShowStatus = null;
    target.mTvChange = null;
  }
}
