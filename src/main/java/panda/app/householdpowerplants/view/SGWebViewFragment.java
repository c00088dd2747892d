/*
 * Shows a website inside a WebView with a loading dialog, and falls back to a bundled local error
 * page when a load fails or the device is offline. On each resume it picks a Chinese or English
 * address from the device language, configures the web view and exposes a bridge to page scripts
 * under the name "Android". It then loads that address. The web view client dismisses the dialog
 * when a page finishes or errors. The isLoadingErr flag stops the offline check from swapping in
 * the error page again once it has done so, and the bridge's refresh clears the flag and reloads.
 */
package panda.app.householdpowerplants.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterfork.Bind;
import butterfork.OnClick;

import com.elmelin.householdpowerplants.R;
import com.tengpangzhi.cloudview.LoadingDialog;

import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.NetworkUtil;

public class SGWebViewFragment extends BaseFragment {
    private static final String TAG = SGWebViewFragment.class.getSimpleName();
    @Bind("btn_goback")
    ImageView navGoBack;
    @Bind("tv_title")
    TextView navTvTitle;
    @Bind("web_view")
    WebView webView;
    private String url;
    private LoadingDialog loadingDialog;
    /**
     * Set once the offline error page has been substituted, so that finishing the error page
     * itself does not trigger another substitution; refresh resets it.
     */
    private boolean isLoadingErr;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Created with the view because initWebView shows it on every resume and the web view
        // client dismisses it, so it must exist before onResume runs.
        loadingDialog = new LoadingDialog(getActivity(),
                getResources().getString(panda.android.lib.R.string.I18N_COMMON_LOAD));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (DeviceUtils.isChinese(getActivity())) {
            url = "http://company.example/";
        } else {
            url = "http://en.company.example/";
        }
        navTvTitle.setText(getString(R.string.I18N_COMMON_WEBSITE));
        initWebView();
        // Re-added on every resume under the same name; page scripts call window.Android.refresh()
        // through it.
        webView.addJavascriptInterface(new WebAppBridge(getContext()), "Android");
        webView.loadUrl(url);
    }

    private void initWebView() {
        loadingDialog.show();
        WebSettings websetting = webView.getSettings();
        websetting.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // When the device is offline and no error page is showing yet, loading is stopped
                // and the language-matched local error page is loaded. Because isLoadingErr is
                // then true, finishing that error page does not repeat this.
                if (!NetworkUtil.isConnected() && !isLoadingErr) {
                    webView.stopLoading();
                    isLoadingErr = true;
                    if (DeviceUtils.isChinese(getContext())) {
                        webView.loadUrl("file:///android_asset/error/error.html");
                    } else {
                        webView.loadUrl("file:///android_asset/error/error_en.html");
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                webView.stopLoading();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    if (DeviceUtils.isChinese(getContext())) {
                        webView.loadUrl("file:///android_asset/error/error.html");
                    } else {
                        webView.loadUrl("file:///android_asset/error/error_en.html");
                    }
                }
            }
        });
    }

    @Override
    @OnClick("btn_goback")
    public void exit() {
        super.exit();
    }


    public class WebAppBridge {
        Context context;

        WebAppBridge(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void refresh() {
            // JavaScript interface methods run on a background thread, so only the flag is cleared
            // here. The dialog and the reload of the last chosen url are posted to the UI thread,
            // where WebView calls must run.
            isLoadingErr = false;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.show();
                    webView.loadUrl(url);
                }
            });
        }
    }
}
