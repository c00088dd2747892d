/*
 * Shows the registration screen with the fragment_register layout and sets its title once the view
 * exists. The generated binder wires the back, get-code and register buttons to exit, getVerCode
 * and register. None of these handlers reads the phone, code or password fields: getVerCode only
 * shows a message and register only opens MainActivity.
 */
package panda.app.householdpowerplants.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;

import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.IntentUtil;
import panda.app.householdpowerplants.MainActivity;

public class RegisterFragment extends BaseFragment
{
    @Bind("tv_title")
    TextView mTvTitle;
    @Bind("btn_goback")
    ImageView mBtnGoback;
    @Bind("et_phone")
    EditText mEtPhone;
    @Bind("et_ver_code")
    EditText mEtVerCode;
    @Bind("btn_get_ver_code")
    TextView mBtnGetVerCode;
    @Bind("et_pass")
    EditText mEtPass;
    @Bind("et_pass_comfirm")
    EditText mEtPassComfirm;
    @Bind("btn_register")
    Button mBtnRegister;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_register;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Relies on mTvTitle having been bound by the time super.onCreateView returns; otherwise
        // this line would throw.
        mTvTitle.setText(getString(R.string.I18N_COMMON_REGISTRATION_AND_BINDING));
        return view;
    }

    @Override
    @OnClick("btn_goback")
    public void exit()
    {
        super.exit();
    }

    @OnClick("btn_get_ver_code")
    public void getVerCode()
    {
        DevUtil.showInfo(getActivity(), getString(R.string.I18N_COMMON_GETCODE));
    }

    @OnClick("btn_register")
    public void register()
    {
        // Goes straight to MainActivity; the values entered in the form are not read here.
        IntentUtil.gotoActivity(getActivity(),MainActivity.class);
    }
}
