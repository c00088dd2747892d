/*
 * Binds a ResetPasswordFragment to its views. The title, back button, account field and
 * serial-number field are looked up by id, cast and stored. The back and reset buttons get
 * debouncing listeners that call exit and resetPassword, and unbind clears the four stored fields.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class ResetPasswordFragment$$ViewBinder<T extends ResetPasswordFragment> implements ButterFork.ViewBinder<T>{

    @Override
    public void bind(final ButterFork.Finder finder, final T target, Object source) {

        // Each call passes the field name, which is used in the error raised when the id is
        // missing or the view type does not match.
        target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        View view;
        view = finder.findRequiredView(source, R.id.btn_goback, "field 'mBtnGoback' and method 'exit'");
        target.mBtnGoback = finder.castView(view, R.id.btn_goback, "field 'mBtnGoback'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.exit();
            }
        });
        target.mEtAccount = finder.castView(finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'"), R.id.et_account, "field 'mEtAccount'");
        target.mEtSn = finder.castView(finder.findRequiredView(source, R.id.et_sn, "field 'mEtSn'"), R.id.et_sn, "field 'mEtSn'");

        ((View) finder.findRequiredView(source, R.id.btn_reset_password, "method 'resetPassword'")).setOnClickListener(new DebouncingOnClickListener() {
            // Forwards a debounced click on the reset button to resetPassword; the button itself
            // is not kept in a field, which is why unbind clears only four.
            @Override
            public void doClick(View p0) {
                target.resetPassword();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mBtnGoback = null;
        target.mEtAccount = null;
        target.mEtSn = null;
    }
}
