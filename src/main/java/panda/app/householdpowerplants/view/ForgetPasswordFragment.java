/*
 * Lets a user reset a forgotten password with a phone number, an SMS code and a new password.
 * getVerCode validates the number and posts the code request. It shows a blocking loading dialog
 * until the callback finishes, and on success startTimer runs a 60-second countdown that keeps the
 * code button unclickable. resetPassword checks all three inputs in order, then runs a background
 * task that sends the change request. On success that task saves the account, resets the session,
 * opens LoginActivity and posts FinishModelEvent. mySMSTimer and mProgressDialog are shared
 * between the click handlers and their callbacks, and onDestroy stops the timer.
 */
package panda.app.householdpowerplants.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;
import com.tengpangzhi.cloudview.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import panda.android.lib.base.control.SimpleSafeTask;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.IntentUtil;
import panda.android.lib.base.util.Log;
import panda.android.lib.base.util.TextUtil;
import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.GetSmscodeNetResultInfo;
import panda.app.householdpowerplants.model.ModifyUserPasswdNetResultInfo;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.utils.InputUtils;
import panda.app.householdpowerplants.utils.DeviceUtils;

import lib.LoadingDialogs;

public class ForgetPasswordFragment extends BaseFragment {

    /**
     * Holds the whole seconds left in the running countdown, rewritten on every tick.
     */
    private long currentTime;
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
    @Bind("btn_reset_password")
    Button mBtnResetPassword;
    /**
     * Replaced by a new timer each time a code request succeeds; onDestroy cancels whichever one
     * is current.
     */
    private CodeCountdownTimer mySMSTimer; //短信倒计时
    /**
     * Created in getVerCode after the request is posted, and closed either by onFinished or by a
     * successful parse.
     */
    protected LoadingDialog mProgressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forget_password;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // doLayout writes to the view fields, so it must follow super.onCreateView.
        doLayout();
        return view;
    }

    private void doLayout() {
        mTvTitle.setText(R.string.forget_title);
        if (null != SessionManager.getUserInfo()) {
            // The phone is prefilled only when a session user exists; an empty stored phone
            // becomes "".
            mEtPhone.setText(DeviceUtils.isEmpty((CharSequence) (SessionManager.getUserInfo().getPhone())) ? "" : SessionManager.getUserInfo().getPhone());
        }
        InputUtils.setupInput(mEtPass);

        mEtPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//密码隐藏
        // The typeface is reset after the input type because switching to a password input type
        // can change the field's font.
        mEtPass.setTypeface(Typeface.DEFAULT);
    }


    /**
     * Accepts 6 to 12 ASCII letters and digits that mix both kinds. For example "abc123" passes,
     * "123456" fails as digits only, "abcdef" fails as letters only, "ab12" is too short and
     * "abc_123" fails on the underscore.
     */
    public boolean validatePass(String str) {
        boolean isLetterNum = Pattern.matches("^[0-9a-zA-Z]{6,12}$", str);//是数字和字母组合
        boolean onlyNum = Pattern.matches("^[0-9]{6,12}$", str);// 只有数字
        boolean onlyLetter = Pattern.matches("^[a-zA-Z]{6,12}$", str);//只有字母
        return (isLetterNum && !onlyNum && !onlyLetter);
    }

    /**
     * Bound to the back arrow, and also called after a successful reset to close this screen.
     */
    @OnClick("btn_goback")
    @Override
    public void exit() {
        super.exit();
    }

    //验证码
    @OnClick("btn_get_ver_code")
    public void getVerCode() {
        // Checks run in order: empty first, then phone format. Either failure shows a message and
        // sends nothing.
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            DevUtil.showInfo(getActivity(), getString(R.string.I18N_COMMON_PHONE_HINT));
            return;
        } else if (!TextUtil.isPhone(phone)) {
            DevUtil.showInfo(getActivity(), getString(R.string.I18N_COMMON_PHONE_ERR));
            return;
        } else {
            GetSmscodeNetResultInfo.Request request = new GetSmscodeNetResultInfo.Request();
            // The user id goes into the request only for a session user with a non-empty suid;
            // otherwise only the phone is sent.
            if (null != SessionManager.getUserInfo() && !TextUtils.isEmpty(SessionManager.getUserInfo().getSuid())) {
                request.setUser_id(SessionManager.getUserInfo().getSuid());
            }
            request.setMobile_tel(phone);
            // The post call returns at once, so the dialog below is shown while the request is
            // still pending.
            org.xutils.x.http().post(RepositoryCollection.getRequestParams(request, getActivity()), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    parseSmsResult(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Also reached from parseSmsResult with a null exception, so every failure
                    // path shows the same send-failed message.
                    DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_CODE_SEND_FAIL));
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    // Runs after success and after failure alike, so the loading dialog closes
                    // whatever the outcome.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.cancel();
                    }
                }

                // Success needs result_code "1" and result_data.state "1". For example,
                // {"result_code":"1","result_data":{"state":"0","msg":"busy"}} shows "busy". A
                // result_code of "0", or a missing result_data that makes getJSONObject throw,
                // falls back to onError.
                public void parseSmsResult(String response) {
                    Log.d("getRequestParams",response);
                    try {
                        JSONObject root = new JSONObject(response);
                        if ("1".equals(root.optString("result_code"))) {
                            JSONObject result = root.getJSONObject("result_data");
                            if ("1".equals(result.optString("state"))) {
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.cancel();
                                }
                                //更改获取验证码的按钮
                                startTimer();
                                DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_CODE_SEND_SUCCESS));
                            } else {
                                DevUtil.showInfo(getContext(), result.optString("msg"));
                            }
                        } else {
                            onError(null, false);
                        }
                    } catch (JSONException e) {
                        onError(null, false);
                    }
                }
            });

            //显示获取验证码的进度框
            mProgressDialog = new LoadingDialog(getContext(), getString(R.string.I18N_COMMON_GETCODE));
            // The dialog cannot be dismissed by the user, so they wait until the callback closes
            // it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

    }


    /**
     * An inner class, so its callbacks update this fragment's code button and read the phone field
     * directly.
     */
    public class CodeCountdownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates; for example 45300 ms left becomes 45 in both the field
            // and the button label.
            currentTime = millisUntilFinished / 1000;
            mBtnGetVerCode.setText(getString(R.string.I18N_COMMON_RESEND_AFTER_SECONDS, "" + millisUntilFinished / 1000));

        }

        @Override
        public void onFinish() {
            // The button is re-enabled only if the phone field still holds a valid number;
            // otherwise it stays unclickable in the muted color.
            mBtnGetVerCode.setText(R.string.I18N_COMMON_GETCODE);

            String phone = mEtPhone.getText().toString();
            if (!TextUtil.isNull(phone) && TextUtil.isPhone(phone)) {
                mBtnGetVerCode.setClickable(true);
                mBtnGetVerCode.setTextColor(getResources().getColor(R.color.text_color));

            } else {
                mBtnGetVerCode.setClickable(false);
                mBtnGetVerCode.setTextColor(getResources().getColor(R.color.text_color_normal_1));
            }

            mySMSTimer.cancel();
        }
    }

    public void startTimer() {
        // The countdown lasts 60 000 ms and ticks every 1 000 ms, so the label counts down about
        // once per second.
        mySMSTimer = new CodeCountdownTimer(60 * 1000, 1000);
        mySMSTimer.start();
        // The button is disabled at once so no second request can start before the countdown ends.
        mBtnGetVerCode.setClickable(false);
        mBtnGetVerCode.setTextColor(getResources().getColor(R.color.text_color_normal_1));
    }


    @OnClick("btn_reset_password")
    public void resetPassword() {
        // Checks run in this order: phone empty, phone format, code, password empty, then password
        // rule. The first failure shows a message and returns before any request is made.
        final String phone = mEtPhone.getText().toString();
        final String code = mEtVerCode.getText().toString();
        final String password = mEtPass.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            DevUtil.showInfo(getActivity(), getString(R.string.I18N_COMMON_PHONE_HINT));
            return;
        } else if (!TextUtil.isPhone(phone)) {
            DevUtil.showInfo(getActivity(), getString(R.string.I18N_COMMON_PHONE_ERR));
            return;
        } else if (TextUtil.isNull(code)) {
            DevUtil.showInfo(getActivity(), getString(R.string.code_toast));
            return;
        } else if (TextUtil.isNull(password)) {
            DevUtil.showInfo(getActivity(), getString(R.string.I18N_COMMON_PLEASE_ENTER_PASSWORD));
            return;
        } else if (!validatePass(password)) {
            Toast.makeText(getActivity(), R.string.I18N_COMMON_PASS_ERR, Toast.LENGTH_LONG).show();
            return;
        }
        // The task has its own dialog from LoadingDialogs and does not use mProgressDialog.
        new SimpleSafeTask<ModifyUserPasswdNetResultInfo>(
                getActivity(),
                LoadingDialogs.createDialog(getActivity(), false, getResources().getString(panda.android.lib.R.string.I18N_COMMON_LOAD))
        ) {
            @Override
            protected ModifyUserPasswdNetResultInfo doInBackgroundSafely() {
                return requestModifyPassword();
            }

            @Override
            protected void onPostExecuteSafely(ModifyUserPasswdNetResultInfo moduleResultInfo, Exception e) {
                handleModifyResult(moduleResultInfo, e);
            }

            protected ModifyUserPasswdNetResultInfo requestModifyPassword() {
                ModifyUserPasswdNetResultInfo.Request req = new ModifyUserPasswdNetResultInfo.Request();
                req.setMobile_tel(phone);
                // The phone number is sent both as the mobile number and as the account name.
                req.setUser_account(phone);
                req.setValidate_code(code);
                req.setNew_password(password);
                return RepositoryCollection.modifyUserPasswd(req, ForgetPasswordFragment.this.getActivity());
            }

            protected void handleModifyResult(ModifyUserPasswdNetResultInfo moduleResultInfo, Exception e) {
                // This is reached from the overridden onPostExecuteSafely, so super here runs
                // SimpleSafeTask's own version before the result is handled.
                super.onPostExecuteSafely(moduleResultInfo, e);
                // A response code of 0 means success; a null result, such as one left by a failed
                // request, takes the failure branch.
                if (null != moduleResultInfo && moduleResultInfo.getRespCode() == 0) {
                    DevUtil.showInfo(ForgetPasswordFragment.this.getActivity(), ForgetPasswordFragment.this.getString(R.string.I18N_COMMON_PASSOWRD_MODIFY_SUCCESS));
                    // saveResetAccount runs before resetSession and before the login info is read
                    // for the intent_account extra.
                    SessionManager.saveResetAccount(phone);
                    SessionManager.resetSession();
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("intent_account", SessionManager.getLoginInfo().getUser_account());
                    IntentUtil.startActivity(getContext(), intent);
                    ForgetPasswordFragment.this.exit();
                    // Posted after this screen exits, so other EventBus subscribers can react to
                    // the finished reset.
                    EventBus.getDefault().post(new FinishModelEvent());
                } else {
                    DevUtil.showInfo(ForgetPasswordFragment.this.getActivity(), ForgetPasswordFragment.this.getString(R.string.I18N_COMMON_PASSOWRD_MODIFY_FAIL));
                }
            }
        }.execute();

    }

    @Override
    public void onDestroy() {
        // The timer is null if no code was ever requested. Cancelling it stops ticks that would
        // otherwise update this fragment's views after it is destroyed.
        if (mySMSTimer != null) {
            mySMSTimer.cancel();
        }

        super.onDestroy();
    }
}
