/*
 * Login screen that fills, checks and submits account and password, and can log in automatically.
 * A single text watcher enables the login button only when both trimmed fields are non-empty.
 * Focus listeners switch the underline and icon of the focused field on and off. Once the activity
 * exists and internet permission is granted, credentials from the arguments or from the saved
 * session fill the fields and trigger a delayed `login()`. Any login goes through `login(account,
 * password, autoLogin)`, which hands the attempt to LoginPermissionAction and then LoginTask.
 * LoginTask calls back into `showPdTip`, `showPdLockTip` and `mask_lly`.
 */
package panda.app.householdpowerplants.view;

import android.Manifest;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.isolarcloud.wifisetlib.ui.WifiSetConnectDeviceActivity;
import com.elmelin.householdpowerplants.R;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.widget.popup.PopupBuilder;

import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.IntentUtil;
import panda.android.lib.base.util.TextUtil;
import panda.app.householdpowerplants.AppConfig;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.modbus.view.LoginModBusActivity;
import panda.app.householdpowerplants.model.UserLoginNetResultInfo;
import panda.app.householdpowerplants.utils.DialogUtil;
import panda.app.householdpowerplants.utils.InputUtils;
import panda.app.householdpowerplants.utils.NetworkErrorHandler;
import panda.app.householdpowerplants.utils.PreferenceUtil;
import panda.app.householdpowerplants.view.registerps.ZBScanActivity;

import rx.functions.Action1;

public class LoginFragment extends BaseFragment {
    @Bind("img_modBus")
    ImageView mImgModBus;
    @Bind("tv_title")
    TextView mTvTitle;
    @Bind("et_phone")
    EditText mEtPhone;
    @Bind("et_pass")
    EditText mEtPass;
    @Bind("btn_forget_pass")
    TextView mBtnForgetPass;
    @Bind("btn_login")
    Button mBtnLogin;
    @Bind("login_lly")
    LinearLayout login_lly;
    @Bind("mask_lly")
    LinearLayout mask_lly;
    @Bind("btn_register")
    LinearLayout mLlRegister;
    @Bind("line_1")
    View mLine1;
    @Bind("line_2")
    View mLine2;
    @Bind("ac_icon")
    View mAcIcon;
    @Bind("pw_icon")
    View mPwIcon;


