/*
 * Drives the login screen: on start it refills the last saved account and password, checks the
 * server's latest APK version, and then either offers an update or goes on to log in, unless the
 * launching intent set SETTING_CLOSE. Login sends the credentials with the app token. On success
 * it stores them with the returned token, saves the user and opens the main tab screen. Choosing
 * to update starts a download service whose local broadcasts drive a progress dialog and, once the
 * file is ready, an install intent. The permission and settings callbacks reuse filePath to retry
 * that install. All network subscriptions share one CompositeDisposable, which is released with
 * the receiver in onDestroy.
 */
package com.elmelin.householdpowerplants.account.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.elmelin.householdpowerplants.R;
import com.elmelin.householdpowerplants.activity.MainTabActivity;
import com.elmelin.householdpowerplants.application.App;
import com.elmelin.householdpowerplants.download.DownloadStatus;
import com.elmelin.householdpowerplants.download.FileDownloadService;
import com.elmelin.householdpowerplants.network.NetWorkManager;
import com.elmelin.householdpowerplants.network.bean.Apk;
import com.elmelin.householdpowerplants.network.bean.UserInfo;
import com.elmelin.householdpowerplants.network.exception.ApiException;
import com.elmelin.householdpowerplants.network.response.MyAPIResponse;
import com.elmelin.householdpowerplants.network.schedulers.SchedulerProvider;
import com.elmelin.householdpowerplants.util.CommonUtil;
import com.elmelin.householdpowerplants.util.DialogUtil;
import com.elmelin.householdpowerplants.util.JsonUtil;
import com.elmelin.householdpowerplants.util.SharePref;
import com.elmelin.householdpowerplants.util.StringUtil;
import com.elmelin.householdpowerplants.view.WifiPopup;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import zuo.biao.library.base.BaseActivity;
import io.reactivex.disposables.CompositeDisposable;

public class LoginActivity extends BaseActivity {

