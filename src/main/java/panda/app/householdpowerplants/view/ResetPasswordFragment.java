/*
 * Lets a user request a password reset by e-mail account and plant serial number. resetPassword
 * checks the two inputs, then runs a SimpleSafeTask that sends the request in the background and
 * handles the reply on completion. On success it shows the new password, records the account,
 * opens LoginActivity, clears the session, leaves this screen and posts a FinishModelEvent.
 */
package panda.app.householdpowerplants.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;

import de.greenrobot.event.EventBus;

import lib.LoadingDialogs;

import panda.android.lib.base.control.SimpleSafeTask;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.IntentUtil;
import panda.android.lib.base.util.TextUtil;
import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.model.ResetPwdResultInfo;
import panda.app.householdpowerplants.utils.DeviceUtils;

public class ResetPasswordFragment extends BaseFragment
{
    @Bind("tv_title")
    TextView mTvTitle;
    @Bind("btn_goback")
    ImageView mBtnGoback;
    @Bind("et_account")
    EditText mEtAccount;
    @Bind("et_sn")
    EditText mEtSn;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_reset_password;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v= super.onCreateView(inflater, container, savedInstanceState);
        mTvTitle.setText(R.string.I18N_COMMON_RESET_PASSWORD);
        if( null != SessionManager.getSession()){
        }
        return v;
    }

    @Override
    @OnClick("btn_goback")
    public void exit()
    {
        super.exit();
    }
    @OnClick("btn_reset_password")
    public void resetPassword(){
        // Both values are final because the anonymous task below captures them for the background
        // request and for the success path.
        final String account = mEtAccount.getText().toString();
        final String sn = mEtSn.getText().toString();
        // Checks run in order and stop at the first failure: empty account, then an account that
        // is not an e-mail address, then an empty serial. For example, an empty account shows only
        // the mail_hint message even if the serial is also empty.
        if(TextUtil.isNull(account)){
            DevUtil.showInfo(getContext(),getString(R.string.mail_hint));
            return;
        }
        if(!TextUtil.isEmail(account)){
            DevUtil.showInfo(getContext(),getString(R.string.mail_fail));
            return;
        }
        if(TextUtil.isNull(sn)){
            DevUtil.showInfo(getContext(),getString(R.string.I18N_COMMON_PLANT_SN_HINT));
            return;
        }
        // The loading dialog is created here on the UI thread and handed to the task.
        new SimpleSafeTask(getContext(), LoadingDialogs.show(getContext(), false,
                getResources().getString(panda.android.lib.R.string.I18N_COMMON_LOAD))){
            @Override
            protected Object doInBackgroundSafely() {
                return requestResetPassword();
            }

            @Override
            protected void onPostExecuteSafely(Object result, Exception e) {
                showResetResult((ResetPwdResultInfo) result,e);
            }
            protected ResetPwdResultInfo requestResetPassword(){
                ResetPwdResultInfo.Request requestReset = new ResetPwdResultInfo.Request();
                requestReset.setSn(sn);
                requestReset.setLanguage(DeviceUtils.getLanguage(getContext()));
                requestReset.setUser_account(account);
                // Runs off the UI thread; the request carries the serial, the device language and
                // the account.
                return RepositoryCollection.resetPwd(requestReset,getContext());
            }
            protected void showResetResult(ResetPwdResultInfo result, Exception e){
                // Runs the base completion handling before reacting to the reply.
                super.onPostExecuteSafely(result,e);
                // A null result skips all feedback here.
                if(null != result){
                    // Only an is_success of exactly 1 counts as success; any other value shows the
                    // message returned by the server.
                    if(1 == result.getResult_data().getIs_success()) {
                        DevUtil.showInfo(getContext(),
                                ResetPasswordFragment.this.getString(R.string.I18N_COMMON_PASSWORD_RESET) + result.getResult_data().getPassword());
                        // 密码重置成功，跳转到登录界面。
                        SessionManager.saveResetAccount(account);
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        // The account extra is read from the current user before clearSession runs
                        // two lines below, so this order must be kept.
                        intent.putExtra("intent_account", SessionManager.getCurrentUser().getUser_account());
                        IntentUtil.startActivity(getContext(), intent);
                        SessionManager.clearSession();
                        ResetPasswordFragment.this.exit();
                        // Posted last so that subscribers on the default EventBus learn that the
                        // reset has finished.
                        EventBus.getDefault().post(new FinishModelEvent());
                    }else{
                        DevUtil.showInfo(getContext(),result.getResult_data().getMsg());
                    }
                }
            }
        }.execute();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
