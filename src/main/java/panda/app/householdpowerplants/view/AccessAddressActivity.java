/*
 * Shows a two-section list of server addresses, the one in use and the other choices, and lets the
 * user switch between them. refreshAddresses rebuilds both sections from AppConfig. Tapping a row
 * in the second section moves it into the first with a spinner and calls checkLoginUrl, which
 * posts to that server; if the server reports itself available, the returned URLs and visitor
 * credentials are saved and the list is refreshed. On failure a dialog appears whose button also
 * refreshes, so the list returns to what AppConfig still holds. Custom entries are edited in
 * CustomAddressActivity, and its OK result triggers a refresh too.
 */
package panda.app.householdpowerplants.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elmelin.householdpowerplants.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import panda.app.householdpowerplants.AppConfig;
import panda.app.householdpowerplants.base.BaseHPActivity;
import panda.app.householdpowerplants.model.AccessAddressModel;
import panda.app.householdpowerplants.model.LoginURLModel;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.utils.DialogUtil;
import panda.app.householdpowerplants.utils.PreferenceUtil;

public class AccessAddressActivity extends BaseHPActivity {

    private ImageView backButton;
    private TextView titleView;
    private RecyclerView addressList;
    private io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * Holds exactly one row, the address in use or the one being tested, because refreshAddresses
     * adds one row after clearing and the swap replaces index 0; the back-key and click code read
     * index 0.
     */
    private AddressSection selectedSection;
    /**
     * Its enabled flag is cleared while a check runs, which disables its rows, and
     * refreshAddresses sets it back to true.
     */
    private AddressSection otherSection;
    /**
     * The last parsed reply from checkLoginUrl.
     */
    public LoginURLModel loginModel;
    /**
     * Kept so that onDestroy can cancel a check that is still running.
     */
    private Callback.Cancelable request;

