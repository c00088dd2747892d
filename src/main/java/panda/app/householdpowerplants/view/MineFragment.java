/*
 * Builds the "me" screen: a list whose header shows the user's avatar, account and phone, and
 * whose rows are function entries picked by privilege checks and session state. onViewCreated
 * finds the views and starts a background fetch of station user info. onResume rebuilds the entry
 * list and adapter and refreshes the header from SessionManager. Tapping the avatar or a row opens
 * the matching screen. Rows are mapped back to entries through the shared functionBeanList, offset
 * by one for the header.
 */
package panda.app.householdpowerplants.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.isolarcloud.wifisetlib.ui.WifiSetConnectDeviceActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elmelin.householdpowerplants.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import lib.LoadingDialogs;

import panda.android.lib.base.control.SimpleSafeTask;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.IntentUtil;
import panda.android.lib.base.util.TextUtil;
import panda.app.householdpowerplants.AppConfig;
import panda.app.householdpowerplants.adapter.BaseListAdapter;
import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.FunctionBean;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.model.UserInfoNetResultInfo;
import panda.app.householdpowerplants.ui.CircleImageView;
import panda.app.householdpowerplants.utils.DeviceUtils;

public class MineFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView mListView;
    /**
     * Shared with FunctionAdapter as its backing list, so clearing and refilling it changes both
     * what the adapter shows and what onItemClick indexes.
     */
    private List<FunctionBean> functionBeanList = new ArrayList<FunctionBean>();
    private FunctionAdapter mMyAdapter;
    private TextView mTvTitle;
    private CircleImageView mIcon;
    private TextView mUserName;
    private TextView mUserNum;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine2;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only the views are wired here; the list entries and header text are filled in onResume,
        // which runs after this and again on each return to the screen.
        initView(view);
        getStationUserInfo();
    }

    private void initData() {
        setFunctionBeanList();
        // A fresh adapter is attached on each call, so privilege or session changes made on other
        // screens show up when this screen resumes.
        mMyAdapter = new FunctionAdapter(getContext(), functionBeanList);
        mListView.setAdapter(mMyAdapter);
        mListView.setOnItemClickListener(this);
    }

    public void initView(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.I18N_COMMON_ME);
        mListView = (ListView) view.findViewById(R.id.list);
        // The ListView is passed as parent only for layout params, without attaching;
        // addHeaderView then puts the head at position 0, which onItemClick skips.
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine2_head, mListView, false);
        mIcon = (CircleImageView) head.findViewById(panda.android.lib.R.id.icon);
        mUserName = (TextView) head.findViewById(R.id.user_name);
        mUserNum = (TextView) head.findViewById(R.id.user_num);
        mListView.addHeaderView(head);
        mIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For visitors the avatar tap does nothing.
                if (!SessionManager.isVisitor())
                    IntentUtil.gotoActivity(getActivity(), PicModificationActivity.class);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        // Stays null when there is no main station, so no station picture URL is passed to the
        // loader.
        String image = null;
        if (SessionManager.getMainStation() != null) {
            image = SessionManager.getMainStation().getImageinfo().getPicture_url();
        }
        ImageLoader.getInstance().displayImage(image, mIcon);
        // Visitors see masked account and phone; other users see their account and either their
        // phone or an unbound label when the phone is empty.
        if (SessionManager.isVisitor()) {
            mUserName.setText("******");
            mUserNum.setText("******");
        } else {
            mUserName.setText(SessionManager.getUserInfo().getUser_account());
            if (DeviceUtils.isEmpty((CharSequence) SessionManager.getUserInfo().getPhone())) {
                mUserNum.setText(R.string.I18N_COMMON_UNBOUNDED);
            } else {
                mUserNum.setText(SessionManager.getUserInfo().getPhone());
            }
        }
    }


    private void setFunctionBeanList() {
        String plantName = "";
        if (SessionManager.getMainStation() != null) {
            plantName = SessionManager.getMainStation().getPs_name();
        }
        String installerName = "";
        if (SessionManager.getServiceProvider() != null) {
            installerName = SessionManager.getServiceProvider().getOperator_name();
        }
        // Cleared first because this runs on every resume; without it the entries would pile up on
        // each return.
        functionBeanList.clear();
        // entries are shown only for the privilege codes the user holds
        if (DeviceUtils.hasPrivilege("800902101") && !SessionManager.isVisitor()) {
            functionBeanList.add(new FunctionBean(FunctionBean.FunctionTyp.MYPLANT, R.drawable.mine_plant, R.string.mine_myplant, plantName, true));
        }
        if (SessionManager.getServiceProvider() != null && DeviceUtils.hasPrivilege("800902103")) {
            functionBeanList.add(new FunctionBean(FunctionBean.FunctionTyp.INSTALLER, R.drawable.mine_fix, R.string.I18N_COMMON_MINE_INSTALLER,
                    installerName, false));
        }
        if (DeviceUtils.hasPrivilege("800902102")) {
            functionBeanList.add(new FunctionBean(FunctionBean.FunctionTyp.WIFISETTING, R.drawable.mine_wifi_set, R.string.I18N_COMMON_MINE_WIFI_SETTING,
                    "", false));
        }
        if (DeviceUtils.hasPrivilege("800902108")) {
            functionBeanList.add(new FunctionBean(FunctionBean.FunctionTyp.FAQ, R.drawable.mine_question, R.string.I18N_COMMON_MINE_FAQ, "", true));
        }
        if (!SessionManager.isVisitor() && DeviceUtils.hasPrivilege("800902105")) {
            functionBeanList.add(new FunctionBean(FunctionBean.FunctionTyp.FEEDBACK, R.drawable.mine_feedbak, R.string.mine_feedback, "", false));
        }
        // Settings is added unconditionally, so the list always has at least one row. Example: a
        // visitor holding every privilege, with a service provider set, gets installer, Wi-Fi
        // setting, FAQ and settings, which is four rows.
        functionBeanList.add(new FunctionBean(FunctionBean.FunctionTyp.SETTING, R.drawable.mine_set, R.string.I18N_COMMON_SET, "", true));
    }

    private void getStationUserInfo() {
        // Runs the request in a background task behind a loading dialog; handleUserInfoResult
        // deals with the outcome once it completes.
        new SimpleSafeTask(getActivity(),
                LoadingDialogs.createLoadingDialog(getActivity(), false, getResources().getString(panda.android.lib.R.string.I18N_COMMON_LOAD))) {

            @Override
            protected Object doInBackgroundSafely() {
                return loadUserInfo();
            }

            @Override
            protected void onPostExecuteSafely(Object result, Exception e) {
                handleUserInfoResult((UserInfoNetResultInfo) result, e);
            }

            protected UserInfoNetResultInfo loadUserInfo() {
                UserInfoNetResultInfo.Request request = new UserInfoNetResultInfo.Request();
                // The request is keyed by the current user's suid and plant id taken from the
                // session.
                request.setSuid(SessionManager.getUserInfo().getSuid());
                request.setPs_id(SessionManager.getUserInfo().getPs_id());
                return RepositoryCollection.stationUserInfo(request, MineFragment.this.getActivity());
            }

            protected void handleUserInfoResult(UserInfoNetResultInfo result, Exception e) {
                super.onPostExecuteSafely(result, e);
                // Code 0 stores the result in the session and code 24 ends the session; a null
                // result or any other code is left unhandled here.
                if (result != null && result.getRespCode() == 0) {
                    SessionManager.setStationUserInfo(result);
                } else if (result != null && result.getRespCode() == 24) {
                    // token no longer valid: log out and return to the login screen
                    Toast.makeText(getContext(), R.string.token_hint, Toast.LENGTH_SHORT).show();
                    SessionManager.logout();
                    // The login screen gets the account under "intent_account". This fragment is
                    // then exited and a FinishModelEvent is posted on the default EventBus.
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("intent_account", SessionManager.getLoginUser().getUser_account());
                    IntentUtil.startActivity(getContext(), intent);
                    MineFragment.this.exit();
                    EventBus.getDefault().post(new FinishModelEvent());
                }
            }
        }.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the header view
        if (position != 0) {
            // Rows start at position 1, so position 1 maps to index 0, position 2 to index 1, and
            // so on.
            FunctionBean function = functionBeanList.get(position - 1);
            switch (function.getFunctionTyp()) {
                case MYPLANT:
                    gotoEquipment();
                    break;
                case INSTALLER:
                    gotoInstaller();
                    break;
                case WIFISETTING:
                    toWifiSettingActivity();
                    break;
                case FAQ:
                    gotoFaq();
                    break;
                case FEEDBACK:
                    gotoFeedBack();
                    break;
                case SETTING:
                    toSetting();
                    break;
                default:
                    break;
            }
        }
    }

    public void toWifiSettingActivity() {
        // Starts the Wi-Fi setup flow with the configuration supplied by AppConfig.
        WifiSetConnectDeviceActivity.start(getActivity(), AppConfig.getWifiSetConfig());
    }


    /**
     * Caches one row's child views and is stored as the row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    static class ViewHolder2 {
        View rootView;
        View blankView;
        ImageView itemIcon;
        TextView titleView;
        TextView msgView;

        ViewHolder2(View view) {
            rootView = view;
            blankView = view.findViewById(R.id.blank);
            itemIcon = (ImageView) view.findViewById(R.id.item_icon);
            titleView = (TextView) view.findViewById(panda.android.lib.R.id.title);
            msgView = (TextView) view.findViewById(R.id.msg);
        }

    }

    /**
     * Builds a cancelable dialog from box_3 whose cancel button dismisses it; gotoEquipment shows
     * it when the plant lacks a usable station id.
     */
    private Dialog getStationInfoDlg(Context ctx) {

        View messageView = LayoutInflater.from(ctx).inflate(R.layout.box_3, null);
        final Dialog messageDialog = new Dialog(ctx, R.style.customDialog);
        messageDialog.setContentView(messageView);
        messageDialog.setCancelable(true);
        View btnCancel = messageView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
            }
        });
        return messageDialog;
    }

    public void gotoEquipment() {
        // The checks run in order: with no main device an info message is shown; with a missing
        // station or empty station id the dialog is shown; otherwise the equipment screen opens.
        if (SessionManager.getMainDevice() == null) {
            DevUtil.showInfo(getActivity(), getString(R.string.no_device_info));
        } else if (SessionManager.getMainStation() == null || TextUtil.isNull(SessionManager.getMainStation().getPs_id())) {
            Dialog dlg = getStationInfoDlg(getContext());
            dlg.show();
        } else {
            IntentUtil.gotoActivity(getActivity(), PowerStationEquipmentInformationActivity.class);
        }
    }

    private class FunctionAdapter extends BaseListAdapter<FunctionBean> {
        FunctionAdapter(Context context, List<FunctionBean> list) {
            mContext = context;
            // Keeps the reference it is given, so later changes to functionBeanList are seen by
            // the adapter.
            mList = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FunctionBean fb = mList.get(position);
            View itemView;
            ViewHolder2 holder;
            // A null convertView means there is no recycled row, so a new one is inflated and its
            // holder attached as the tag; otherwise the stored holder is reused.
            if (convertView == null) {
                itemView = View.inflate(MineFragment.this.getContext(), R.layout.mine_item_new, null);
                holder = new ViewHolder2(itemView);
                itemView.setTag(holder);
            } else {
                itemView = convertView;
                holder = (ViewHolder2) convertView.getTag();
            }

            // Visibility is set in both branches because a recycled row still carries the previous
            // entry's state.
            if (fb.isAddBlank()) {
                holder.blankView.setVisibility(View.VISIBLE);
            } else {
                holder.blankView.setVisibility(View.GONE);
            }
            holder.itemIcon.setImageResource(fb.getImgRes());
            holder.titleView.setText(fb.getTextRes());
            String plantName = fb.getMsg();
            // Surrounding whitespace in a plant or installer name is trimmed before display.
            plantName = plantName.trim();
            holder.msgView.setText(plantName);

            return itemView;
        }
    }

    public void gotoInstaller() {
        IntentUtil.gotoActivity(getActivity(), MyInstallerActivity.class);
    }

    public void gotoFaq() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.I18N_COMMON_MINE_FAQ));
        // The FAQ page is chosen by device language, Chinese or English, and passed with a title
        // to WebViewActivity under the "url" and "title" bundle keys.
        if (DeviceUtils.isChinese(getContext()))
            bundle.putString("url", "http://files.example/app_page/html/home/faq/zh.html");
        else
            bundle.putString("url", "http://files.example/app_page/html/home/faq/en.html");
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    public void gotoFeedBack() {
        IntentUtil.gotoActivity(getActivity(), FeedbackActivity.class);
    }


    public void toSetting() {
        IntentUtil.gotoActivity(getActivity(), SettingActivity.class);
    }

}