    /**
     * Built on the first `showPopupWindow` call and reused for every later one.
     */
    private PopupBuilder mMorePopup;
    /**
     * Loaded from the session once internet permission is granted; stays null if the session holds
     * no saved request.
     */
    private UserLoginNetResultInfo.Request loginInfo;
    /**
     * Runs the 300 ms delayed auto-login posts made from `onActivityCreated`.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound fields are used right after this call, so it must already have inflated
        // `getLayoutId` and bound the views.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mTvTitle.setText(R.string.I18N_COMMON_USER_LOGIN);

        mImgModBus.setVisibility(View.VISIBLE);
        mImgModBus.setImageResource(R.drawable.ic_login_more);


        mEtPhone.setFilters(new InputFilter[]{InputUtils.createInputFilter()});

        mEtPass.setFilters(new InputFilter[]{InputUtils.createInputFilter()});

        // The typeface is set after the input type because a password input type switches the
        // field to a monospace face.
        mEtPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        InputUtils.setupPasswordField(mEtPass);

        mEtPass.setTypeface(Typeface.DEFAULT);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // One watcher serves both fields because it re-reads both on every change. The manual
        // calls set the button state for any text that is present before the first edit.
        LoginTextWatcher loginTextWatcher = new LoginTextWatcher();
        mEtPhone.addTextChangedListener(loginTextWatcher);
        mEtPass.addTextChangedListener(loginTextWatcher);
        loginTextWatcher.afterTextChanged(mEtPhone.getText());
        loginTextWatcher.afterTextChanged(mEtPass.getText());

        mLlRegister.setVisibility(View.GONE);

        // The password field starts without focus, so its icon and underline start disabled; the
        // phone pair keeps its layout state.
        mPwIcon.setEnabled(false);
        mLine2.setEnabled(false);

        // The existing focus listener is kept so the wrapper can call it first and then toggle the
        // phone underline and icon.
        View.OnFocusChangeListener phoneListener = mEtPhone.getOnFocusChangeListener();
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                phoneListener.onFocusChange(view, b);

                if (b) {
                    mLine1.setEnabled(true);
                    mAcIcon.setEnabled(true);
                } else {
                    mLine1.setEnabled(false);
                    mAcIcon.setEnabled(false);

                }
            }
        });

        // Same wrapping as for the phone field, driving the password underline and icon.
        View.OnFocusChangeListener pswListener = mEtPass.getOnFocusChangeListener();
        mEtPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                pswListener.onFocusChange(view, b);

                if (b) {
                    mLine2.setEnabled(true);
                    mPwIcon.setEnabled(true);
                } else {
                    mPwIcon.setEnabled(false);
                    mLine2.setEnabled(false);

                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Removing the wrappers drops their references to this fragment's views before the view
        // hierarchy is destroyed.
        mEtPhone.setOnFocusChangeListener(null);
        mEtPass.setOnFocusChangeListener(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the mask again on return, since LoginTask raises it 300 ms after starting
        // MainActivity.
        mask_lly.setVisibility(View.GONE);
        // The quick-login row shows only when preference `tem` is "1"; a missing value defaults to
        // "0", which hides it.
        if ("1".equals(PreferenceUtil.getString("tem", "0"))) {
            login_lly.setVisibility(View.VISIBLE);
        } else {
            login_lly.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RxPermissions.getInstance(getActivity()).request(Manifest.permission.INTERNET).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    loginInfo = SessionManager.getLoginRequest();
                    Bundle bundle = getArguments();

                    // Arguments take priority: when a bundle exists, only a non-empty account and
                    // pwd fill the fields and start login. Saved session data is then ignored,
                    // even when the bundle lacks them.
                    if (bundle != null) {
                        String account = bundle.getString("account");
                        String pwd = bundle.getString("pwd");
                        if (TextUtil.isNull(account) == false && TextUtil.isNull(pwd) == false) {
                            mEtPhone.setText(account);
                            mEtPhone.setSelection(mEtPhone.length());
                            mEtPass.setText(pwd);
                            // `login()` reads the fields back, so it is posted 300 ms after they
                            // are filled rather than called inline.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    login();
                                }
                            }, 300);
                        }
                    } else if (!SessionManager.isLoggedOut()) {
                        if (loginInfo != null) {
                            mEtPhone.setText(loginInfo.getUser_account());
                            mEtPhone.setSelection(mEtPhone.length());
                            mEtPass.setText(loginInfo.getUser_password());
                        }
                        if (loginInfo != null && TextUtil.isNull(loginInfo.getUser_password()) == false) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    login();
                                }
                            }, 300);
                        }
                    }
                } else {
                    NetworkErrorHandler.showPermissionDenied(getContext());
                }
            }
        });
    }

    @OnClick("img_modBus")
    public void showPopupWindow() {
        // The popup and its item listeners are created once; later taps only reposition and show
        // it.
        if (mMorePopup == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_login_window, null);
            mMorePopup = new PopupBuilder(getContext())
                    .setContentView(contentView)
                    .setOutsideTouchable(true)
                    .setDimAmount(0.4f)
                    .setDimEnabled(true)
                    .build();

            View WiFiSettingLayout = contentView.findViewById(R.id.wifi_setting);
            View ServerSettingLayout = contentView.findViewById(R.id.server_setting);

            ServerSettingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each menu item dismisses the popup before starting its screen.
                    mMorePopup.dismiss();
                    AccessAddressActivity.start3(getContext());
                }
            });

            WiFiSettingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMorePopup.dismiss();
                    WifiSetConnectDeviceActivity.start(getActivity(), AppConfig.getWifiSetConfig());
                }
            });

        }

        // Converts -12 dp and -14 dp to pixels by adding 0.5 and truncating. At density 2.0, -24 +
        // 0.5 = -23.5 truncates toward zero to -23, and -28 + 0.5 gives -27.
        int a = (int) (-12 * getResources().getDisplayMetrics().density + 0.5f);
        int b = (int) (-14 * getResources().getDisplayMetrics().density + 0.5f);

        mMorePopup.showAtAnchorView(mImgModBus, 2, 4, a, b);
    }

    @OnClick("btn_forget_pass")
    public void forgetPass() {
        AuthenticationActivity.start(getContext(), AuthenticationActivity.TargetPage.FIND_PWD);
    }

    @OnClick("btn_modbus")
    public void modBus() {
        IntentUtil.gotoActivity(getActivity(), LoginModBusActivity.class);
    }

    @OnClick("login_lly")
    public void randomLogin() {
        // Quick login reads the account and password from preferences `tem_username` and
        // `tem_password`, uses fixed defaults when unset, and is the one caller that passes
        // `autoLogin` true.
        login(PreferenceUtil.getString("tem_username", "13500000000"), PreferenceUtil.getString("tem_password", "PASSWORD_PLACEHOLDER"), true);
    }

    @OnClick("btn_login")
    public void login() {
        // `login()` is also reached from the delayed auto-login runnables and `refreshLoginData`,
        // so these untrimmed empty checks guard those paths as well.
        final String account = mEtPhone.getText().toString();
        final String pass = mEtPass.getText().toString();

        if (TextUtil.isNull(account)) {
            DevUtil.showInfo(getActivity(), getString(R.string.I18N_COMMON_ACCOUNT_PHONE_NUMBER));
        } else if (TextUtil.isNull(pass)) {
            DevUtil.showInfo(getActivity(), getString(R.string.I18N_COMMON_PLEASE_ENTER_PASSWORD));
        } else {
            DevUtil.closeImm(getActivity());
            // Always passes `autoLogin` false, even when reached from the argument or session
            // auto-login paths.
            login(account, pass, false);
        }
    }

    public void login(String account, String password, boolean autoLogin) {
        // Internet permission is requested again for every attempt; the action starts LoginTask
        // only when it is granted.
        RxPermissions.getInstance(getActivity()).request(Manifest.permission.INTERNET).subscribe(new LoginPermissionAction(this, account, password, autoLogin));
    }

    /**
     * Package-private and final so LoginTask can call it for response codes 17 and 4.
     */
    final void showPdTip() {
        DialogUtil.showDialog(getActivity(), getString(R.string.security_tip),
                getString(R.string.login_error),
                getString(R.string.reInput),
                getString(R.string.I18N_COMMON_LOGIN_FORGET_PWD),
                new DialogUtil.OnDialogButtonListener() {
                    @Override
                    public void onClick(AlertDialog dialog, int which) {
                        dialog.dismiss();

                        // `which` 0 brings the keyboard up on the password field and `which` 1
                        // opens password recovery; any other value only dismisses.
                        if (which == 0) {
                            DevUtil.showImm(mEtPass);
                        }

                        if (which == 1) {
                            forgetPass();
                        }
                    }
                });
    }

