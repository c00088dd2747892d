/*
 * Drives a two-step verification screen. The user enters a phone number or an email address
 * (chosen by the TYPE argument), requests a code, then submits a six-digit code for the server to
 * check. Field listeners enable the get-code control only for well-formed input. A successful code
 * request starts a 60-second countdown that locks the account field and sets mGetCodeClicked,
 * which the next button requires. Both requests post through xUtils and show a loading dialog held
 * in mProgressDialog, and a passed check opens either the phone-change screen or the
 * password-modify screen according to TARGET_PAGE.
 */
package panda.app.householdpowerplants.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;
import com.tengpangzhi.cloudview.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

import panda.android.lib.base.ui.fragment.BaseViewPagerFragment;
import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.Log;
import panda.android.lib.base.util.TextUtil;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.CompareValidateCodeRequest;
import panda.app.householdpowerplants.model.GetSmscodeNetResultInfo;
import panda.app.householdpowerplants.model.RepositoryCollection;

/**
 * 验证码输入
 */
public class AuthenticationFragment extends BaseViewPagerFragment {
    /**
     * Account kind from the TYPE argument: 0 or 2 means phone, and the listeners and loadData
     * treat any other value as email.
     */
    protected int mType;
    /**
     * From TARGET_PAGE. 0 means the user types the account, any other value prefills it from the
     * session and locks it, and 2 sends a passed check to the phone-change screen.
     */
    protected int mTargetPage;
    protected TextView mTvGetCode;
    protected Button mBtnNext;
    protected LoadingDialog mProgressDialog;
    protected EditText mEtAccount;
    protected EditText mEtVerCode;
    /**
     * Current countdown, or null before the first code is sent; startTimer replaces it on each
     * successful send.
     */
    protected SmsCountDownTimer mySMSTimer;
    protected TextView mTvPwdHint;
    /**
     * Set only in startTimer, after the server confirms a code was sent; it is never reset here,
     * so once true it stays true for this fragment.
     */
    private boolean mGetCodeClicked = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_authentication;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        initView(rootView);
        initData();
        initAction();
    }

    @Override
    protected void loadData() {
        // Nonzero target page: the account comes from the logged-in user, so typing is blocked and
        // the keyboard goes straight to the code field.
        if (mTargetPage != 0) {
            mEtAccount.setEnabled(false);
            if (mType == 0 || mType == 2) {
                mEtAccount.setText(SessionManager.getUserInfo().getPhone());
            } else {
                mEtAccount.setText(SessionManager.getUserInfo().getEmail());
            }
            DevUtil.showImm(mEtVerCode);
        } else {
            // Get code stays disabled until the account text watcher sees a valid account.
            mTvGetCode.setEnabled(false);
            DevUtil.showImm(mEtAccount);
        }
    }

    @Override
    protected void onVisible() {
        if (mTargetPage != 0) {
            DevUtil.showImm(mEtVerCode);
        } else {
            // Once startTimer has locked the account field, the keyboard goes to the code field
            // instead.
            if (mEtAccount.isEnabled()) {
                DevUtil.showImm(mEtAccount);
            } else {
                DevUtil.showImm(mEtVerCode);
            }
        }
    }

    private void initView(View rootView) {
        mEtAccount = (EditText) rootView.findViewById(R.id.et_account);
        mEtVerCode = (EditText) rootView.findViewById(R.id.et_ver_code);
        mTvGetCode = (TextView) rootView.findViewById(R.id.tv_get_code);
        mTvPwdHint = (TextView) rootView.findViewById(R.id.tv_pwd_hint);
        mBtnNext = (Button) rootView.findViewById(R.id.btn_next);
    }

    protected void initData() {
        Bundle args = getArguments();
        // Missing keys read as 0, so absent arguments mean phone entry with a typed account.
        mType = args.getInt("TYPE");
        mTargetPage = args.getInt("TARGET_PAGE");
        if (mType == 0 || mType == 2) { // 手机
            mTvPwdHint.setText(R.string.I18N_COMMON_PHONE_ERR);
            mEtAccount.setHint(R.string.I18N_COMMON_PHONE_HINT);
            mEtAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            // Caps the phone number at 11 characters; the email branch sets no length limit.
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            mEtAccount.setFilters(filters);

        }
        if (mType == 1) { // 邮箱
            mTvPwdHint.setText(R.string.email_address_error);
            mEtAccount.setHint(R.string.mail_hint);
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    private void initAction() {
        mTvGetCode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        // The existing focus listener is kept and called first, so its behaviour still runs
        // alongside the validation below.
        final View.OnFocusChangeListener originalFocusListener = mEtAccount.getOnFocusChangeListener();
        mEtAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                originalFocusListener.onFocusChange(view, focus);
                // Validation runs only when focus leaves the field, and an empty field hides the
                // hint instead of flagging it; for example, leaving "123" in phone mode shows the
                // error.
                if (view == mEtAccount && !focus) {
                    String text = mEtAccount.getText().toString().trim();
                    if (mType == 0 || mType == 2) {
                        if (text.length() > 0 && !TextUtil.isPhone(text)) {
                            mTvPwdHint.setVisibility(View.VISIBLE);
                        } else {
                            mTvPwdHint.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (text.length() > 0 && !TextUtil.isEmail(text)) {
                            mTvPwdHint.setVisibility(View.VISIBLE);
                        } else {
                            mTvPwdHint.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Valid input enables get code and clears any hint left by the focus check, but
                // invalid input only disables get code and never shows the hint.
                if (mType == 0 || mType == 2) {
                    if (TextUtil.isPhone(editable.toString().trim())) {
                        mTvGetCode.setEnabled(true);
                        mTvPwdHint.setVisibility(View.INVISIBLE);
                    } else {
                        mTvGetCode.setEnabled(false);
                    }
                } else {
                    if (editable.length() > 0 && TextUtil.isEmail(editable.toString().trim())) {
                        mTvGetCode.setEnabled(true);
                        mTvPwdHint.setVisibility(View.INVISIBLE);
                    } else {
                        mTvGetCode.setEnabled(false);
                    }
                }
            }
        });
        mEtVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Next needs a non-empty account, exactly six code characters and a code already
                // sent. It is only re-evaluated when the code text changes, so editing the account
                // alone does not update it.
                mBtnNext.setEnabled(!TextUtils.isEmpty(mEtAccount.getText().toString().trim()) && editable.length() == 6&&mGetCodeClicked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvGetCode.getId()) {
            if (TextUtils.isEmpty(mEtAccount.getText())) {
                DevUtil.showInfo(getContext(), mEtAccount.getHint().toString());
                return;
            }else if(mTvPwdHint.getVisibility()!=View.VISIBLE) {
                getValidateCode(mEtAccount.getText().toString().trim());
                return;
            }else {
                DevUtil.showInfo(getContext(), mTvPwdHint.getText().toString());
                return;
            }
        }else if (v.getId() == mBtnNext.getId()) {
            onNextClick();
        }

    }

    protected void onNextClick() {
        compareValidateCode(mEtAccount.getText().toString().trim(), mEtVerCode.getText().toString().trim());
    }

    public void startTimer() {
        // Locks the account field and the get-code control for the countdown;
        // SmsCountDownTimer.onFinish unlocks both.
        mEtAccount.setEnabled(false);
        mTvGetCode.setEnabled(false);
        mGetCodeClicked=true;
        //启动定时器
        mySMSTimer = new SmsCountDownTimer(60000,1000);
        mySMSTimer.start();
        DevUtil.showImm(mEtVerCode);
    }

    public void cancelTimer() {
        if (mySMSTimer != null) {
            // CountDownTimer.cancel does not call onFinish, so onFinish is called by hand first to
            // restore the label and re-enable the account and get-code controls.
            mySMSTimer.onFinish();
            mySMSTimer.cancel();
        }
    }

    private void getValidateCode(final String account) {
        GetSmscodeNetResultInfo.Request request = new GetSmscodeNetResultInfo.Request();
        // The user id is sent only when a session user with a non-empty suid exists.
        if(SessionManager.getUserInfo() != null && !TextUtils.isEmpty(SessionManager.getUserInfo().getSuid())){
            request.setUser_id(SessionManager.getUserInfo().getSuid());
        }
        request.setMobile_tel(account);
        x.http().post(RepositoryCollection.getRequestParams(request,getActivity()), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                onResult(o);
            }

            public void onResult(String o) {
                Log.d("getRequestParams", o);
                try {
                    JSONObject reJosn = new JSONObject(o);
                    // Success needs result_code "1" and result_data.state "1". Any other state
                    // shows the server's msg, and any other result_code or an unparsable body
                    // shows the generic send-failure text.
                    if ("1".equals(reJosn.optString("result_code"))) {
                        JSONObject resultData = reJosn.getJSONObject("result_data");
                        if ("1".equals(resultData.optString("state"))) {
                            if(mProgressDialog != null && mProgressDialog.isShowing()){
                                mProgressDialog.cancel();
                            }
                            startTimer();
                            DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_CODE_SEND_SUCCESS));
                        } else {
                            DevUtil.showInfo(getContext(), resultData.optString("msg"));
                        }
                    } else {
                        DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_CODE_SEND_FAIL));
                    }

                } catch (JSONException e) {
                    DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_CODE_SEND_FAIL));
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_NET_CANNOT_ACCESS));
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the dialog is closed whatever the outcome.
                if(mProgressDialog != null && mProgressDialog.isShowing()){
                    mProgressDialog.cancel();
                }
            }
        });
        //加载条
        mProgressDialog = new LoadingDialog(getContext(),getString(R.string.I18N_COMMON_GETCODE));
        // Not cancelable, so the user cannot dismiss it while the code request is pending.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }


    private void compareValidateCode(final String account, final String ver_code) {
        // Blocks repeat submissions until onFinished restores clickability.
        mBtnNext.setClickable(false);
        CompareValidateCodeRequest request = new CompareValidateCodeRequest();
        request.setMobile_tel(account);
        request.setValidate_code(ver_code);
        x.http().post(RepositoryCollection.getRequestParams(request,getActivity()), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                onResult(o);
            }

            public void onResult(String o) {
                Log.d("getRequestParams", o);
                try {
                    JSONObject reJosn = new JSONObject(o);
                    if ("1".equals(reJosn.optString("result_code"))) {
                        JSONObject resultData = reJosn.getJSONObject("result_data");
                        // validate_state "1" passes and "-1" shows the invalid-code text. Any
                        // other state, or a result_code other than "1", shows the failure text.
                        if ("1".equals(resultData.optString("validate_state"))) {
                            onCodeValidate(account, ver_code);
                        } else if ("-1".equals(resultData.optString("validate_state"))) {
                            DevUtil.showInfo(getContext(), getString(R.string.validate_invalid));
                        }else {
                            DevUtil.showInfo(getContext(), getString(R.string.validate_failed));
                        }
                    } else {
                        DevUtil.showInfo(getContext(), getString(R.string.validate_failed));
                    }

                } catch (JSONException e) {
                    DevUtil.showInfo(getContext(), getString(R.string.validate_failed));
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                DevUtil.showInfo(getContext(), getString(R.string.I18N_COMMON_NET_CANNOT_ACCESS));
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                mBtnNext.setClickable(true);
                // Ends the countdown after every check, pass or fail, which re-enables the account
                // field and the get-code control.
                cancelTimer();
                if(mProgressDialog != null && mProgressDialog.isShowing()){
                    mProgressDialog.cancel();
                }
            }
        });
        //加载条
        mProgressDialog = new LoadingDialog(getContext(),getString(R.string.I18N_COMMON_CHECKING));
        mProgressDialog.show();

    }

    private void onCodeValidate(String account, String ver_code) {
        // Target page 2 opens the phone-change screen; any other value passes the account, the
        // code and the target page on to the password-modify screen.
        if (mTargetPage == 2) {
            ChangePhoneActivity.launch(getActivity());
        } else {
            ModifyPwdActivity.start(getActivity(), account, ver_code, mTargetPage);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so no further ticks update this fragment's views.
        cancelTimer();
        super.onDestroy();
    }

    public class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        /**
         * @param millisUntilFinished 剩余的毫秒数
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left through integer division; for example, 45300 ms remaining
            // displays 45.
            mTvGetCode.setText(getString(R.string.I18N_COMMON_RESEND_AFTER_SECONDS, "" + millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            //当60秒过后
            //重新给Button设置文字
            mTvGetCode.setText(R.string.I18N_COMMON_GETCODE);
            mEtAccount.setEnabled(true);
            mTvGetCode.setEnabled(true);
        }
    }


}
