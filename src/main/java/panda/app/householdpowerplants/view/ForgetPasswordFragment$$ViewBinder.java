/*
 * Connects a ForgetPasswordFragment to the views of its layout. bind looks up each view by
 * resource id through the finder, casts it into the matching field, and attaches debounced click
 * listeners that call exit, getVerCode and resetPassword on the target. unbind clears the same
 * seven fields, so it belongs after bind, once the fragment's views are no longer used. The
 * strings passed to the finder name the field and method that need each view, for the error raised
 * when a required view is missing or has the wrong type.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class ForgetPasswordFragment$$ViewBinder<T extends ForgetPasswordFragment> implements ButterFork.ViewBinder<T> {
    public ForgetPasswordFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterFork.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is absent, so every field
        // set here can be used without a null check.
        view = (View)finder.findRequiredView(source, R.id.tv_title, "field \'mTvTitle\'");
        target.mTvTitle = (TextView)finder.castView(view, R.id.tv_title, "field \'mTvTitle\'");
        // The found view is reused for both the field and the listener, so the listener sits on
        // the same view stored in mBtnGoback.
        view = (View)finder.findRequiredView(source, R.id.btn_goback, "field \'mBtnGoback\' and method \'exit\'");
        target.mBtnGoback = (ImageView)finder.castView(view, R.id.btn_goback, "field \'mBtnGoback\'");
        // The debouncing listener keeps a fast double tap from running exit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.exit();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.et_phone, "field \'mEtPhone\'");
        target.mEtPhone = (EditText)finder.castView(view, R.id.et_phone, "field \'mEtPhone\'");
        view = (View)finder.findRequiredView(source, R.id.et_ver_code, "field \'mEtVerCode\'");
        target.mEtVerCode = (EditText)finder.castView(view, R.id.et_ver_code, "field \'mEtVerCode\'");
        view = (View)finder.findRequiredView(source, R.id.btn_get_ver_code, "field \'mBtnGetVerCode\' and method \'getVerCode\'");
        // The verification-code control is stored as a TextView, so the layout only has to supply
        // a TextView or a subclass of it.
        target.mBtnGetVerCode = (TextView)finder.castView(view, R.id.btn_get_ver_code, "field \'mBtnGetVerCode\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.getVerCode();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.et_pass, "field \'mEtPass\'");
        target.mEtPass = (EditText)finder.castView(view, R.id.et_pass, "field \'mEtPass\'");
        view = (View)finder.findRequiredView(source, R.id.btn_reset_password, "field \'mBtnResetPassword\' and method \'resetPassword\'");
        target.mBtnResetPassword = (Button)finder.castView(view, R.id.btn_reset_password, "field \'mBtnResetPassword\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.resetPassword();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.mTvTitle = null;
        target.mBtnGoback = null;
        target.mEtPhone = null;
        target.mEtVerCode = null;
        target.mBtnGetVerCode = null;
        target.mEtPass = null;
        target.mBtnResetPassword = null;
    }
}
