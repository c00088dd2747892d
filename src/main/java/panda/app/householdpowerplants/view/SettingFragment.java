/*
 * Renders the settings menu as a list of FunctionBean entries. The entries are filtered by
 * demo-account status and permission codes and shown through the inner FunctionAdapter.
 * onViewCreated builds the list and creates the adapter over that same list instance. onResume
 * refreshes the phone entry's label, rebuilds the list in place and notifies the adapter, which
 * depends on the adapter already existing. onItemClick dispatches on each entry's function type to
 * a navigation method. logout asks for confirmation, clears the session and returns to the login
 * screen.
 */
package panda.app.householdpowerplants.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;

import java.util.ArrayList;
import java.util.List;

import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.IntentUtil;
import panda.android.lib.base.util.OSUtil;
import panda.android.lib.base.util.TextUtil;
import panda.app.householdpowerplants.adapter.BaseListAdapter;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.FunctionBean;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.DialogUtil;

public class SettingFragment extends BaseFragment implements AdapterView.OnItemClickListener {


    @Bind("tv_title")
    TextView mTvTitle;
    @Bind("tv_exit")
    TextView mTvExit;
    private ListView mListView;
    /**
     * The adapter holds this exact list, so it is only ever cleared and refilled, never
     * reassigned.
     */
    private List<FunctionBean> functionBeanList = new ArrayList<>();
    private FunctionAdapter mMyAdapter;
    /**
     * A string resource id for the phone entry's title. onResume switches it between the bind
     * label and the change label before the list is rebuilt.
     */
    private int mBind_phone = R.string.I18N_COMMON_BIND_PHONE_NUMBER;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView(view);
        initData();
    }
    private void setFunctionBeanList(){
        // Clearing first lets this run repeatedly, from initView, initData and onResume, without
        // duplicating entries.
        functionBeanList.clear();
        // Demo accounts never get the password, phone or account-switch entries, whatever their
        // permissions.
        if(!SessionManager.isDemoAccount()){
            if (DeviceUtils.hasPermission("800902100100")) {
            functionBeanList.add(new FunctionBean(FunctionBean.FunctionTyp.MODIFY_PW, R.string.I18N_COMMON_MODIFY_PASSWORD, "", true));
            }
            if(DeviceUtils.hasPermission("800902100101")){
            String phone = SessionManager.getUserInfo().getPhone();
            // A missing phone number, or one that fails matcherPhone, is shown as an empty
            // message.
            if(TextUtils.isEmpty(phone) || !TextUtil.matcherPhone(phone)){
                phone = "";
            }
            // The last constructor argument controls the row's blank spacer; it is true only for
            // the password and protocol entries.
            functionBeanList.add(new FunctionBean(FunctionBean.FunctionTyp.BIND_PHONE, mBind_phone, phone, false));

            }
            if(DeviceUtils.hasPermission("800902100102")){
            functionBeanList.add(new FunctionBean(FunctionBean.FunctionTyp.ACCOUNT_MANAGE, R.string.I18N_COMMON_SWITCH_ACCOUNT, "", false));
            }
        }
        if(DeviceUtils.hasPermission("800902104")){
        functionBeanList.add(new FunctionBean(FunctionBean.FunctionTyp.PROTOCOL, R.string.mine_protocol, "",true));
        }
        String appVerName = "V" + OSUtil.getAppVerName(getContext());
        if(DeviceUtils.hasPermission("800902107")){
        functionBeanList.add(new FunctionBean(FunctionBean.FunctionTyp.VERSION, R.string.mine_version, appVerName,false));
        }
        if(DeviceUtils.hasPermission("800902106")){
        functionBeanList.add(new FunctionBean(FunctionBean.FunctionTyp.WEBSITE, R.string.mine_website, "",false));
        }
    }
    private void initView(View view) {
        mTvTitle.setText(R.string.I18N_COMMON_SET);
        mListView = (ListView)view.findViewById(R.id.list_view);
        setFunctionBeanList();
    }
    private void initData() {
        // The list is rebuilt again here before the adapter is created over it, then the item
        // click listener is attached.
        setFunctionBeanList();
        mMyAdapter = new FunctionAdapter(getContext(), functionBeanList);
        mListView.setAdapter(mMyAdapter);
        mListView.setOnItemClickListener(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        //假如增加了手机号则显示"修改手机号"。
        try {
            // A non-empty phone switches the label to the change variant. Any exception from
            // reading user info is swallowed, which leaves the previous label in place.
            if(!DeviceUtils.isEmpty((CharSequence) SessionManager.getUserInfo().getPhone())) {
                mBind_phone = R.string.change_phone;
            }
            else {
                mBind_phone = R.string.I18N_COMMON_BIND_PHONE_NUMBER;
            }
        }
        catch(Exception e) {
        }
        //resume的时候刷新版本数据
        setFunctionBeanList();
        // Needed because setFunctionBeanList mutates the list without notifying the adapter.
        mMyAdapter.notifyDataSetChanged();
    }

    @Override
    @OnClick("btn_goback")
    public void exit() {
        super.exit();
    }

    @OnClick("tv_exit")
    public void logout() {
        // The session is cleared only after the user confirms; cancelling leaves everything as it
        // is.
        DialogUtil.showConfirmDialog(getContext(), getString(R.string.logout_tip), new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm(AlertDialog dialog) {
                dialog.dismiss();
                goLogin();
            }
        });
    }

    private void goLogin() {
        // The login user's account is read after clearLoginInfo and passed as the intent_account
        // extra. FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing LoginActivity
        // in the task, and this host activity is then finished explicitly.
        SessionManager.clearLoginInfo();
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra("intent_account", SessionManager.getLoginUser().getUser_account());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        IntentUtil.startActivity(getContext(), intent);
        getActivity().finish();
    }

    /**
     * Renders each entry with MineFragment.ViewHolder2 on the mine_item_new layout. The item icon
     * is always hidden, and the entry's text resource and message fill the row.
     */
    private class FunctionAdapter extends BaseListAdapter<FunctionBean> {
        FunctionAdapter(Context context, List<FunctionBean> list) {
            super();
            this.mContext = context;
            this.mList = list;


        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final FunctionBean functionBean = mList.get(position);
            MineFragment.ViewHolder2 viewHolder2;
            // New row views get their holder stored in the tag, and recycled ones read it back.
            if (convertView == null){
                convertView = View.inflate(SettingFragment.this.getContext(), R.layout.mine_item_new, null);
                viewHolder2 = new MineFragment.ViewHolder2(convertView);
                convertView.setTag(viewHolder2);
            }
            else{
                viewHolder2 = (MineFragment.ViewHolder2) convertView.getTag();
            }
            // The spacer visibility is set in both directions because recycled rows may carry the
            // previous entry's state.
            if(functionBean.isAddBlank()){
                viewHolder2.blankView.setVisibility(View.VISIBLE);
            }else{
                viewHolder2.blankView.setVisibility(View.GONE);
            }
            viewHolder2.itemIcon.setVisibility(View.GONE);
            viewHolder2.titleView.setText(functionBean.getTextRes());
            viewHolder2.msgView.setText(functionBean.getMsg());
            return convertView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes the same list the adapter displays, so entries and clicks
        // stay aligned after rebuilds.
        FunctionBean functionBean= functionBeanList.get(position);
        switch (functionBean.getFunctionTyp()) {
            case MODIFY_PW:
                changePassword();
                break;
            case BIND_PHONE:
                bindOrUnbind();
                break;
            case ACCOUNT_MANAGE:
                toAccount();
                break;
            case PROTOCOL:
                gotoProtocol();
                break;
            case VERSION:
                gotoSoftwareVersion();
                break;
            case WEBSITE:
                gotoWebsite();
                break;
            default:
                break;
        }
    }
    public void changePassword() {
        String hasPhone = SessionManager.getUserInfo().getPhone();
        String hasMail = SessionManager.getUserInfo().getEmail();
        // A password change needs a phone number or an email on the account; with neither, only a
        // tip is shown.
        if (TextUtils.isEmpty(hasPhone) && TextUtils.isEmpty(hasMail)){
            DevUtil.showInfo(getActivity(), getString(R.string.no_phone_email_tip));
        }else{

            AuthenticationActivity.start(getContext(), AuthenticationActivity.TargetPage.MODIFY_PWD);
        }
    }
    public void bindOrUnbind() {
        // Without a phone the user goes straight to binding one. With a phone, the user must
        // authenticate before changing it.
        if (DeviceUtils.isEmpty((CharSequence) SessionManager.getUserInfo().getPhone())) {
            IntentUtil.gotoActivity(getActivity(), BindPhoneActivity.class);
        } else {
            AuthenticationActivity.start(getActivity(), AuthenticationActivity.TargetPage.CHANGE_PHONE);
        }

    }
    public void toAccount(){

        IntentUtil.gotoActivity(getActivity(), AccountManageActivity.class);
    }
    public void gotoProtocol(){
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.I18N_COMMON_PROTOCOL));
        // The device language picks the Chinese or the English statement page. The title and URL
        // travel as the "title" and "url" extras to WebViewActivity.
        if(DeviceUtils.isChinese(getContext())){
            bundle.putString("url", "http://static.example/app_page/html/home/statement/zh.html");
        }else{
            bundle.putString("url", "http://static.example/app_page/html/home/statement/en.html");

        }
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }
    public void gotoWebsite(){
        IntentUtil.gotoActivity(getActivity(), SGWebViewActivity.class);
    }
    public void gotoSoftwareVersion(){
        IntentUtil.gotoActivity(getActivity(),SoftwareVersionActivity.class);
    }
}
