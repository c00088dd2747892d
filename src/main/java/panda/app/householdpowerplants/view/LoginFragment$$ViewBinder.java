/*
 * Connects a LoginFragment to its layout views and click handlers. `bind` looks up each required
 * view by resource id through the Finder and casts it to the field's type. It stores the view on
 * the target and attaches click listeners that call the fragment's handler methods. `unbind`
 * clears the thirteen view fields that `bind` filled, so the fragment drops its view references
 * after teardown. Each lookup passes a description string naming the field or method that needs
 * the view.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

/**
 * The type bound lets one binder serve LoginFragment or any subclass, since it only touches
 * members declared on LoginFragment.
 */
public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterFork.ViewBinder<T> {
    @Override
    public void bind(final ButterFork.Finder finder, final T target, Object source) {
        // One local is reused for each view that both fills a field and gets a click listener,
        // because the listener is attached to the found view after the cast.
        View view;
        view = (View) finder.findRequiredView(source, R.id.img_modBus, "field 'mImgModBus' and method 'showPopupWindow'");
        target.mImgModBus = (ImageView) finder.castView(view, R.id.img_modBus, "field 'mImgModBus'");
        // `target` is final so this anonymous listener can reach the fragment later; `doClick`
        // forwards the tap on the image to `showPopupWindow`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopupWindow();
            }
        });
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mEtPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'");
        target.mEtPass = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_pass, "field 'mEtPass'"), R.id.et_pass, "field 'mEtPass'");
        view = (View) finder.findRequiredView(source, R.id.btn_forget_pass, "field 'mBtnForgetPass' and method 'forgetPass'");
        // The `btn_forget_pass` id is cast to TextView to match the declared field type.
        target.mBtnForgetPass = (TextView) finder.castView(view, R.id.btn_forget_pass, "field 'mBtnForgetPass'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgetPass();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'login'");
        target.mBtnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.login_lly, "field 'login_lly' and method 'randomLogin'");
        target.login_lly = (LinearLayout) finder.castView(view, R.id.login_lly, "field 'login_lly'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.randomLogin();
            }
        });
        target.mask_lly = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.mask_lly, "field 'mask_lly'"), R.id.mask_lly, "field 'mask_lly'");
        view = (View) finder.findRequiredView(source, R.id.btn_register, "field 'mLlRegister' and method 'onKeyRegister'");
        // The `btn_register` id is bound to a LinearLayout field, so the clickable register area
        // is a layout rather than a Button.
        target.mLlRegister = (LinearLayout) finder.castView(view, R.id.btn_register, "field 'mLlRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onKeyRegister();
            }
        });
        // These four views are stored as plain View, so no cast is needed; the fragment only
        // toggles their enabled state when focus moves.
        target.mLine1 = (View) finder.findRequiredView(source, R.id.line_1, "field 'mLine1'");
        target.mLine2 = (View) finder.findRequiredView(source, R.id.line_2, "field 'mLine2'");
        target.mAcIcon = (View) finder.findRequiredView(source, R.id.ac_icon, "field 'mAcIcon'");
        target.mPwIcon = (View) finder.findRequiredView(source, R.id.pw_icon, "field 'mPwIcon'");
        // `btn_modbus` gets a click handler but no field, which is why `unbind` has nothing to
        // clear for it.
        view = (View) finder.findRequiredView(source, R.id.btn_modbus, "method 'modBus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modBus();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that `bind` assigned; the click listeners stay on the views and still
        // reference the target through them.
        target.mImgModBus = null;
        target.mTvTitle = null;
        target.mEtPhone = null;
        target.mEtPass = null;
        target.mBtnForgetPass = null;
        target.mBtnLogin = null;
        target.login_lly = null;
        target.mask_lly = null;
        target.mLlRegister = null;
        target.mLine1 = null;
        target.mLine2 = null;
        target.mAcIcon = null;
        target.mPwIcon = null;

    }
}
