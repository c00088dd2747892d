/*
 * Reuses AuthenticationFragment's inputs for changing the account's phone number. initData turns
 * the account field into a numeric new-phone input and relabels the next button. onNextClick sends
 * the phone and code to the bind/unbind request in a SimpleSafeTask. On success it logs out,
 * clears the saved username and opens the login screen prefilled with the new number. A failed or
 * null result re-enables the button and cancels the countdown.
 */
package panda.app.householdpowerplants.view;

import android.content.Intent;
import android.text.InputType;

import com.elmelin.householdpowerplants.R;

import lib.LoadingDialogs;

import panda.android.lib.base.control.SimpleSafeTask;
import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.IntentUtil;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.Bind_UnBindNetResultInfo;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.PreferenceUtil;

public class ChangePhoneFragment extends AuthenticationFragment {
    @Override
    protected void onVisible() {
        // Opens the soft keyboard on the phone field each time the fragment becomes visible.
        DevUtil.showImm(mEtAccount);
    }

    @Override
    protected void initData() {
        mType = 0;
        mEtAccount.setHint(R.string.new_phone_hint);
        mTvPwdHint.setText(R.string.I18N_COMMON_PHONE_ERR);
        mEtAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
        mBtnNext.setText(R.string.change);
    }

    @Override
    protected void onNextClick() {
        // No local validation here; both values go to the server as typed, only trimmed.
        final String phone = mEtAccount.getText().toString().trim();
        final String validateCode = mEtVerCode.getText().toString().trim();
        // Blocks repeat submits while the request runs; only the failure branches below re-enable
        // it, because success leaves the screen.
        mBtnNext.setClickable(false);

        new SimpleSafeTask<Bind_UnBindNetResultInfo>(
                getActivity(), LoadingDialogs.createLoadingDialog(getActivity(), false,
                getResources().getString(panda.android.lib.R.string.I18N_COMMON_LOAD))) {

            @Override
            protected Bind_UnBindNetResultInfo doInBackgroundSafely() {
                return requestBindUnbind();
            }

            @Override
            protected void onPostExecuteSafely(Bind_UnBindNetResultInfo result, Exception e) {
                handleBindResult(result, e);
            }

            protected Bind_UnBindNetResultInfo requestBindUnbind() {
                Bind_UnBindNetResultInfo.Request request = new Bind_UnBindNetResultInfo.Request();
                request.setUser_id(SessionManager.getUserInfo().getSuid());
                request.setValidate_code(validateCode);
                request.setLanguage(DeviceUtils.getLanguage(getContext()));
                request.setMobile_tel(phone);
                request.setToken(SessionManager.getUserInfo().getToken());
                return RepositoryCollection.bind_unbind(request, ChangePhoneFragment.this.getActivity());
            }

            protected void handleBindResult(Bind_UnBindNetResultInfo result, Exception e) {
                // Called explicitly because this override replaces the base post-execute step.
                super.onPostExecuteSafely(result, e);
                if (result != null) {
                    if (result.getResult_code() == 1 && result.getResult_data().getState() == 1) {
                        DevUtil.showInfo(getContext(), result.getResult_data().getMsg());
                        mySMSTimer.cancel();
                        goToLogin(phone);
                    }else {
                        mBtnNext.setClickable(true);
                        cancelTimer();
                    }
                    DevUtil.showInfo(getContext(), result.getResult_data().getMsg());
                } else {
                    mBtnNext.setClickable(true);
                    cancelTimer();
                    // A null result is shown as a network-access failure.
                    DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_NET_CANNOT_ACCESS));
                }
            }
        }.execute();
    }

    private void goToLogin(String phone) {
        // Ends the old session and blanks the stored username before login, so the new number
        // passed as intent_account is used.
        SessionManager.logout();
        PreferenceUtil.putString("username", "");
        Intent loginIntent = new Intent(getContext(), LoginActivity.class);
        loginIntent.putExtra("intent_account", phone);
        // If LoginActivity is already in the task, the activities above it are closed and it is
        // brought forward.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //设置activity栈顺序
        IntentUtil.startActivity(getContext(), loginIntent);
        // Finishes the hosting activity so the change screen is not left on the back stack.
        getActivity().finish();
    }
}
