/*
 * Hosts the main fragment and keeps the user logged in. On every resume, and when restoring a
 * saved state that holds a session snapshot while no session is live, it closes itself and opens
 * the login screen. onSaveInstanceState writes the snapshot under "data", and onCreate reads it
 * back. The activity is registered with the default EventBus from onCreate to onDestroy, so a
 * FinishModelEvent posted in that window closes it on the main thread. Every resource lookup
 * resets the configuration to defaults unless a subclass makes shouldKeepConfiguration return
 * true.
 */
package panda.app.householdpowerplants;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;

import de.greenrobot.event.EventBus;
import panda.android.lib.base.ui.BaseActivity;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.IntentUtil;
import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.utils.AppInitializer;
import panda.app.householdpowerplants.view.LoginActivity;
import panda.app.householdpowerplants.view.NewMainFragment;

public class MainActivity extends BaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();

    @Override
    public BaseFragment initMainFragment() {
        return new NewMainFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the saved-state check and before EventBus registration, so it runs even when
        // this launch is about to redirect to login.
        AppInitializer.initOnMainCreate();

        if (null != savedInstanceState) {
            // The "data" key must match the one written in onSaveInstanceState. A non-null value
            // means a session snapshot was saved; when the session itself is gone (process death),
            // the activity sends the user back to login instead of rebuilding itself.
            Serializable data = savedInstanceState.getSerializable("data");
            if (null != data && !SessionManager.isLoggedIn()) {
                //从保存的状态恢复时，重新进入登录页
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }
        // Registration must be paired with the unregister in onDestroy; otherwise the bus keeps a
        // reference to a destroyed activity and keeps delivering events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("data", SessionManager.getSessionData());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        //检测用户是否登录
        if (!SessionManager.isLoggedIn()) {
            // Finishing first removes this screen from the back stack, so Back from the login
            // screen does not return to a logged-out main screen.
            finish();
            IntentUtil.gotoActivity(this, LoginActivity.class);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.d(TAG, "newConfig = " + newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super so events can reach the activity until its teardown.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到结束事件时关闭当前页面
     */
    public void onEventMainThread(FinishModelEvent finishModelEvent) {
        finish();
    }

    @Override
    public void killApp() {
        // Clearing the session before the base shutdown means a later start finds no login, and
        // onResume then sends the user to the login screen.
        SessionManager.clearSession();

        super.killApp();
    }

    @Override
    public Resources getResources() {
        if (shouldKeepConfiguration()) {
            return super.getResources();
        }
        // setToDefaults resets values such as font scale to 1. Writing that into the shared
        // Resources makes layouts ignore the user's font and display settings on every call.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 是否需要保留配置信息
     */
    protected boolean shouldKeepConfiguration(){
        // Subclasses return true to keep the system configuration instead of the defaults.
        return false;
    }
}
