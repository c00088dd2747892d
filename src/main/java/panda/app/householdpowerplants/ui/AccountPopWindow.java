/*
 * Shows the stored accounts as a white drop-down list under an anchor view. On a tap, it
 * relaunches login with the chosen account's credentials. setAccounts fills two parallel lists,
 * the models and the adapter's display strings, so a row's position indexes both. show swaps in
 * the current activity, which switchTo later starts from and finishes.
 */
package panda.app.householdpowerplants.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

import panda.app.householdpowerplants.model.AccountModel;
import panda.app.householdpowerplants.view.LoginActivity;

/**
 * The stored sub-accounts below the home title (plant name and account per row). Picking one
 * switches to it: the login screen opens with that account and password, as the account
 * manager's switch does, and the current screen closes.
 */
public class AccountPopWindow extends PopupWindow {
    /**
     * Kept in step with the adapter by setAccounts; the click listener relies on index i here
     * being row i of the list.
     */
    private final ArrayList<AccountModel> accounts = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private Activity activity;

    public AccountPopWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        ListView list = new ListView(activity);
        list.setBackgroundColor(Color.WHITE);
        // Starts with an empty list; rows come only from setAccounts.
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> switchTo(accounts.get(position)));
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with a background drawable, let a tap outside
        // or the back key dismiss the window.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show(View anchor, Activity activity) {
        this.activity = activity;
        // Showing only when hidden avoids calling showAsDropDown again on a window already on
        // screen, but the activity is still updated.
        if (!isShowing()) showAsDropDown(anchor);
    }

    public void setAccounts(ArrayList<AccountModel> list) {
        accounts.clear();
        adapter.clear();
        // A null list leaves the window empty rather than failing.
        if (list == null) return;
        for (AccountModel a : list) {
            accounts.add(a);
            // Rows without a plant name show just the account. Otherwise the row has two lines,
            // the plant name above the account.
            adapter.add(TextUtils.isEmpty(a.getPlantName()) ? a.getAccount() : a.getPlantName() + "\n" + a.getAccount());
        }
    }

    private void switchTo(AccountModel account) {
        // Dismissed first so the window does not stay attached to the activity that is finished
        // below.
        dismiss();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("intent_account", account.getAccount());
        intent.putExtra("intent_password", account.getPwd());
        intent.putExtra("refresh", true);
        activity.startActivity(intent);
        // The current screen is finished after the new one starts, so going back does not return
        // to it.
        activity.finish();
    }
}