    /**
     * Opens this screen with no extras.
     */
    public static void start3(Context context){
        Intent intent = new Intent(context, AccessAddressActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_address);

        // The views must be found first, because setupList uses titleView and addressList.
        initViews();
        setupList();
        bindBackButton();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.btn_goback);
        titleView = (TextView) findViewById(R.id.tv_title);
        addressList = (RecyclerView) findViewById(R.id.rv_address);
    }

    private void setupList() {
        titleView.setText(R.string.I18N_COMMON_SERVER_SETTING);
        sectionAdapter = new io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter();
        // This must run after the adapter is created, since it calls notifyDataSetChanged. It must
        // also run before addSection, since it is what creates both sections.
        refreshAddresses();

        sectionAdapter.addSection(selectedSection);
        sectionAdapter.addSection(otherSection);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        addressList.setLayoutManager(llm);
        DividerItemDecoration divider = new DividerItemDecoration(getResources().getDrawable(R.drawable.shape_divider_line), true,
                true);
        addressList.addItemDecoration(divider);
        addressList.setAdapter(sectionAdapter);
    }

    private void bindBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the back arrow through onKeyDown, so it gets the same confirm step as the
                // hardware back key.
                onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result rebuilds the list, for example from CustomAddressActivity, which is
        // started with request code 100.
        if (resultCode == RESULT_OK) {
            refreshAddresses();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean tag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A first row in LOADING means a check is running, so leaving asks for confirmation
            // first; otherwise the screen closes at once. Either way the back key is consumed.
            if (selectedSection != null && selectedSection.addresses != null && selectedSection.addresses.size() > 0
                    && selectedSection.addresses.get(0).getStatus() == AccessAddressModel.AccessStatus.LOADING) {
                DialogUtil.showConfirmDialog(this, getString(R.string.cancel_change), new DialogUtil
                        .ConfirmListener() {
                    @Override
                    public void onConfirm(AlertDialog dialog) {
                        finish();
                    }
                });
            } else {
                finish();
            }
            tag = true;
        } else {
            tag = super.onKeyDown(keyCode, event);
        }
        return tag;
    }

    private void refreshAddresses() {
        // Each section is created on the first call and reused after that, so the adapter keeps
        // the same section objects it was given in setupList.
        if (selectedSection == null) {
            List<AccessAddressModel> addrsList = new ArrayList<AccessAddressModel>();
            selectedSection = new AddressSection(getString(R.string.service_address_cur_selected), addrsList);
        }
        selectedSection.addresses.clear();
        final AccessAddressModel currentAddr = new AccessAddressModel();
        // DONE makes the bind code show the check icon on this row.
        currentAddr.setStatus(AccessAddressModel.AccessStatus.DONE);
        currentAddr.setAddress(AppConfig.getCurrentAddress());
        if (AppConfig.isCustomAddress()) {
            currentAddr.setCustom(true);
            currentAddr.setTitle(getString(R.string.service_address_list_custom));
        } else if (AppConfig.isIsolarcloudCn()) {
            currentAddr.setCustom(false);
            currentAddr.setTitle(getString(R.string.service_address_list_isolarcloud_cn));
        } else if (AppConfig.isIsolarcloudHk()) {
            currentAddr.setCustom(false);
            currentAddr.setTitle(getString(R.string.service_address_list_isolarcloud_hk));
        } else {
            // 未匹配到已知地址时，按自定义地址处理
            AppConfig.setCustomAddress(true);
            AppConfig.setCurrentAddress(AppConfig.getCurrentAddress());
            // Restarts the rebuild with the custom flag now set; the return keeps this call from
            // adding a second row.
            refreshAddresses();
            return;

        }
        selectedSection.addresses.add(currentAddr);

        if (otherSection == null) {
            List<AccessAddressModel> addrsList = new ArrayList<AccessAddressModel>();
            otherSection = new AddressSection(getString(R.string.service_address_list_selected) + "...", addrsList);
        }
        otherSection.addresses.clear();
        // Re-enables the rows that a running check had disabled.
        otherSection.enabled = true;
        // Each choice is listed only when its title differs from the current one. For example,
        // with the CN preset in use, this section holds HK and the custom entry.
        if (!getString(R.string.service_address_list_isolarcloud_cn).equals(currentAddr.getTitle())) {
            final AccessAddressModel cnAddr = new AccessAddressModel();
            cnAddr.setCustom(false);
            cnAddr.setTitle(getString(R.string.service_address_list_isolarcloud_cn));
            cnAddr.setAddress("http://api.service-cn.example");
            cnAddr.setStatus(AccessAddressModel.AccessStatus.NONE);
            otherSection.addresses.add(cnAddr);
        }

        if (!getString(R.string.service_address_list_isolarcloud_hk).equals(currentAddr.getTitle())) {
            final AccessAddressModel hkAddr = new AccessAddressModel();
            hkAddr.setCustom(false);
            hkAddr.setTitle(getString(R.string.service_address_list_isolarcloud_hk));
            hkAddr.setAddress("http://api.service-hk.example");
            hkAddr.setStatus(AccessAddressModel.AccessStatus.NONE);
            otherSection.addresses.add(hkAddr);
        }

        if (!getString(R.string.service_address_list_custom).equals(currentAddr.getTitle())) {
            final AccessAddressModel customAddr = new AccessAddressModel();
            customAddr.setCustom(true);
            customAddr.setTitle(getString(R.string.service_address_list_custom));
            // With no custom address saved, the title gets "..." and the address stays empty, so
            // tapping the row opens the editor instead of starting a check.
            if (TextUtils.isEmpty(AppConfig.getCustomAddress())) {
                customAddr.setTitle(getString(R.string.service_address_list_custom) + "...");
            }
            customAddr.setAddress(AppConfig.getCustomAddress());
            customAddr.setStatus(AccessAddressModel.AccessStatus.NONE);
            otherSection.addresses.add(customAddr);
        }
        sectionAdapter.notifyDataSetChanged();
    }

    public String stripScheme(String address) {
        if (address == null) return "";
        // 输入地址前，先将http://或者https://的前缀去掉
        if (address.startsWith("http://")) {
            address = address.replace("http://", "");
        }
        if (address.startsWith("https://")) {
            address = address.replace("https://", "");
        }
        return address;
    }

    // 授权接口测试
    private void checkLoginUrl(final String api_url, final boolean isCustom) {
        // 发送请求
        LoginURLModel.Request params = new LoginURLModel.Request();
        params.setApi_url(api_url);
        // Start time, used to keep the spinner visible for about one second.
        final long sysTime = System.currentTimeMillis();
        RequestParams entity = RepositoryCollection.getLoginURL4X(api_url + "/sungws/AppService", params, getApplication());
        request = org.xutils.x.http().post(entity, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                loginModel = new Gson().fromJson(result, LoginURLModel.class);
                // A reply that parses to null, or has no result_data, counts as a failure.
                if (loginModel != null && loginModel.getResult_data() != null) {

                    // Only the values "0" and "1" are acted on.
                    if ("0".equals(loginModel.getResult_data().getApi_is_available())) {
                        showUrlError();
                    } else if ("1".equals(loginModel.getResult_data().getApi_is_available())) {
                        // A custom address is written as the current address; for a preset, only
                        // the custom flag is cleared here.
                        if (isCustom) {
                            AppConfig.setCurrentAddress(api_url);
                            AppConfig.setCustomAddress(true);
                        } else {
                            AppConfig.setCustomAddress(false);
                        }
                        AppConfig.setSunhomeAppUrl(loginModel.getResult_data().getSunhome_app_url());
                        AppConfig.setApiUrl(loginModel.getResult_data().getApi_url());
                        AppConfig.setSunhomeWebUrl(loginModel.getResult_data().getSunhome_web_url());
                        AppConfig.setCustomUrl(loginModel.getResult_data().getApi_url());
                        // The visitor flag, account and password from the reply are stored under
                        // the "tem" keys.
                        PreferenceUtil.put("tem", loginModel.getResult_data().getIs_have_visitor());
                        PreferenceUtil.put("tem_username", loginModel.getResult_data().getVisitor_account());
                        PreferenceUtil.put("tem_password", loginModel.getResult_data().getVisitor_password());
                        // 显示loading交互效果
                        long loadingTime = 1000 - (System.currentTimeMillis() - sysTime);// 保证至多等待1000
                        // ms
                        titleView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This runs about 1000 ms after the request began. A reply after
                                // 300 ms waits 700 ms more; a reply after 1500 ms gives -500,
                                // which Handler treats as no delay. The refresh then reads the
                                // newly saved AppConfig.
                                refreshAddresses();
                                showToast(getString(R.string.setting_succ2));
                            }
                        }, loadingTime);
                    }
                } else {
                    showUrlError();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and parse errors show the same dialog as an unavailable server.
                showUrlError();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

        });

    }

    @Override
    protected void onDestroy() {
        // Cancels a check that is still running when the screen is destroyed.
        if (request != null) {
            request.cancel();
        }
        super.onDestroy();
    }

    /**
     * None of the failure paths write to AppConfig, so the refresh behind this button puts the
     * previous address back in the first section and re-enables the second.
     */
    private void showUrlError() {
        DialogUtil.showDialog(this, getString(R.string.url_error), -1, null, null, getString(R.string
                .I18N_COMMON_DETERMINE), new DialogUtil.OnDialogButtonListener() {
            @Override
            public void onClick(AlertDialog dialog, int which) {
                dialog.dismiss();
                refreshAddresses();
            }
        });
    }

    /**
     * One header plus a list of address rows. The first section holds the address in use; only the
     * second section's rows start checks.
     */
    private class AddressSection extends io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection {

        /**
         * Read by the second section's row state and by the edit icon handler.
         */
        boolean enabled = true;
        String title;
        List<AccessAddressModel> addresses;

        AddressSection(String titleL, List<AccessAddressModel> list) {
            super(new io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters.Builder(R.layout.adapter_access_address_item)
                    .headerResourceId(R.layout.adapter_access_address_section).build());
            this.title = titleL;
            this.addresses = list;
        }

        @Override
        public int getContentItemsTotal() {
            return addresses.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new AddressViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            AddressViewHolder itemHolder = (AddressViewHolder) holder;

            final AccessAddressModel address = addresses.get(position);
            // The cast requires mini_circle_progress to be an animation-list drawable; the
            // animation is started on each bind.
            if (address.getStatus() == AccessAddressModel.AccessStatus.LOADING) {
                itemHolder.selectedIcon.setImageResource(R.drawable.mini_circle_progress);
                AnimationDrawable frameAnim = (AnimationDrawable) itemHolder.selectedIcon.getDrawable();
                frameAnim.start();
                itemHolder.selectedIcon.setVisibility(View.VISIBLE);
            } else if (address.getStatus() == AccessAddressModel.AccessStatus.DONE) {
                itemHolder.selectedIcon.setImageResource(R.drawable.icon_choose);
                itemHolder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.selectedIcon.setVisibility(View.INVISIBLE);
            }
            itemHolder.titleText.setText(address.getTitle());

            // The address text and edit icon appear only for custom rows that have a saved
            // address.
            if (!TextUtils.isEmpty(address.getAddress()) && address.isCustom()) {// 自定义地址
                itemHolder.addressText.setText(stripScheme(address.getAddress()));
                itemHolder.addressText.setVisibility(View.VISIBLE);
                itemHolder.editIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.addressText.setVisibility(View.GONE);
                itemHolder.editIcon.setVisibility(View.GONE);
            }

            // Only the second section's title begins with this string, since it is that string
            // plus "...", so only its rows get enabled state and a click handler.
            if (title.startsWith(getString(R.string.service_address_list_selected))) {
                itemHolder.itemView.setEnabled(enabled);
                itemHolder.titleText.setEnabled(enabled);
                itemHolder.addressText.setEnabled(enabled);

                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty address means no custom server is saved yet, so the editor
                        // opens and its result comes back through onActivityResult.
                        if (TextUtils.isEmpty(address.getAddress())) {
                            CustomAddressActivity.start(AccessAddressActivity.this, getString(R.string
                                    .service_address_list_custom), stripScheme(address.getAddress()), 100);
                        } else {
                            // Only idle rows start a check; a disabled row does not receive clicks
                            // while another check runs.
                            if (address.getStatus() == AccessAddressModel.AccessStatus.NONE) {
                                otherSection.enabled = false;
                                // Swap example: current A and tapped B at index 1 of the second
                                // section. A is reset to NONE and put at index 1, B becomes
                                // LOADING at index 0 of the first section, and the check runs for
                                // B.
                                final AccessAddressModel preAddr = selectedSection.addresses.get(0); // 仅有一个值
                                preAddr.setStatus(AccessAddressModel.AccessStatus.NONE);
                                otherSection.addresses.set(otherSection.addresses.indexOf(address), preAddr);
                                address.setStatus(AccessAddressModel.AccessStatus.LOADING);
                                selectedSection.addresses.set(0, address);
                                sectionAdapter.notifyDataSetChanged();
                                checkLoginUrl(address.getAddress(), address.isCustom());
                            }
                        }
                    }
                });
            }

            // Bound in both sections; edits are blocked while the section is disabled or this row
            // is being checked.
            itemHolder.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (enabled && address.getStatus() != AccessAddressModel.AccessStatus.LOADING) {
                        CustomAddressActivity.start(AccessAddressActivity.this, getString(R.string
                                .service_address_list_custom), stripScheme(address.getAddress()), 100);
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new SectionHeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            SectionHeaderViewHolder sectionHolder = (SectionHeaderViewHolder) holder;
            sectionHolder.titleText.setText(title);
        }
    }

    /**
     * Holds the title view of a section header.
     */
    private class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Caches the four views of an address row for AddressSection's bind code.
     */
    private class AddressViewHolder extends RecyclerView.ViewHolder {

        private ImageView selectedIcon;
        private TextView titleText;
        private TextView addressText;
        private ImageView editIcon;

        public AddressViewHolder(View itemView) {
            super(itemView);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_selected);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);
            editIcon = (ImageView) itemView.findViewById(R.id.iv_editable);
        }
    }
}
