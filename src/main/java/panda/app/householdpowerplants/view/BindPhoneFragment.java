/*
 * Screen where the user enters a phone number, requests an SMS verification code and submits the
 * number and code to the bind/unbind request. getVerCode validates the number, posts the SMS
 * request asynchronously behind a non-cancelable WaitingDialog, and starts a 60-second countdown
 * when the reply reports success. The countdown locks the code button. unbind validates both
 * fields and runs the bind/unbind request in a SimpleSafeTask. On success it stores the phone in
 * the session's user info and leaves the screen. The shared countdown is cancelled on exit, on
 * successful binding, on a null bind result and on destroy.
 */
package panda.app.householdpowerplants.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;
import com.tengpangzhi.cloudview.WaitingDialog;

import lib.LoadingDialogs;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

import panda.android.lib.base.control.SimpleSafeTask;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.Log;
import panda.android.lib.base.util.TextUtil;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.Bind_UnBindNetResultInfo;
import panda.app.householdpowerplants.model.GetSmscodeNetResultInfo;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.InputUtils;

public class BindPhoneFragment extends BaseFragment {

    @Bind("tv_title")
    TextView mTvTitle;
    @Bind("et_phone")
    EditText edtPhone;
    @Bind("btn_get_ver_code")
    TextView mBtnGetVerCode;
    @Bind("et_validate")
    EditText edtValidate;
    /**
     * Stays null until the first successful code request; each success replaces it with a new
     * timer.
     */
    private CodeCountDownTimer mySMSTimer;
    /**
     * Created after the SMS post is issued and closed by onFinished or a successful parse.
     */
    protected WaitingDialog mProgressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mTvTitle.setText(R.string.I18N_COMMON_BIND_PHONE_NUMBER);
        // setFilters replaces any filters already on the field with the phone filter alone.
        edtPhone.setFilters(new InputFilter[]{InputUtils.getPhoneInputFilter()});
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick("btn_goback")
    @Override
    public void exit() {
        // Stops the countdown so it no longer updates the button after the screen is left.
        if (mySMSTimer != null) {
            mySMSTimer.cancel();
        }
        super.exit();
    }


