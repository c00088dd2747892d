/*
 * Runs the last Wi-Fi setup step. The screen shows hints and a shortcut to the system Wi-Fi
 * settings, and a test button checks the app's base URL through RepositoryCollection.validateUrl.
 * The check runs in a SimpleSafeTask with a loading dialog and stores its result in validateBean.
 * The post-execute step reads validateBean to decide whether to enable the next button. Going on
 * opens LoginActivity, exits this screen and posts FinishModelEvent.
 */
package panda.app.householdpowerplants.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import panda.app.householdpowerplants.AppConfig;
import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.model.ValidateBean;

public class WifiSettingLastFragment extends BaseFragment{
    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifisetting_last;
    }

    @OnClick("btn_goback")
    @Override
    public void exit() {
        super.exit();
    }

    @Bind("tv_title")
    TextView mTvTitle;
    @Bind("tv_next")
    TextView mBtnNext;
    @Bind("tv1")
    TextView tv1;
    @Bind("tv2")
    TextView tv2;
    /**
     * Holds the result of the last validateUrl call; register treats a non-null value as success.
     */
    private ValidateBean validateBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mTvTitle.setText(R.string.I18N_COMMON_CONNECT_LIBIANQI_WIFI);
        // Stays disabled until register's check succeeds.
        mBtnNext.setEnabled(false);
        String text1 = getString(R.string.text_5_1_hint) + " <font color='#f47920'>"
                + getString(R.string.text_5_2_hint) + "</font>" + getString(R.string.text_5_3_hint);
        tv1.setText(Html.fromHtml(text1));
        String text2 = getString(R.string.text5_hint)
                + "<font color='#f47920'>" + getString(R.string.text6_hint) + "</font>";
        tv2.setText(Html.fromHtml(text2));
        return view;
    }

    @OnClick("btn_testwifi")
    public void register(){
        new SimpleSafeTask<Void>(getContext(), LoadingDialogs.createLoadingDialog(getContext(),false,getResources().getString(panda.android.lib.R.string.I18N_COMMON_LOAD))){

            // Called from doInBackgroundSafely; onPostExecuteSafely checks the field that this
            // method sets.
            protected Void loadValidation() {
                validateBean = RepositoryCollection.validateUrl(AppConfig.getBaseUrl());
                return null;
            }

            @Override
            protected Void doInBackgroundSafely() {
                return loadValidation();
            }

            @Override
            protected void onPostExecuteSafely(Void data, Exception e) {
                super.onPostExecuteSafely(data, e);
                // Success is judged only by validateBean, since the exception e is not read here.
                // A null bean shows the failure message and leaves the button as it was.
                if(validateBean !=null){
                    mBtnNext.setEnabled(true);
                    DevUtil.showInfo(getContext(), getString(R.string.connect_wifi_succ));
                }else {
                    DevUtil.showInfo(getContext(), getString(R.string.connect_wifi_fail));
                }
            }
        }.execute();
    }

    @OnClick("tv_next")
    public void toNext(){
        Intent intent = new Intent(getContext(), LoginActivity.class);
        IntentUtil.startActivity(getContext(),intent);
        // LoginActivity is started before this screen exits, and FinishModelEvent is posted last,
        // for any subscribers on the default EventBus.
        exit();
        EventBus.getDefault().post(new FinishModelEvent());
    }

    @OnClick("tv2")
    public void toWifiSetting() {
        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }
}
