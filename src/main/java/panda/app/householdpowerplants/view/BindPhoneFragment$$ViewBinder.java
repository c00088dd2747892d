/*
 * Wires a BindPhoneFragment to its inflated view tree. bind finds each required view through the
 * finder, casts it and stores it in the target's package-visible fields. It also attaches
 * debouncing click listeners that call the target's getVerCode, exit and unbind. unbind nulls only
 * the four stored fields and leaves the listeners on their views.
 */
package panda.app.householdpowerplants.view;

import android.view.View;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class BindPhoneFragment$$ViewBinder<T extends BindPhoneFragment> implements ButterFork.ViewBinder<T> {
  @Override public void bind(final ButterFork.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.et_phone, "field 'edtPhone'");
    // This view is both stored in a field and given a click handler, so its description names both
    // uses in case the lookup fails.
    view = finder.findRequiredView(source, R.id.btn_get_ver_code, "field 'mBtnGetVerCode' and method 'getVerCode'");
    target.mBtnGetVerCode = finder.castView(view, R.id.btn_get_ver_code, "field 'mBtnGetVerCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerCode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_validate, "field 'edtValidate'");
    target.edtValidate = finder.castView(view, R.id.et_validate, "field 'edtValidate'");
    // The back and switch buttons get click handlers only; neither is stored in a field.
    view = finder.findRequiredView(source, R.id.btn_goback, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.switch_btn, "method 'unbind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unbind();
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind still hold the target.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.edtPhone = null;
    target.mBtnGetVerCode = null;
    target.edtValidate = null;
  }
}
