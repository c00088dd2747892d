/*
 * Hosts the identity-verification tabs used for finding a password, modifying a password or
 * changing the phone. start passes the target page as an intent extra. initData reads it and
 * builds the tab list from that page and from whether the logged-in user has a phone and an email.
 * TabPagerAdapter creates one AuthenticationFragment per tab, passing it the page ordinal and the
 * tab type. A successful result for request 100 closes the screen; after a password change it also
 * logs out and opens the login screen.
 */
package panda.app.householdpowerplants.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gxz.PagerSlidingTabStrip;
import com.elmelin.householdpowerplants.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import panda.android.lib.base.util.DevUtil;
import panda.app.householdpowerplants.base.BaseHPActivity;
import panda.app.householdpowerplants.control.FinishModelEvent;
import panda.app.householdpowerplants.control.SessionManager;
import panda.app.householdpowerplants.utils.DeviceUtils;

/**
 * 身份认证（找回密码、修改密码、修改手机）
 */
public class AuthenticationActivity extends BaseHPActivity {
    private ImageView backButton;
    private TextView titleView;

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    private TargetPage targetPage; //目标页面
    private TabPagerAdapter pagerAdapter;
    private String phone;
    private String email;

    public static void start(Context context, TargetPage targetPage) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra("TARGET_PAGE", targetPage);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and the views found before initData uses the title, pager and tab
        // strip.
        setContentView(R.layout.activity_authentication);
        initViews();
        initData();
        bindListeners();
    }

    /**
     * 初始化页面布局
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.btn_goback);
        titleView = (TextView) findViewById(R.id.tv_title);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        targetPage = (TargetPage) getIntent().getSerializableExtra("TARGET_PAGE");
        titleView.setText(R.string.I18N_COMMON_IV_AUTHENTICATION);

        List<TabItem> pageTitles = new ArrayList<TabItem>();

        // If no user info is available, the resulting NullPointerException is caught and phone and
        // email become empty. The tab checks below then treat them as absent.
        try {
            phone = SessionManager.getUserInfo().getPhone();
            email = SessionManager.getUserInfo().getEmail();
        } catch (NullPointerException e) {
            phone = "";
            email = "";

        }

        // Finding a password always offers both tabs, whatever phone or email is stored.
        if (targetPage == TargetPage.FIND_PWD) {
            pageTitles.add(new TabItem(R.string.I18N_COMMON_RESET_BY_PHONE, 0));
            pageTitles.add(new TabItem(R.string.I18N_COMMON_RESET_INIT, 1));
        } else {
            // For the other pages, the phone tab appears only when a phone is stored.
            if (!DeviceUtils.isEmpty(phone)) {
                pageTitles.add(new TabItem(R.string.I18N_COMMON_RESET_BY_PHONE, 0));
            }
            // The type-1 tab is offered only outside a phone change and only when an email is
            // stored.
            if (targetPage != TargetPage.CHANGE_PHONE) {
                //修改手机或没有邮箱时，不能使用安装商认证
                if (!DeviceUtils.isEmpty(email)) {
                    pageTitles.add(new TabItem(R.string.I18N_COMMON_RESET_INIT, 1));
                }
            }
        }

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), pageTitles);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        // With a single tab, or none, the tab strip is hidden and only the pager shows.
        if (pageTitles.size() < 2) {
            tabStrip.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthenticationActivity.this.finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is acted on. For CHANGE_PHONE the screen stays
        // open.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (targetPage == TargetPage.FIND_PWD) {
                finish();
            }

            if (targetPage == TargetPage.MODIFY_PWD) {
                //修改密码成功的时候注销，让用户重新登录
                DevUtil.showInfo(this, getString(R.string.I18N_COMMON_PASSOWRD_MODIFY_SUCCESS));
                // The session is cleared before the login screen opens with the stored account.
                // FinishModelEvent is posted on EventBus to its subscribers.
                SessionManager.logout();
                LoginActivity.start(this, SessionManager.getLoginInfo().getUser_account(), null, null, null);
                EventBus.getDefault().post(new FinishModelEvent());
                finish();
            }
        }
    }

    /**
     * A tab's title resource and type. Type 0 goes with the phone tab and type 1 with the
     * RESET_INIT tab.
     */
    public static class TabItem {
        int titleRes;
        int type; //标签的类型

        TabItem(int titleRes, int type) {
            this.titleRes = titleRes;
            this.type = type;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getType() {
            return type;
        }
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        private List<TabItem> pages;
        private List<AuthenticationFragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<TabItem> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(pages.get(position).getTitleRes());
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A fragment is created only when the cache has no entry for the position. Later calls
            // return the cached fragment.
            if (fragments == null) {
                fragments = new ArrayList<>();
            }
            if (fragments.size() <= position) {
                AuthenticationFragment f = new AuthenticationFragment();
                Bundle b = new Bundle();
                // The page is passed by ordinal, so reordering TargetPage changes what the
                // fragment receives.
                b.putInt("TARGET_PAGE", targetPage.ordinal());
                b.putInt("TYPE", pages.get(position).getType());
                f.setArguments(b);
                fragments.add(f);
            }
            return fragments.get(position);
        }
    }

    /**
     * The three flows this screen serves; the choice decides which tabs appear and what a
     * successful result does.
     */
    public enum TargetPage {
        FIND_PWD,
        MODIFY_PWD,
        CHANGE_PHONE
    }
}
