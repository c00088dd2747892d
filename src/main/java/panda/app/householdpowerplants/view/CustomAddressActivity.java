/*
 * Lets the user enter a server host, checks it against that server, and on success stores the
 * endpoints the server returns along with a list of up to ten recent hosts. The launcher passes a
 * title, the initial text and a length limit in the intent, then waits for a result. History is
 * kept three ways at once: a JSON string array in preferences under urlKey, the in-memory list,
 * and the adapter that shows it. checkUrl posts to the entered host; only an availability flag of
 * "1" saves the host, updates AppConfig and returns RESULT_OK. Going back cancels any pending
 * request and asks for confirmation if the text was changed.
 */
package panda.app.householdpowerplants.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elmelin.householdpowerplants.R;
import com.xw.repo.XEditText;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import panda.android.lib.base.util.DevUtil;
import panda.app.householdpowerplants.AppConfig;
import panda.app.householdpowerplants.base.BaseHPActivity;
import panda.app.householdpowerplants.model.LoginURLModel;
import panda.app.householdpowerplants.model.RepositoryCollection;
import panda.app.householdpowerplants.utils.DialogUtil;
import panda.app.householdpowerplants.utils.PreferenceUtil;

/**
 * 自定义服务器地址界面
 */
public class CustomAddressActivity extends BaseHPActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView rightTitle;
    private XEditText urlInput;
    private ListView historyList;
    /**
     * The adapter wraps this same list instance, so it is changed in place and then
     * notifyDataSetChanged is called; assigning a new list would leave the adapter showing the old
     * one.
     */
    private ArrayList<String> history;
    private ArrayAdapter historyAdapter;
    private LoginURLModel loginUrlModel;
    /**
     * Handle for the latest check request; onBackPressed cancels it.
     */
    private Callback.Cancelable requestCallback;
    private TextView noDataTip;

    /**
     * onBackPressed calls trim on the "inputStr" extra, so callers are expected to pass a non-null
     * string. The result comes back to the caller's onActivityResult with request code 101.
     */
    public static void start(Activity context, String name, String inputStr, int maxSize) {
        Intent intent = new Intent(context, CustomAddressActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("inputStr", inputStr);
        intent.putExtra("maxSize", maxSize);
        context.startActivityForResult(intent, 101);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_address);
        initViews();
        // Runs after initViews because it uses historyList and noDataTip, which initViews looks
        // up.
        loadHistory();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.btn_goback).setOnClickListener(this);
        findViewById(R.id.clear).setOnClickListener(this);
        historyList = (ListView) findViewById(R.id.list_view);
        rightTitle = (TextView) findViewById(R.id.tv_title_right);
        noDataTip = (TextView) findViewById(R.id.tip_no_data);
        rightTitle.setOnClickListener(this);
        rightTitle.setTextColor(getResources().getColorStateList(R.color.btn_txt_color_white));
        rightTitle.setText(R.string.I18N_COMMON_DETERMINE);
        urlInput = (XEditText) findViewById(R.id.edit_url);
        urlInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // The confirm button shows only while there is text. INVISIBLE keeps its space in
                // the layout, and an invisible view takes no clicks, so the button path never
                // checks an empty string.
                if (s.toString().length() > 0) {
                    rightTitle.setVisibility(View.VISIBLE);
                } else {
                    rightTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The limit defaults to 100 when the extra is missing. The filter is set before the
        // setText call below, so an initial value longer than the limit is cut down to it.
        int maxSize = getIntent().getIntExtra("maxSize", 100);
        urlInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxSize)});
        urlInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A check starts only when Enter is released and the field is not empty. Returning
                // true consumes every editor action.
                if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (urlInput.length() > 0) {
                        checkUrl(urlInput.getText().toString());
                    }
                }
                return true;
            }
        });
        // These three calls let a long address wrap over several lines instead of scrolling
        // sideways.
        urlInput.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        urlInput.setSingleLine(false);
        urlInput.setHorizontallyScrolling(false);
        urlInput.setText(getIntent().getStringExtra("inputStr"));
        urlInput.setSelection(urlInput.length());
    }


    /**
     * 历史记录
     */
    private void loadHistory() {
        // The default "[]" turns a missing key into an empty list. The null check below covers
        // stored text that Gson parses to null.
        String historyJson = PreferenceUtil.getString(urlKey, "[]");
        history = new Gson().fromJson(historyJson, new TypeToken<ArrayList<String>>() {
        }.getType());
        if (history == null) {
            history = new ArrayList<>();
        }
        historyAdapter = new ArrayAdapter(this, R.layout.simple_list_item_1, history);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(this);
        updateNoDataTip();
    }

    private void updateNoDataTip() {
        if (history.size() == 0) {
            noDataTip.setVisibility(View.VISIBLE);
        } else {
            noDataTip.setVisibility(View.GONE);
        }
    }

    /**
     * Preference key that holds the history as a JSON array.
     */
    public final String urlKey = "key_url";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_goback:
                onBackPressed();
                break;
            case R.id.clear:
                clearHistory();
                break;
            case R.id.tv_title_right:
                checkUrl(urlInput.getText().toString());
                break;
        }
    }

    private void clearHistory() {
        DialogUtil.showConfirmDialog(this, getString(R.string.I18N_COMMON_CLEAR_HISTORY), new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm(AlertDialog dialog) {
                dialog.dismiss();
                // Clears the stored copy and the list in memory together, so a later loadHistory
                // or saveHistory cannot bring the old entries back.
                PreferenceUtil.putString(urlKey, "[]");
                history.clear();
                historyAdapter.notifyDataSetChanged();
                updateNoDataTip();
            }
        });
    }

    private void saveHistory(String url) {
        // Moves the host to the front: any existing copy is removed before it is inserted at index
        // 0, so there are no duplicates.
        if (history.contains(url)) {
            history.remove(url);
        }
        history.add(0, url);
        // Trims the list to ten entries. For example, with ten entries a new host makes eleven;
        // the loop runs for i=11, removes index 10, and stops at i=10.
        for (int i = history.size(); i > 10; i--) {
            history.remove(i - 1);
        }
        // The whole list is written back each time it changes.
        PreferenceUtil.putString(urlKey, new Gson().toJson(history));
    }

    /**
     * 地址检测
     * 成功：保存地址到客户端
     * 失败：弹出提示框
     */
    private void checkUrl(final String url) {
        DevUtil.closeImm(this);
        showLoadingDialog(getString(panda.android.lib.R.string.I18N_COMMON_LOAD), false);
        LoginURLModel.Request urlRequest = new LoginURLModel.Request();
        urlRequest.setApi_url("http://" + url);
        RequestParams request = RepositoryCollection.getLoginURL4X("http://" + url + "/sungws/AppService", urlRequest, getApplication());
        requestCallback = x.http().post(request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {
                handleResponse(o);
            }

            public void handleResponse(String s) {
                loginUrlModel = new Gson().fromJson(s, LoginURLModel.class);
                // A missing body or missing result_data counts as an error. Any flag value other
                // than "0" or "1" does nothing here, and the loading dialog is closed in
                // onFinished.
                if (loginUrlModel != null && loginUrlModel.getResult_data() != null) {
                    if ("0".equals(loginUrlModel.getResult_data().getApi_is_available())) {
                        showUrlError();
                    } else if ("1".equals(loginUrlModel.getResult_data().getApi_is_available())) {
                        saveHistory(url);
                        // The base URL comes from the user's input, but the API, service and web
                        // URLs come from the response.
                        AppConfig.setCustomAddressEnabled(true);
                        AppConfig.setBaseUrl("http://" + url);
                        DevUtil.showInfo(getApplicationContext(), getString(R.string.setting_succ2));
                        AppConfig.setSunhomeAppUrl(loginUrlModel.getResult_data().getSunhome_app_url());
                        AppConfig.setApiUrl(loginUrlModel.getResult_data().getApi_url());
                        AppConfig.setSunhomeWebUrl(loginUrlModel.getResult_data().getSunhome_web_url());
                        AppConfig.setServiceApiUrl(loginUrlModel.getResult_data().getApi_url());
                        // Stores the visitor flag and visitor credentials from the response under
                        // the keys "tem", "tem_username" and "tem_password".
                        PreferenceUtil.putString("tem", loginUrlModel.getResult_data().getIs_have_visitor());
                        PreferenceUtil.putString("tem_username", loginUrlModel.getResult_data().getVisitor_account());
                        PreferenceUtil.putString("tem_password", loginUrlModel.getResult_data().getVisitor_password());
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    showUrlError();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network failure shows the same dialog as a host that reports it is
                // unavailable.
                showUrlError();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                // Called after success, error or cancel, so the loading dialog is always closed.
                dismissLoadingDialog();
            }
        });
    }

    private void showUrlError() {
        DialogUtil.showDialog(this, getString(R.string.url_error), -1, null, null,
                getString(R.string.I18N_COMMON_DETERMINE), new DialogUtil.OnDialogButtonListener() {
                    @Override
                    public void onClick(AlertDialog dialog, int btnPosition) {
                        dialog.dismiss();
                        // Brings the keyboard back to the input so the user can correct the host.
                        DevUtil.showImm(urlInput);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        DevUtil.closeImm(this);
        if (requestCallback != null) {
            // A cancelled request goes to onCancelled, which is empty, so no result is handled
            // after the screen is left.
            requestCallback.cancel();
        }
        // Both sides are trimmed, so text that differs only in leading or trailing spaces counts
        // as unchanged and the screen closes without asking.
        if (getIntent().getStringExtra("inputStr").trim().equals(urlInput.getText().toString().trim())) {
            super.onBackPressed();
        } else {
            DialogUtil.showConfirmDialog(this, getString(R.string.cancel_change), new DialogUtil.ConfirmListener() {
                @Override
                public void onConfirm(AlertDialog dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        String url = history.get(position);
        // Tapping an entry only fills the input. The host is not checked until the user confirms.
        urlInput.setText(url);
        urlInput.setSelection(url.length());
        DevUtil.showImm(urlInput);
    }
}
