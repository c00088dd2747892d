/*
 * Connects a MyFragment to the views of its layout and later releases them. The constructor finds
 * each view by id inside source and stores it in a field of the fragment. Clicks on seven views
 * are all routed to the fragment's single onViewClicked method, which receives the clicked view
 * and can tell them apart by it. unbind undoes all of this: it clears the fragment fields and the
 * click listeners. It works only once for each binding and only after the constructor has run.
 */
package com.elmelin.householdpowerplants.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelin.householdpowerplants.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means unbind has already run.
   */
  private MyFragment target;

  /**
   * These fields keep the clickable views so that unbind can remove their listeners; tvStoreView
   * is the only reference to the store view, because the fragment has no field for it.
   */
  private View clStationView;
  private View tvWifiView;
  private View tvFaqView;
  private View tvSettingView;
  private View tvNoticeView;
  private View tvElectronicCardView;
  private View tvStoreView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // type; the quoted text names the field in that error.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvMyStation = Utils.findRequiredViewAsType(source, R.id.tv_my_station, "field 'tvMyStation'", TextView.class);
    // Each clickable view is first found as a plain View and then cast, so the same object fills
    // the fragment field and also carries the listener.
    view = Utils.findRequiredView(source, R.id.cl_station, "field 'clStation' and method 'onViewClicked'");
    target.clStation = Utils.castView(view, R.id.cl_station, "field 'clStation'", ConstraintLayout.class);
    clStationView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wifi, "field 'tvWifi' and method 'onViewClicked'");
    target.tvWifi = Utils.castView(view, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    tvWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq, "field 'tvFaq' and method 'onViewClicked'");
    target.tvFaq = Utils.castView(view, R.id.tv_faq, "field 'tvFaq'", TextView.class);
    tvFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_electronic_card, "field 'tvElectronicCard' and method 'onViewClicked'");
    target.tvElectronicCard = Utils.castView(view, R.id.tv_electronic_card, "field 'tvElectronicCard'", TextView.class);
    tvElectronicCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The store view has no fragment field, only the click handler, so it is never cast.
    view = Utils.findRequiredView(source, R.id.tv_store, "method 'onViewClicked'");
    tvStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call to unbind fails here, before it can touch a fragment that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other steps, so even if a later step throws, another call to
    // unbind stops at the check above.
    this.target = null;

    // After this, the fragment no longer holds any views from this layout; reading these fields
    // gives null.
    target.ivBg = null;
    target.tvName = null;
    target.ivHead = null;
    target.tvNumber = null;
    target.tvMobile = null;
    target.tv1 = null;
    target.tvMyStation = null;
    target.clStation = null;
    target.tvWifi = null;
    target.tvFaq = null;
    target.tvSetting = null;
    target.tvNotice = null;
    target.tvElectronicCard = null;

    // Removing each listener means the views no longer hold the anonymous handlers, and through
    // them, the fragment.
    clStationView.setOnClickListener(null);
    clStationView = null;
    tvWifiView.setOnClickListener(null);
    tvWifiView = null;
    tvFaqView.setOnClickListener(null);
    tvFaqView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    tvElectronicCardView.setOnClickListener(null);
    tvElectronicCardView = null;
    tvStoreView.setOnClickListener(null);
    tvStoreView = null;
  }
}
