/*
 * Lets the user edit a station's name, install date, location and description, then posts the
 * changes to the server. The station arrives as a serialized intent extra, and initData fills the
 * views from it. Each later edit makes the save label visible, and that visibility is the
 * unsaved-changes flag the back handler checks. An edit can be typing, picking a date, or a result
 * from the description or map screen. A coordinate picked on the map is reverse-geocoded through
 * the POI searcher, whose callback stores the country and area code that submitChanges sends along
 * with the coordinates.
 */
package panda.app.householdpowerplants.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.bigkoo.pickerview.TimePickerView;
import com.elmelin.householdpowerplants.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.Log;
import panda.android.lib.base.util.TimeUtil;
import panda.app.householdpowerplants.MainApplication;
import panda.app.householdpowerplants.base.BaseHPActivity;
import panda.app.householdpowerplants.map.activity.LocationMapActivity;
import panda.app.householdpowerplants.map.bean.GeoAddress;
import panda.app.householdpowerplants.map.search.PoiGeoUtils;
import panda.app.householdpowerplants.model.ModifyStationInfoRequest;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.model.StationModel;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.DialogUtil;
import panda.app.householdpowerplants.utils.ListUtils;

public class EditStationActivity extends BaseHPActivity implements TextWatcher,
    View.OnClickListener, PoiGeoUtils.PoiSearchListener {
  private StationModel station;
  private ImageView backButton;
  private TextView titleView;
  private TextView titleRightView;
  private EditText psNameInput;
  private TextView connectTimeView;
  private EditText plantLocationInput;
  private ImageView locationIcon;
  private TextView descriptionView;
  private View goInputView;
  /**
   * A shared instance; its listener is set to this activity just before each search in
   * onActivityResult.
   */
  private PoiGeoUtils poiSearcher = PoiGeoUtils.getInstance();
  private TimePickerView datePicker;
  /**
   * Country and area code stay null until a reverse-geocode result arrives through
   * onSuccessResultItem.
   */
  private String lbsCountry;
  private String lbsAreaCode;
  /**
   * Holds the coordinate from the map screen, latitude at index 0 and longitude at index 1; it is
   * null until a map result arrives.
   */
  private double[] latLng;
  /**
   * Null when the station had no positive raw install date and no date has been picked;
   * submitChanges then omits the date.
   */
  private Calendar installDate;

  /**
   * The extra key must match the one read back in initData.
   */
  public static void start(Context context, StationModel station) {
    Intent starter = new Intent(context, EditStationActivity.class);
    starter.putExtra("stationModel", station);
    context.startActivity(starter);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_station);

    // Listeners are bound after initData fills the inputs, so filling them does not fire
    // afterTextChanged and show the save label.
    bindViews();
    initData();
    bindListeners();
  }

  private void bindViews() {
    backButton = (ImageView) findViewById(R.id.btn_goback);
    titleView = (TextView) findViewById(R.id.tv_title);
    titleRightView = (TextView) findViewById(R.id.tv_title_right);
    psNameInput = (EditText) findViewById(R.id.et_ps_name);
    connectTimeView = (TextView) findViewById(R.id.tv_connet_time);
    plantLocationInput = (EditText) findViewById(R.id.et_plant_location);
    locationIcon = (ImageView) findViewById(R.id.iv_location);
    descriptionView = (TextView) findViewById(R.id.tv_plant_description);
    goInputView = findViewById(R.id.view_go_input);
  }

  private void initData() {
    station = (StationModel) getIntent().getSerializableExtra("stationModel");

    titleView.setText(R.string.plant_edit_title);
    titleRightView.setText(R.string.save_text);
    // The save label starts hidden and appears only after an edit.
    titleRightView.setVisibility(View.GONE);
    psNameInput.setText(station.getPs_name());
    connectTimeView.setText(station.getInstall_date());
    plantLocationInput.setText(station.getLocation());
    descriptionView.setText(station.getDescription());

    // The raw value is epoch milliseconds; zero or less means no date, so the picker opens without
    // a preset date.
    if (station.getInstall_date_raw() > 0) {
      installDate = Calendar.getInstance();
      installDate.setTimeInMillis(station.getInstall_date_raw());
    }
    // Choosing a date counts as an edit, so it shows the save label as well as storing the date
    // and displaying it.
    datePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
      @Override public void onTimeSelect(Date date, View v) {
        titleRightView.setVisibility(View.VISIBLE);
        installDate = Calendar.getInstance();
        installDate.setTime(date);
        // The displayed pattern depends on the device language: a Chinese year-month-day form or
        // an ISO-style year-month-day form.
        if (DeviceUtils.isChinese(MainApplication.getAppContext())) {
          connectTimeView.setText(TimeUtil.dateToString(date, "yyyy年MM月dd日"));
        } else {
          connectTimeView.setText(TimeUtil.dateToString(date, "yyyy-MM-dd"));
        }
      }
    }).setType(new boolean[] { true, true, true, false, false, false })
        .setLabel("", "", "", "", "", "")
        .isCyclic(false)
        .setSubmitColor(this.getResources().getColor(R.color.colorPrimary))
        .setCancelColor(this.getResources().getColor(R.color.colorPrimary))
        .setDecorView((ViewGroup) null).build();
  }

  private void bindListeners() {
    backButton.setOnClickListener(this);
    titleRightView.setOnClickListener(this);
    connectTimeView.setOnClickListener(this);
    locationIcon.setOnClickListener(this);
    goInputView.setOnClickListener(this);
    psNameInput.addTextChangedListener(this);
    plantLocationInput.addTextChangedListener(this);
  }

  @Override public void onClick(View v) {
    if (v.getId() == backButton.getId()) {
      // The on-screen back button goes through onKeyDown, so it gets the same unsaved-changes
      // confirmation as the hardware key.
      onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    } else if (v.getId() == titleRightView.getId()) {
      submitChanges();
    } else if (v.getId() == connectTimeView.getId()) {
      DevUtil.closeImm(this);
      // The picker reopens on the current date when one is known.
      if (installDate != null) {
        datePicker.setDate(installDate);
      }
      datePicker.show();
    } else if (v.getId() == locationIcon.getId()) {
      // Both values default to 0 when the station has no coordinates. If the longitude fails to
      // parse after a good latitude, the latitude stays set and the longitude stays 0.
      double[] latlng = new double[2];
      if (station != null && !TextUtils.isEmpty(station.getLatitude())
          && !TextUtils.isEmpty(station.getLongitude())) {
        try {
          latlng[0] = Double.parseDouble(station.getLatitude());
          latlng[1] = Double.parseDouble(station.getLongitude());
        } catch (NumberFormatException e) {
        }
      }
      LocationMapActivity.start(this, true, latlng, station.getPs_name());
    } else if (v.getId() == goInputView.getId()) {
      // The edited description comes back in onActivityResult under request code 101 as the
      // inputStr extra.
      CommonInputActivity.launchForResult(this, getString(R.string.plant_description),
          descriptionView.getText().toString(), 500);
    }
  }

  /**
   * Consumes the back key-down and returns true. With unsaved edits it asks for confirmation
   * before finishing; otherwise it finishes at once.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      //按返回键
      if (titleRightView.getVisibility() == View.VISIBLE) {
        DialogUtil.showConfirmDialog(this, getString(R.string.plant_edit_cancel_tip),
            new DialogUtil.ConfirmListener() {
              @Override public void onConfirm(AlertDialog dialog) {
                dialog.dismiss();
                finish();
              }
            });
      } else {
        finish();
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request 101 carries the new description. Request 102 carries a map coordinate, which is
    // reverse-geocoded so that the country and area code can be sent with it.
    if (requestCode == 101 && resultCode == RESULT_OK) {
      titleRightView.setVisibility(View.VISIBLE);
      descriptionView.setText(data.getStringExtra("inputStr"));
    } else if (requestCode == 102
        && resultCode == RESULT_OK && data.hasExtra("latlng")) {
      titleRightView.setVisibility(View.VISIBLE);
      latLng = data.getDoubleArrayExtra("latlng");
      poiSearcher.setListener(this);
      poiSearcher.searchByLatLng(this, latLng[0], latLng[1]);
      // This dialog is closed in onFinish once the geocode search ends.
      showLoadingDialog(getString(R.string.I18N_COMMON_IS_SEARCHING_POSITION), false);
    }
  }

  /**
   * Checks the trimmed name, then the trimmed location. It stops at the first empty one, shows a
   * message and puts the cursor in that field. Only when both are present does it build and post
   * the request.
   */
  private void submitChanges() {
    String psName = psNameInput.getText().toString().trim();
    String plantLocation = plantLocationInput.getText().toString().trim();
    if(TextUtils.isEmpty(psName)) {
      DevUtil.showInfo(this, "电站名称不能为空");
      DevUtil.showImm(psNameInput);
    } else if(TextUtils.isEmpty(plantLocation)) {
      DevUtil.showInfo(this, "电站位置不能为空");
      DevUtil.showImm(plantLocationInput);
    } else {
      ModifyStationInfoRequest req = new ModifyStationInfoRequest();
      req.setPs_id(station.getPs_id());
      req.setPs_name(psName);
      if (installDate != null) {
        // The date is sent with a zero time part taken from the Calendar, in a year-month-day
        // hours:minutes:seconds pattern.
        req.setExpect_install_date(TimeUtil.dateToString(installDate.getTime(), "yyyy-MM-dd HH:mm:ss"));
      }
      // Coordinates are sent only after a map pick whose geocode returned a country. The country
      // code "0086" puts them in the GCJ fields; any other code puts them in the WGS fields.
      if (!TextUtils.isEmpty(lbsCountry) && latLng != null) {
        req.setLbsCountry(lbsCountry);
        if ("0086".equals(lbsCountry)) {
          // The double becomes its string form, so 31.5 is sent as "31.5".
          req.setGcj_latitude(latLng[0]+"");
          req.setGcj_longitude(latLng[1]+"");
        } else {
          req.setWgs_latitude(latLng[0]+"");
          req.setWgs_longitude(latLng[1]+"");
        }
      }
      if (!TextUtils.isEmpty(lbsAreaCode)) {
        req.setLbsAreaCode(lbsAreaCode);
      }
      req.setPs_location(plantLocation);
      req.setDescription(descriptionView.getText().toString().trim());
      org.xutils.x.http().post(RepositoryCollection.getRequestParams(req, this),
          new Callback.CommonCallback<String>() {
            public void onResult(String result) {
              Log.d("getRequestParams", result);
              try {
                JSONObject jsonObject = new JSONObject(result);
                // Success needs result_code "1" and then result_data.flag "1". A server message is
                // shown when present; other failures fall back to the generic error text.
                if ("1".equals(jsonObject.optString("result_code"))) {
                  jsonObject = jsonObject.getJSONObject("result_data");
                  if ("1".equals(jsonObject.optString("flag"))) {
                    DevUtil.showInfo(EditStationActivity.this, getString(R.string.AVATAR_SUCCESS2));
                    finish();
                  } else {
                    if (jsonObject.has("message")) {
                      DevUtil.showInfo(EditStationActivity.this, jsonObject.optString("message"));
                    } else {
                      onError(null, false);
                    }
                  }
                } else {
                  onError(null, false);
                }
              } catch (JSONException e){
                onError(null, false);
              }
            }

            @Override public void onError(Throwable ex, boolean isOnCallback) {
              DevUtil.showInfo(EditStationActivity.this, getString(R.string.AVATAR_ERROR2));
            }

            // The success body goes through onResult, so JSON and flag failures reuse onError's
            // message.
            @Override public void onSuccess(String result) {
              onResult(result);
            }

            @Override public void onCancelled(Callback.CancelledException e) {
            }

            // Closes the loading dialog that is shown just after the request is issued.
            @Override public void onFinished() {
              dismissLoadingDialog();
            }
          });
      showLoadingDialog(getString(panda.android.lib.R.string.I18N_COMMON_LOAD), false);
    }
  }

  @Override public void onSuccessCityList(ArrayList<SuggestionCity> list) {
  }

  @Override public void onSuccessPoiList(List<PoiItem> list) {
  }

  /**
   * Only the first address is used. An empty list ends in onFailed, which does nothing, so the
   * country stays unset and the coordinates are not sent unless an earlier lookup had set it.
   */
  @Override public void onSuccessResult(ArrayList<GeoAddress> list) {
    if (!ListUtils.isEmpty(list)) {
      onSuccessResultItem(list.get(0));
    } else {
      onFailed();
    }
  }

  @Override public void onSuccessResultItem(GeoAddress address) {
    lbsCountry = address.getCountryCode();
    lbsAreaCode = address.getAreaCode();
    // Replacing the location text fires afterTextChanged, which keeps the save label visible.
    plantLocationInput.setText(address.getAddress());
  }

  @Override public void onFailed() {
  }

  @Override public void onFinish() {
    dismissLoadingDialog();
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  /**
   * Any change to the name or location text marks the form as edited.
   */
  @Override public void afterTextChanged(Editable s) {
    titleRightView.setVisibility(View.VISIBLE);
  }
}
