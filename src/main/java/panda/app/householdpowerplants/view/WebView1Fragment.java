/*
 * Shows a web page whose url and title come from the fragment arguments. A background thread
 * fetches the page with Jsoup and sets every img to style width:100%. The rewritten HTML goes
 * through mHandler to the UI thread and is loaded into the WebView with the original url as base.
 * On failure a bundled error page matching the device language is loaded instead. Page scripts can
 * call refresh() through the "Android" JavaScript bridge to load the url again.
 */
package panda.app.householdpowerplants.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import java.io.IOException;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import panda.android.lib.base.ui.fragment.BaseFragment;
import panda.app.householdpowerplants.utils.DeviceUtils;
import panda.app.householdpowerplants.utils.NetworkUtil;

public class WebView1Fragment extends BaseFragment implements Handler.Callback {
    private static final String TAG = WebView1Fragment.class.getSimpleName();

    @Bind("btn_goback")
    ImageView navGoBack;
    @Bind("tv_title")
    TextView navTvTitle;
    @Bind("web_view")
    WebView webView;
    private String url;
    private String title;
    private LoadingDialog loadingDialog;
    private boolean isLoadingErr;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    public static WebView1Fragment newInstance(Bundle bundle) {
        WebView1Fragment fragment = new WebView1Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog is shown in initWebView and dismissed when a page finishes or fails; setting
        // it cancelable lets the user dismiss it sooner.
        loadingDialog = new LoadingDialog(getActivity(), getResources().getString(panda.android.lib.R.string.I18N_COMMON_LOAD));
        loadingDialog.setCancelable(true);

        // getArguments() must be non-null here. url is trimmed only when non-empty, which avoids
        // calling trim on null.
        url = getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
        }
        title = getArguments().getString("title");
        navTvTitle.setText(title);
        initWebView();

        // mHandler is created on the UI thread before changeImgWidth starts, so the background
        // thread always has a handler to post to, and its results are handled on the UI thread.
        mHandler = new Handler(this);

        // Exposes JsBridge to page scripts as Android, so a loaded page can call
        // Android.refresh().
        webView.addJavascriptInterface(new JsBridge(getContext()), "Android");
        changeImgWidth(url);
    }

    // 在后台线程下载页面，把所有图片宽度设为100%后交给handler显示
    public void changeImgWidth(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    org.jsoup.nodes.Document doc = Jsoup.connect(url).get();
                    Elements imgs = doc.select("img");

                    if (imgs.size() != 0) {
                        Iterator<Element> iterator = imgs.iterator();
                        while (iterator.hasNext()) {
                            Element element = iterator.next();
                            //添加自己想要的图片宽度尺寸
                            element.attr("style", "width:100%");
                        }
                    }
                    // A message whose obj holds the HTML means success; handleMessage treats the
                    // null obj sent on IOException as failure.
                    Message message = Message.obtain();
                    message.obj = doc.toString();
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    private void initWebView() {
        if (getContext() != null && getActivity() != null) {

            // Without a network the error page is loaded right away, but the client below is still
            // installed and the spinner is still shown.
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                showView();
            }
            loadingDialog.show();
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links load inside this WebView, and returning true marks the URL as handled
                    // here.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    // Loading the error page fires onPageFinished again, and isLoadingErr makes
                    // that second call do nothing until refresh() resets the flag.
                    if (!NetworkUtil.isNetworkReachable() && !isLoadingErr){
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
                    // The error page is shown only if the spinner is still up, that is, when the
                    // error comes before a page has finished loading since the last show.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        showView();
                    }
                }
            });
        }
    }

    private void showView() {
        if (DeviceUtils.isChinese(getContext())) {
            webView.loadUrl("file:///android_asset/error/error.html");
        } else {
            webView.loadUrl("file:///android_asset/error/error_en.html");
        }
    }


    private Handler mHandler;

    @Override
    public boolean handleMessage(Message msg) {
        String content = (String) msg.obj;
        if (content != null) {
            // Using url as the base lets relative links and images in the rewritten HTML resolve
            // against the original page.
            webView.loadDataWithBaseURL(url, content, "text/html", "utf-8", null);
        } else {
            showView();
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing in a
        // plain Handler.
        return false;
    }

    /**
     * Returns true only while the fragment has a context and an activity and is visible.
     */
    public  boolean isFragmentVisible() {
        if (getContext() == null || getActivity() == null || !isVisible()) {
            return false;
        } else {
            return true;
        }
    }


    public class JsBridge {
        Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        /**
         * Bridge calls arrive off the UI thread, so the dialog and reload are posted to the UI
         * thread. refresh loads url directly, without the Jsoup image rewrite.
         */
        @JavascriptInterface
        public void refresh() {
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


    @OnClick("btn_goback")
    @Override
    public void exit(){
        super.exit();
    }
}
