/*
 * Shows the sub-accounts stored for the logged-in user, lets one be picked, and switches the login
 * to it. onCreateView sets the title, shows the add button only when the user holds a privilege,
 * and registers on the EventBus. onActivityCreated then installs the swipe menu and list
 * listeners, loads the accounts and fills the header with the current station's name and picture.
 * The accounts field is read by the adapter, the item click, the checkbox listener, the swipe
 * delete and toSwitchAccount, which toggle selection flags on its models. An AccountModelEvent,
 * posted after a delete here or after an add in AddAccountFragment, reloads the list.
 */
package panda.app.householdpowerplants.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elmelin.householdpowerplants.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import lib.AccountDatabase;
import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.android.lib.base.util.IntentUtil;
import panda.android.lib.base.util.ViewHolder;
import panda.app.householdpowerplants.control.AccountModelEvent;
import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.model.AccountModel;
import panda.app.householdpowerplants.utils.DeviceUtils;

public class AccountManageFragment extends BaseFragment{


    /**
     * Null until the first non-empty load creates it, then reused and only notified on later
     * loads.
     */
    private AccountAdapter myAdapter;
    /**
     * Replaced on every findAccounts call; the selection lives as a flag on each model, and the
     * click handlers clear every flag before setting one.
     */
    private ArrayList<AccountModel> accounts;
    /**
     * Filled by the view binder; onCreateView uses these views right after super.onCreateView, so
     * binding must have happened by then.
     */
    @Bind("show_title")
    TextView mTvTitle;
    @Bind("listview")
    SwipeMenuListView listView;
    @Bind("btn_share")
    ImageView rightImg;
    @Bind("head_img")
    ImageView headImg;
    @Bind("account_tv")
    TextView currentAccountTv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_manage;
    }

    /**
     * Builds an AccountModel from the session's login account and station, then puts its plant
     * name and photo URL into the header views; ImageLoader loads the photo into headImg
     * asynchronously.
     */
    private void setCurrentAccount(){
        AccountModel currentaccount =new AccountModel();
        currentaccount.setAccount(SessionManager.getLoginAccount().getUser_account());
        currentaccount.setPwd(SessionManager.getLoginAccount().getUser_password());
        currentaccount.setPhoto(SessionManager.getStation().getImageinfo().getPicture_url());
        currentaccount.setPlantName(SessionManager.getStation().getPs_name());
        currentAccountTv.setText(currentaccount.getPlantName());
        ImageLoader.getInstance().displayImage(currentaccount.getPhoto(),headImg);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mTvTitle.setText(R.string.I18N_COMMON_SWITCH_ACCOUNT);
        rightImg.setImageResource(R.drawable.add);
        // Without this privilege code the add button is GONE, so toAddAccount cannot be reached
        // from the title bar.
        if (!DeviceUtils.hasPrivilege("800902100102100")) {
            rightImg.setVisibility(View.GONE);
        } else {
            rightImg.setVisibility(View.VISIBLE);
        }
        // onCreateView can run again for the same fragment instance while unregistering happens
        // only in onDestroy, so the guard keeps a second register from being attempted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initMenu sets the menu creator and listeners before findAccounts attaches the adapter;
        // setCurrentAccount uses only session data and not the list.
        initMenu();
        findAccounts();
        setCurrentAccount();
    }

    /**
     * EventBus calls this on the main thread for every AccountModelEvent, including the one this
     * fragment posts after a swipe delete, and each time the list is reloaded from the database.
     */
    public void onEventMainThread(AccountModelEvent event) {
        findAccounts();
    }

    private void initMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Each row gets exactly one item, so delete is menu index 0, which onMenuItemClick
            // matches.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(getContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                openItem.setWidth((int) getResources().getDimension(panda.android.lib.R.dimen.x100));
                // set item title
                openItem.setTitle(getString(R.string.del));
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        if (DeviceUtils.hasPrivilege("800902100102101")){
        // Only with the delete privilege is a creator set; without it rows have no swipe menu, so
        // the delete listener has no item to react to.
        listView.setMenuCreator(creator);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Makes the selection single: every flag is cleared and only the tapped row is
                // set; tapping row 2 of 3 leaves only accounts[2] selected.
                for (AccountModel a : accounts) {
                    a.setSelected(false);
                }
                AccountModel accountSelect = accounts.get(position);
                accountSelect.setSelected(true);
                myAdapter.notifyDataSetChanged();
            }
        });

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // The database delete reads the account at position before remove shifts
                        // the list; the event posted afterwards makes this fragment and any other
                        // subscriber reload from the database.
                        AccountDatabase.deleteAccount(accounts.get(position).getAccount());
                        accounts.remove(position);
                        EventBus.getDefault().post(new AccountModelEvent(1));
                        if (myAdapter != null)
                            myAdapter.notifyDataSetChanged();
                        break;

                }
                // Returning false lets the swipe menu close after the click.
                return false;
            }
        });
    }

    /**
     * Loads the sub-accounts stored under the logged-in user's account and preselects any whose
     * account equals that user account; only a non-empty result creates or refreshes the adapter.
     */
    private void findAccounts() {
        accounts = AccountDatabase.getAccounts(SessionManager.getUserInfo().getUser_account());
        if (!accounts.isEmpty()) {
            for (AccountModel a : accounts) {
                if (TextUtils.equals(a.getAccount(), SessionManager.getUserInfo().getUser_account())) {
                    a.setSelected(true);
                }
            }
            // The adapter reads the accounts field on each call, so after the field is replaced a
            // notifyDataSetChanged is enough.
            if (myAdapter == null) {
                myAdapter = new AccountAdapter();
                listView.setAdapter(myAdapter);
            } else {
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    @OnClick("btn_goback")
    public void exit() {
        super.exit();
    }

    @OnClick("btn_share")
    public void toAddAccount() {
        IntentUtil.gotoActivity(getContext(), AddAccountActivity.class);
    }

    @OnClick("switch_btn")
    public void toSwitchAccount() {
        // Acts on the first selected account only: LoginActivity gets its stored account and
        // password plus a refresh flag, then this screen exits and FinishModelEvent is posted.
        // With nothing selected, the tap does nothing.
        for (AccountModel a : accounts) {
            if (a.isSelected()) {
                Intent i = new Intent(getContext(), LoginActivity.class);
                i.putExtra("intent_account", a.getAccount());
                i.putExtra("intent_password", a.getPwd());
                i.putExtra("refresh", true);
                IntentUtil.startActivity(getActivity(), i);
                exit();
                EventBus.getDefault().post(new FinishModelEvent());
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the fragment's accounts field directly rather than a copy, so it reflects whatever
     * list findAccounts last assigned or a swipe delete shortened.
     */
    private class AccountAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getModelAt(position);
        }

        @Override
        public int getCount() {
            return accounts.size();
        }

        public AccountModel getModelAt(int pos) {
            return accounts.get(pos);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.account_manage_item, null);
            }
            final AccountModel a = getModelAt(position);
            TextView tvAccountName = ViewHolder.get(convertView, R.id.account_tv);
            ImageView img = ViewHolder.get(convertView, R.id.head_img);
            CheckBox cb = ViewHolder.get(convertView, R.id.seleted_cb);
            // The old listener is removed before setChecked, so restoring a recycled row's state
            // does not fire the previous row's listener and change the selection.
            cb.setOnCheckedChangeListener(null);
            cb.setChecked(a.isSelected());
            // Any change, on or off, makes this row's account the only selected one and redraws,
            // so unchecking a box just shows it checked again.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    for (AccountModel a : accounts) {
                        a.setSelected(false);
                    }
                    a.setSelected(true);
                    notifyDataSetChanged();
                }
            });
            tvAccountName.setText(a.getPlantName());
            ImageLoader.getInstance().displayImage(a.getPhoto(), img);
            return convertView;
        }
    }



}