    /**
     * Path of the downloaded APK. It is set only by the install broadcast and read later by the
     * permission and settings callbacks, so those callbacks depend on that broadcast having
     * arrived first.
     */
    private String filePath;
    /**
     * Local broadcast action whose filePath extra carries the finished APK's path; it is
     * registered together with ACTION_REFRESH_PROGRESS in onCreate.
     */
    static public final String ACTION_INSTALL_APK = "action_install_apk";
    @BindView(R.id.til_a)
    TextInputLayout tilN;
    @BindView(R.id.til_p)
    TextInputLayout tilP;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_forget_password)
    Button btnForgetPassword;
    @BindView(R.id.top_left)
    TextView topLeft;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    ImageView topRight;

    @BindView(R.id.tie_account)
    AppCompatEditText tieAccount;
    @BindView(R.id.tie_password)
    AppCompatEditText tiePassword;

    /**
     * Progress views and dialog, created only when the user confirms an update; the progress
     * broadcast writes into them.
     */
    private ProgressBar progressBar;
    private TextView curProgress;
    private AlertDialog progressDialog;
    private ApkReceiver apkReceiver;
    /**
     * When true, the version check ends without logging in; it is set from the SETTING_CLOSE extra
     * and cleared by a login button press.
     */
    private boolean stop = false;
    static public final int GET_UNKNOWN_APP_SOURCES = 9000; // 打开“安装未知来源”权限返回请求码
    static public final int INSTALL_PACKAGE = 8; // 安装APK权限入参
    static public final String ACTION_REFRESH_PROGRESS = "action_refresh_progress";
    /**
     * Created on the first tap of the top-right icon and reused afterwards.
     */
    WifiPopup wifiPopup;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sun_login_activity);
        // Binding must come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        stop = getIntent().getBooleanExtra("SETTING_CLOSE", false);
        apkReceiver = new ApkReceiver();
        IntentFilter intentFilter = new IntentFilter(ACTION_INSTALL_APK);
        intentFilter.addAction(ACTION_REFRESH_PROGRESS);
        // Unregistered in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(apkReceiver, intentFilter);
        // initView adds the text watchers before initData fills the fields, so the saved
        // credentials pass through the watchers and enable the login button.
        initView();
        initData();
        initEvent();
    }

    /**
     * 输入框，按钮等各种View init
     */
    @Override
    public void initView() {
        topLeft.setVisibility(View.GONE);
        topTitle.setText("用户登录");
        // Each watcher checks the text that changed plus the other field's current text, so the
        // button is enabled only while both are non-empty; e.g. account "a" with an empty password
        // leaves it disabled.
        tieAccount.addTextChangedListener(new TextWatcher() {
            //账号和密码都不为空时激活登录按钮，否则禁用
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnLogin.setEnabled(s.length() > 0 && tiePassword.getText().length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tiePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //账号和密码都不为空时激活登录按钮，否则禁用
                btnLogin.setEnabled(s.length() > 0 && tieAccount.getText().length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 填入上一次保存的账号密码，并检查版本更新
     */
    @Override
    public void initData() {
        tieAccount.setText(SharePref.getInstance().getString("sun_account"));
        tiePassword.setText(SharePref.getInstance().getString("sun_password"));
        // The version check runs first and calls login itself when no update is needed, unless
        // stop is set.
        getApkInfo();
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.btn_register, R.id.top_right, R.id.btn_login, R.id.btn_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                RegisterActivity.startActivity(context);
                break;
            // Clearing stop lets a screen opened with SETTING_CLOSE log in on an explicit tap;
            // this login also goes through the version check again.
            case R.id.btn_login:
                stop = false;
                getApkInfo();
                break;
            case R.id.btn_forget_password:
                ForgetPasswordActivity.startActivity(this);
                break;
            case R.id.top_right:
                // The popup is built once; later taps re-show it only when it is hidden, so
                // repeated taps never stack popups.
                if (wifiPopup == null) {
                    wifiPopup = new WifiPopup(this);
                    wifiPopup.setBlurBackgroundEnable(true);
                    wifiPopup.showPopupWindow(topRight);
                } else {
                    if (!wifiPopup.isShowing()) {
                        wifiPopup.showPopupWindow(topRight);
                    }
                }
                break;
        }
    }

    /**
     * Called from getApkInfo after the version check, which has already shown the loading
     * animation; an empty field just closes it. The response map is converted to JSON and then to
     * UserInfo. On success the entered account and password and the returned token go to
     * SharePref, the user is saved in App, the main tab screen opens and this activity finishes.
     * Parse errors are printed and the finally block closes the animation; a failed request shows
     * a toast only for ApiException.
     */
    @SuppressLint("CheckResult")
    public void login() {
        if (TextUtils.isEmpty(tieAccount.getText().toString()) || TextUtils.isEmpty(tiePassword.getText().toString())) {
            closeAnimation();
            return;
        }
        showAnimation("登录中...");
        compositeDisposable.add(NetWorkManager.getInstance().getSfService().login(App.getInstance().getToken(), tieAccount.getText().toString(), tiePassword.getText().toString()).compose(MyAPIResponse.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(o -> {
            if (o != null) {
                try {
                    UserInfo user = JsonUtil.parseJsonToBean(JsonUtil.parseMapToJson((Map) o), UserInfo.class);
                    if (user != null) {
                        SharePref.getInstance().putString("sun_account", tieAccount.getText().toString());
                        SharePref.getInstance().putString("sun_password", tiePassword.getText().toString());
                        SharePref.getInstance().putString("sun_token", user.getToken());
                        App.getInstance().saveCurrentUser(user);
                        MainTabActivity.startActivity(context);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeAnimation();
                }
            }
        }, throwable -> {
            closeAnimation();
            if (throwable instanceof ApiException) {
                showShortToast(((ApiException) throwable).getDisplayMessage());
            }
        }));
    }

    @SuppressLint("CheckResult")
    public void login2() {
        if (!TextUtils.isEmpty(tieAccount.getText().toString()) && !TextUtils.isEmpty(tiePassword.getText().toString())) {
            showAnimation("登录中...");
        }
    }

    /**
     * Fetches the latest APK info with the app token behind a loading animation. If
     * CommonUtil.compareVersion returns 1, the update dialog replaces the animation. Any other
     * result, a parse failure or a request error leads to login unless stop is set. A null result
     * only closes the animation.
     */
    @SuppressLint("CheckResult")
    public void getApkInfo() {
        showAnimation();
        compositeDisposable.add(NetWorkManager.getInstance().getSfService().getApkInfo(App.getInstance().getToken(), "1")
                .compose(MyAPIResponse.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(result -> {
            if (result != null) {
                Logger.i(result.toString());
                try {
                    Apk apk = JsonUtil.mapToBean((Map) result, Apk.class);
                    int i = CommonUtil.compareVersion(this, apk.getVersion());
                    if (i == 1) {
                        //需要更新
                        closeAnimation();
                        // The second argument is true when upload_flag is 1. Cancelling continues
                        // to login only when upload_flag is 0 and stop is false, so any other flag
                        // leaves the user on this screen.
                        DialogUtil.apkUpdateDialog(context, apk.getUpload_flag() == 1, StringUtil.getString(apk.getContent()), "取消", "确认", view -> {
                            if (apk.getUpload_flag() == 0) {
                                if (!stop) {
                                    login();
                                }
                            }
                        }, view -> {
                            // Target path is the app's external Downloads directory plus a fixed
                            // name prefix and the server version; e.g. version "2.3" gives a name
                            // ending in "2.3.apk".
                            String _fileName = String.format(Locale.CHINA, "%s/阳光电站管家%s.apk", getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), StringUtil.getString(apk.getVersion()));
                            // The download runs in the service; its progress and completion arrive
                            // through ApkReceiver.
                            FileDownloadService.startUpdate(context, StringUtil.getString(apk.getUrl()), _fileName);
                            View progressbar = LayoutInflater.from(context).inflate(R.layout.progressbar, null);
                            progressBar = (ProgressBar) progressbar.findViewById(R.id.progressbar);
                            curProgress = (TextView) progressbar.findViewById(R.id.curprogress);
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle(getResources().getString(R.string.app_name) + "正在更新");
                            builder.setView(progressbar);
                            progressDialog = builder.create();
                            // Not cancelable, so it stays up until a progress broadcast reports
                            // the downloaded size equal to the total.
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                        });
                    } else {
                        if (!stop) {
                            login();
                        } else {
                            closeAnimation();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!stop) {
                        login();
                    } else {
                        closeAnimation();
                    }
                }
            } else {
                closeAnimation();
            }
        }, throwable -> {
            // A request error still falls through to login unless stop is set, so a failed version
            // check does not keep the user from signing in.
            closeAnimation();
            if (!stop) {
                login();
            }
            if (throwable instanceof ApiException) {
                showShortToast(((ApiException) throwable).getDisplayMessage());
            }
        }));
    }

    /**
     * Holds every network subscription started here; disposing it in onDestroy stops callbacks
     * from touching views after the activity is gone. As a field initializer it runs before
     * onCreate, so its position in the class does not matter.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        if (apkReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(apkReceiver);
        }
    }

    /**
     * Continues the install after the INSTALL_PACKAGE permission request. On a grant it opens the
     * package installer for filePath. From Android N on it uses a FileProvider URI with authority
     * package name plus ".fileProvider" and a read grant; before that it uses a plain file URI. On
     * a denial it opens this package's unknown-sources settings page, whose result returns to
     * onActivityResult.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == INSTALL_PACKAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                File file = new File(filePath);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(getApplicationContext(), String.format(Locale.CHINA, "%s.fileProvider", getPackageName()), file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent);
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
            }
        }
    }

    /**
     * Back from the unknown-sources settings page, the install is retried only on Android O and
     * later and only if canRequestPackageInstalls now reports true; otherwise a long toast asks
     * the user to allow such installs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_UNKNOWN_APP_SOURCES) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean isGranted;
                isGranted = getPackageManager().canRequestPackageInstalls();
                if (isGranted) {
                    File file = new File(filePath);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), String.format(Locale.CHINA, "%s.fileProvider", getPackageName()), file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "安装失败，请允许安装未知来源应用", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * 接收下载完成后的安装广播和下载进度广播
     */
    class ApkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // A switch on a null String throws NullPointerException, so a missing action is
                // mapped to an empty string that matches no case.
                if (action == null) {
                    action = "";
                }
                switch (action) {
                    case ACTION_INSTALL_APK:
                        // Stored in the field so the permission and settings callbacks can install
                        // the same file later.
                        filePath = intent.getStringExtra("filePath");
                        File file = new File(filePath);
                        // The install starts here only when the file exists and checkAndroidO
                        // returns true; the callbacks for request codes INSTALL_PACKAGE and
                        // GET_UNKNOWN_APP_SOURCES hold the same install steps.
                        if (file.exists() && CommonUtil.checkAndroidO(getActivity(), INSTALL_PACKAGE)) {
                            Intent installIntent = new Intent(Intent.ACTION_VIEW);
                            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(getApplicationContext(), String.format(Locale.CHINA, "%s.fileProvider", getPackageName()), file);
                                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                uri = Uri.fromFile(file);
                            }
                            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                            startActivity(installIntent);
                        }
                        break;
                    case ACTION_REFRESH_PROGRESS:

                        // The percentage is truncated to int for the bar and shown unchanged in
                        // the text.
                        DownloadStatus status = (DownloadStatus) intent.getParcelableExtra("downloadStatus");
                        if (status != null) {
                            progressBar.setProgress((int) status.getPercentNumber());
                            curProgress.setText(String.valueOf(status.getPercentNumber()));
                            // The dialog closes once the downloaded size equals the total, e.g.
                            // 500 of 500.
                            if (status.getDownloadSize() == status.getTotalSize()) {
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                            }
                        }

                        break;
                }
            }
        }
    }
}
