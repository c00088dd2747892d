/*
 * Binds the registration fragment's layout views into its fields and attaches three click
 * handlers, then clears those fields again on unbind. bind looks up each view by id through the
 * Finder and casts it to the field's type. The string passed with each lookup names the field or
 * method that needs the view. Three views get a listener that calls back into the fragment: the
 * one-click register text, the manual-location row and the back button.
 */
package panda.app.householdpowerplants.view.registerps;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

import panda.app.householdpowerplants.ui.CustomFrameLayout4Scroll;
import panda.app.householdpowerplants.ui.nicespinner.NiceSpinner;
import panda.app.householdpowerplants.ui.searchableSpinner.SearchableSpinner;

/**
 * Typed on T, so one binder serves RegisterPsFragment and any subclass of it.
 */
public class RegisterPsFragment$$ViewBinder<T extends RegisterPsFragment> implements ButterFork.ViewBinder<T> {
  @Override public void bind(final ButterFork.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each setOnClickListener call below depends on it
    // still holding the view found just before.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.svMain, "field 'svMain'");
    target.svMain = finder.castView(view, R.id.svMain, "field 'svMain'");
    view = (View) finder.findRequiredView(source, R.id.etSn, "field 'etSn'");
    target.etSn = finder.castView(view, R.id.etSn, "field 'etSn'");
    view = (View) finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = (View) finder.findRequiredView(source, R.id.etPsName, "field 'etPsName'");
    target.etPsName = finder.castView(view, R.id.etPsName, "field 'etPsName'");
    view = (View) finder.findRequiredView(source, R.id.etPhoneNum, "field 'etPhoneNum'");
    target.etPhoneNum = finder.castView(view, R.id.etPhoneNum, "field 'etPhoneNum'");
    view = (View) finder.findRequiredView(source, R.id.iv_phone, "field 'iv_phone'");
    target.iv_phone = finder.castView(view, R.id.iv_phone, "field 'iv_phone'");
    view = (View) finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.etEmail, "field 'etEmail'");
    view = (View) finder.findRequiredView(source, R.id.iv_email, "field 'iv_email'");
    target.iv_email = finder.castView(view, R.id.iv_email, "field 'iv_email'");
    view = (View) finder.findRequiredView(source, R.id.nspPsType, "field 'nspPsType'");
    target.nspPsType = finder.castView(view, R.id.nspPsType, "field 'nspPsType'");
    // This description names both a field and a method because this view is stored in a field and
    // also given a click handler.
    view = (View) finder.findRequiredView(source, R.id.tvOneKeyRegister, "field 'tvOneKeyRegister' and method 'onkeyToRegisterPs'");
    target.tvOneKeyRegister = finder.castView(view, R.id.tvOneKeyRegister, "field 'tvOneKeyRegister'");
    // The anonymous listener captures the final target, so the fragment method runs when the click
    // happens, not during bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onkeyToRegisterPs();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ssp_country, "field 'mSspCountry'");
    target.mSspCountry = finder.castView(view, R.id.ssp_country, "field 'mSspCountry'");
    view = (View) finder.findRequiredView(source, R.id.ssp_plant_timezone, "field 'mSspTimezone'");
    target.mSspTimezone = finder.castView(view, R.id.ssp_plant_timezone, "field 'mSspTimezone'");
    view = (View) finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
    view = (View) finder.findRequiredView(source, R.id.rlHandleLocated, "field 'rlHandleLocated' and method 'handleLocate'");
    target.rlHandleLocated = finder.castView(view, R.id.rlHandleLocated, "field 'rlHandleLocated'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleLocate();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cfls_map, "field 'mCFLSMap'");
    target.mCFLSMap = finder.castView(view, R.id.cfls_map, "field 'mCFLSMap'");
    // The back button is looked up only to attach its listener; no field is set for it, so unbind
    // has nothing to clear.
    view = (View) finder.findRequiredView(source, R.id.btn_goback, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exit();
      }
    });
  }
  /**
   * Nulls the sixteen fields that bind assigned. The listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.svMain = null;
    target.etSn = null;
    target.etPassword = null;
    target.etPsName = null;
    target.etPhoneNum = null;
    target.iv_phone = null;
    target.etEmail = null;
    target.iv_email = null;
    target.nspPsType = null;
    target.tvOneKeyRegister = null;
    target.mSspCountry = null;
    target.mSspTimezone = null;
    target.tvLocation = null;
    target.rlHandleLocated = null;
    target.mCFLSMap = null;
  }
}
