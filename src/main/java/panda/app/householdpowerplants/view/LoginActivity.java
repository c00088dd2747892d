package panda.app.householdpowerplants.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.IntentUtil;

/**
 * Hosts LoginFragment. Senders put the account and password as extras "intent_account" / "intent_password"
 * ("refresh" marks an account switch); they reach the fragment as its arguments "account" / "pwd", with which
 * it logs in by itself. An account without a password is only filled in.
 */
public class LoginActivity extends BaseActivity {
    public static final String EXTRA_ACCOUNT = "intent_account";
    public static final String EXTRA_PASSWORD = "intent_password";
    private LoginFragment fragment;

    public static void start(Context context, String account, String password, String sn, String tag) {
        IntentUtil.startActivity(context, new Intent(context, LoginActivity.class)
                .putExtra(EXTRA_ACCOUNT, account).putExtra(EXTRA_PASSWORD, password));
    }

    /** After registering a station: logs in with the new account. */
    public static void launch(Activity activity, String sn, String pwd, String user, String tag) {
        start(activity, user, pwd, sn, tag);
    }

    @Override
    public BaseFragment initMainFragment() {
        fragment = new LoginFragment();
        if (getIntent().hasExtra(EXTRA_ACCOUNT)) {
            Bundle args = new Bundle();
            args.putString("account", getIntent().getStringExtra(EXTRA_ACCOUNT));
            args.putString("pwd", getIntent().getStringExtra(EXTRA_PASSWORD));
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        if (savedInstanceState == null && fragment != null && account != null && getIntent().getStringExtra(EXTRA_PASSWORD) == null) {
            fragment.refreshLoginData(account, null, false);
        }
    }
}
