/*
 * Connects a RegisterFragment to its inflated views. bind finds each required view by resource id
 * in source, casts it to the type of the matching field and stores it on target. For the three
 * buttons it also installs a debouncing click listener that calls back exit, getVerCode or
 * register. unbind drops the eight stored view references again but leaves the listeners on the
 * views.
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

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterFork.ViewBinder<T>
{

    @Override
    public void bind(final ButterFork.Finder finder, final T target, Object source)
    {
        // The string argument names the field for the error reported when the id is missing from
        // the layout or the view has the wrong type.
        target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        View view;
        // One lookup feeds both the field and the listener, so the View that is stored is the same
        // one that reacts to clicks.
        view = finder.findRequiredView(source, R.id.btn_goback, "field 'mBtnGoback' and method 'exit'");
        target.mBtnGoback = finder.castView(view, R.id.btn_goback, "field 'mBtnGoback'");
        // The debouncing listener filters rapid repeat taps before forwarding the click to exit.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.exit();
            }
        });

        target.mEtPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'");

        target.mEtVerCode = finder.castView(finder.findRequiredView(source, R.id.et_ver_code, "field 'mEtVerCode'"), R.id.et_ver_code, "field 'mEtVerCode'");

        view = finder.findRequiredView(source, R.id.btn_get_ver_code, "field 'mBtnGetVerCode' and method 'getVerCode'");
        target.mBtnGetVerCode = finder.castView(view, R.id.btn_get_ver_code, "field 'mBtnGetVerCode'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.getVerCode();
            }
        });

        target.mEtPass = finder.castView(finder.findRequiredView(source, R.id.et_pass, "field 'mEtPass'"), R.id.et_pass, "field 'mEtPass'");

        target.mEtPassComfirm = finder.castView(finder.findRequiredView(source, R.id.et_pass_comfirm, "field 'mEtPassComfirm'"), R.id.et_pass_comfirm, "field 'mEtPassComfirm'");

        view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'register'");
        target.mBtnRegister = finder.castView(view, R.id.btn_register, "field 'mBtnRegister'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.register();
            }
        });

    }

    @Override
    public void unbind(T target)
    {
        target.mTvTitle = null;
        target.mBtnGoback = null;
        target.mEtPhone = null;
        target.mEtVerCode = null;
        target.mBtnGetVerCode = null;
        target.mEtPass = null;
        target.mEtPassComfirm = null;
        target.mBtnRegister = null;
    }

}