    //获取验证码
    @OnClick("btn_get_ver_code")
    public void getVerCode() {
        // The number is trimmed here, but unbind reads the same field untrimmed.
        final String phone = edtPhone.getText().toString().trim();
        if (DeviceUtils.isEmpty(phone)) {
            DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_PHONE_HINT));
        } else if (!TextUtil.isPhone(phone)) {
            DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_PHONE_ERR));
        } else {

            //获取验证码接口
            GetSmscodeNetResultInfo.Request request = new GetSmscodeNetResultInfo.Request();
            // user_id is sent only when a session user with a non-empty suid exists; otherwise the
            // request carries the phone alone.
            if (SessionManager.getUserInfo() != null && !TextUtils.isEmpty(SessionManager.getUserInfo().getSuid())) {
                request.setUser_id(SessionManager.getUserInfo().getSuid());
            }
            request.setMobile_tel(phone);
            // The post returns at once, so the dialog created below is already showing when a
            // callback runs.
            x.http().post(RepositoryCollection.getRequestParams(request, getActivity()), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    parseResponse(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Also reached from parseResponse with a null exception when result_code is
                    // not "1" or the reply is not valid JSON.
                    DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_CODE_SEND_FAIL));
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Runs after both success and error, so the waiting dialog is closed on every
                    // completed path.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.cancel();
                    }
                }

                protected void parseResponse(String result) {
                    Log.d("getRequestParams", result);
                    try {
                        JSONObject json = new JSONObject(result);
                        // optString yields an empty string when the key is missing, which falls to
                        // the error branch.
                        String resultCode = json.optString("result_code");
                        if ("1".equals(resultCode)) { //获取验证码成功
                            // getJSONObject throws if result_data is absent, and the catch below
                            // turns that into onError.
                            JSONObject jsonData = json.getJSONObject("result_data");

                            String state = jsonData.optString("state");
                            String msg = jsonData.optString("msg");
                            // Only state "1" starts the countdown. For example,
                            // {"result_code":"1","result_data":{"state":"0","msg":"x"}} shows "x"
                            // and leaves the button usable.
                            if ("1".equals(state)) {
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.cancel();
                                }

                                startTimer();

                                DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_CODE_SEND_SUCCESS));
                            } else { //验证码发送失败
                                DevUtil.showInfo(getContext(), msg);
                            }
                        } else { //验证码发送失败,服务器
                            onError(null, false);
                        }
                    } catch (JSONException e) {
                        //验证码发送失败
                        onError(null, false);
                    }
                }

            });
            // Non-cancelable, so the user cannot dismiss it and tap the code button again while
            // the request is in flight.
            mProgressDialog = new WaitingDialog(getContext(), getString(R.string.I18N_COMMON_GETCODE));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }
    }

    //解除绑定
    @OnClick("switch_btn")
    public void unbind() {
        // Read without trimming, unlike in getVerCode.
        final String phone = edtPhone.getText().toString();

        if (DeviceUtils.isEmpty(phone)) {
            DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_PHONE_HINT));
        } else if (!TextUtil.isPhone(phone)) {
            DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_PHONE_ERR));
        } else {
            final String validateCode = edtValidate.getText().toString();

            if (TextUtil.isNull(validateCode)) {
                DevUtil.showInfo(getActivity(), getString(R.string.code_toast));
            } else {
                // The result of doInBackgroundSafely is handed, together with any exception, to
                // onPostExecuteSafely, which delegates to handleBindResult.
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
                        // Needs a session user: both the id and the token are read from it without
                        // a null check.
                        request.setUser_id(SessionManager.getUserInfo().getSuid());
                        request.setValidate_code(validateCode);
                        request.setLanguage(DeviceUtils.getLanguage(getContext()));
                        request.setMobile_tel(phone);
                        request.setToken(SessionManager.getUserInfo().getToken());
                        return RepositoryCollection.bind_unbind(request, BindPhoneFragment.this.getActivity());
                    }

                    protected void handleBindResult(Bind_UnBindNetResultInfo result, Exception e) {
                        // The override replaces the base post-execute step, so it is called
                        // explicitly before the result is examined.
                        super.onPostExecuteSafely(result, e);
                        if (result != null) {
                            // Both result_code and state must be 1. Any other pair shows the
                            // server message and leaves the countdown running.
                            if (result.getResult_code() == 1 && result.getResult_data().getState() == 1) {
                                DevUtil.showInfo(getContext(), result.getResult_data().getMsg());
                                // Updates the cached session user so it carries the new number.
                                SessionManager.getUserInfo().setPhone(phone);
                                if (mySMSTimer != null) {
                                    mySMSTimer.cancel();
                                }
                                BindPhoneFragment.this.exit();
                            } else {
                                DevUtil.showInfo(getContext(), result.getResult_data().getMsg());
                            }
                        } else {
                            // A null result cancels the countdown without a message.
                            // CountDownTimer.cancel does not run onFinish, so the button stays
                            // unclickable with its last countdown text.
                            if (mySMSTimer != null) {
                                mySMSTimer.cancel();
                            }
                        }
                    }
                }.execute();

            }
        }
    }

    public void startTimer() {
        // Runs 60 000 ms with a tick every 1000 ms, so the label counts down about once a second.
        mySMSTimer = new CodeCountDownTimer(60 * 1000, 1000);
        mySMSTimer.start();
        // Disabled until onFinish re-enables it and restores the normal color.
        mBtnGetVerCode.setClickable(false);
        mBtnGetVerCode.setTextColor(getResources().getColor(R.color.text_color_normal_1));
    }

    /**
     * An inner, non-static class, so its callbacks can reach the fragment's button and resources.
     */
    public class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 59 400 ms remaining fills the placeholder with
            // "59".
            mBtnGetVerCode.setText(String.format(getString(R.string.I18N_COMMON_RESEND_AFTER_SECONDS), String.valueOf(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            mBtnGetVerCode.setText(R.string.I18N_COMMON_GETCODE);
            mBtnGetVerCode.setClickable(true);
            mBtnGetVerCode.setTextColor(getResources().getColor(R.color.text_color));
            mySMSTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops pending ticks so they do not touch the views of a destroyed fragment.
        if (mySMSTimer != null) {
            mySMSTimer.cancel();
        }
        mySMSTimer = null;
    }

}