    /**
     * Called by LoginTask for response code 25; only `which` 1 does more than dismiss, opening
     * password recovery.
     */
    final void showPdLockTip() {
        DialogUtil.showDialog(getActivity(), getString(R.string.security_tip),
                -1,
                getString(R.string.pw_lock_tip),
                getString(R.string.i_know),
                R.color.alertview_btn_weak,


                getString(R.string.I18N_COMMON_LOGIN_FORGET_PWD),
                new DialogUtil.OnDialogButtonListener() {
                    @Override
                    public void onClick(AlertDialog dialog, int which) {
                        dialog.dismiss();

                        if (which == 1) {
                            forgetPass();
                        }
                    }
                });
    }

    @OnClick("btn_register")
    public void onKeyRegister() {
        ZBScanActivity.start(getActivity());
    }


    public void refreshLoginData(String account, String pwd, boolean autoLogin) {
        try {
            // Returns early only when both values are null; a single null still clears that field
            // through `setText(null)`.
            if (account == null && pwd == null) return;
            mask_lly.setVisibility(View.GONE);
            mEtPhone.setText(account);
            mEtPass.setText(pwd);
            // With `autoLogin`, the fields pass through `login()`'s empty checks. Otherwise, when
            // an account is given, the cursor moves to the end of the password and the keyboard is
            // posted so it opens after the text update.
            if (autoLogin) {
                login();
            } else {
                if (!TextUtils.isEmpty(account)) {
                mEtPass.setSelection(mEtPass.length());
                mEtPass.post(new Runnable() {
                    @Override
                    public void run() {
                        DevUtil.showImm(mEtPass);
                    }
                });
            }
            }
        } catch (Exception e) {
        }
    }

    /**
     * An inner class so it can read both EditTexts directly; it ignores its Editable argument,
     * which lets one instance watch both fields.
     */
    class LoginTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String account = mEtPhone.getText().toString().trim();
            String pwd = mEtPass.getText().toString().trim();

            // Example: account "abc" with password "   " trims to an empty password, so the button
            // stays disabled.
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
                mBtnLogin.setEnabled(true);
            } else {
                mBtnLogin.setEnabled(false);
            }

        }
    }
}
