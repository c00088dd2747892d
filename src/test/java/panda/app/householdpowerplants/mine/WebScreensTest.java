/*
 * Checks the two web screens with Robolectric. The website screen loads its fixed start page and
 * sets its title, and it loads a bundled English error page from the assets once its own
 * WebViewClient reports a main-frame host-lookup failure. The generic web screen takes its title
 * and page address from the "title" and "url" intent extras. The third test sends that screen to a
 * page the test server does not have and waits until the same error page replaces it. The open and
 * view helpers and the server field are inherited from MineTestBase.
 */
package panda.app.householdpowerplants.mine;

import android.content.Intent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import panda.app.householdpowerplants.view.SGWebViewActivity;
import panda.app.householdpowerplants.view.WebViewActivity;

import static com.elmelin.householdpowerplants.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebScreensTest extends MineTestBase {
    @Test
    public void companySiteLoadsAndFailsOverToTheErrorPage() throws Exception {
        SGWebViewActivity a = open(SGWebViewActivity.class);
        WebView web = view(a, R.id.web_view);
        assertEquals("http://en.company.example/", shadowOf(web).getLastLoadedUrl());
        assertEquals(a.getString(R.string.I18N_COMMON_WEBSITE), ((TextView) view(a, R.id.tv_title)).getText().toString());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The test calls the screen's own client directly to simulate the failure. The request
        // says it is for the main frame, and the error is a host-lookup failure, which is the case
        // the screen handles.
        client.onReceivedError(web, new WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse("http://en.company.example/"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        // The last loaded URL changing after the callback shows the client itself loaded the local
        // page.
        String error = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/error/error_en.html", error);
        // More than one page sits in the error asset folder, so the English one is one of several.
        assertTrue(a.getAssets().list("error").length >= 2);
    }

    @Test
    public void protocolAndFaqPagesOpenWithTheirTitle() {
        // Both iterations use the same page address, so only the title extra differs and the check
        // covers title handling alone.
        for (int title : new int[]{R.string.I18N_COMMON_PROTOCOL, R.string.I18N_COMMON_MINE_FAQ}) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                    .putExtra("title", RuntimeEnvironment.getApplication().getString(title))
                    .putExtra("url", "http://static.example/app_page/html/home/statement/en.html");
            WebViewActivity a = open(WebViewActivity.class, i);
            assertEquals(a.getString(title), ((TextView) view(a, R.id.tv_title)).getText().toString());
        }
    }

    @Test
    public void aPageThatCannotBeFetchedShowsTheErrorPage() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "FAQ").putExtra("url", server.rootUrl() + "/no-such-page.html");
        WebViewActivity a = open(WebViewActivity.class, i);
        WebView web = view(a, R.id.web_view);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The switch to the error page does not happen at once, so the test waits on the condition
        // instead of asserting straight away.
        waitFor(() -> "file:///android_asset/error/error_en.html".equals(shadowOf(web).getLastLoadedUrl()));
    }
}
