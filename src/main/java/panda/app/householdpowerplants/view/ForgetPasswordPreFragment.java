/*
 * Offers two ways to recover a password: one button opens ForgetPasswordActivity and the other
 * opens ResetPasswordActivity, while the back arrow exits. Button visibility is worked out again
 * on every onResume. With no session user both buttons show. With a user, each button shows only
 * if DeviceUtils.hasPrivilege grants its own code.
 */
package panda.app.householdpowerplants.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;

import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.IntentUtil;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.utils.DeviceUtils;

public class ForgetPasswordPreFragment extends BaseFragment {

    @Bind("tv_title")
    TextView mTvTitle;


    @Bind("phone_btn")
    Button byPhoneBtn;
    /**
     * This button is bound to email_btn and opens ResetPasswordActivity.
     */
    @Bind("email_btn")
    Button resetBtn;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forget_password_pre;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        doLayout();
        return view;
    }

    private void doLayout() {
        // Uses the bound title field, so this runs after super.onCreateView inside onCreateView.
        mTvTitle.setText(R.string.forget_title);
    }

    @OnClick("btn_goback")
    @Override
    public void exit() {
        super.exit();
    }

    @OnClick("phone_btn")
    public void phone() {
        IntentUtil.gotoActivity(getContext(),ForgetPasswordActivity.class );
    }

    @OnClick("email_btn")
    public void email(){
        IntentUtil.gotoActivity(getContext(),ResetPasswordActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a session user there is nothing to check privileges against, so both options
        // stay visible.
        if(SessionManager.getUserInfo()==null){
            byPhoneBtn.setVisibility(View.VISIBLE);
            resetBtn.setVisibility(View.VISIBLE);
        }else {
            // Each button has its own privilege code; without it the button is GONE and takes no
            // layout space.
            if(!DeviceUtils.hasPrivilege("800902100100100")){
                byPhoneBtn.setVisibility(View.GONE);
            }else{
                byPhoneBtn.setVisibility(View.VISIBLE);
            }

            if(!DeviceUtils.hasPrivilege("800902100100101")){
                resetBtn.setVisibility(View.GONE);
            }else{
                resetBtn.setVisibility(View.VISIBLE);
            }
        }
    }
}
