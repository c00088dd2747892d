/*
 * Binds the web-page fragment to its layout. It looks up the back button, title text and web view
 * by resource id and casts each into the fragment's field. It attaches a debounced click listener
 * to the back button that calls the fragment's exit. unbind clears the same three fields, so the
 * fields are only usable between bind and unbind.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class SGWebViewFragment$$ViewBinder<T extends panda.app.householdpowerplants.view.SGWebViewFragment> implements ButterFork.ViewBinder<T> {

    @Override
    public void bind(final ButterFork.Finder finder, final T target, Object source) {
        View view;
        // The found view is kept in a local because this one lookup both fills navGoBack and
        // receives the click listener, so both act on the same instance.
        view = finder.findRequiredView(source, R.id.btn_goback, "field 'navGoBack' and method 'exit'");
        target.navGoBack = finder.castView(view, R.id.btn_goback, "field 'navGoBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.exit();
            }
        });

        target.navTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'navTvTitle'"), R.id.tv_title, "field 'navTvTitle'");
        target.webView = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.navGoBack = null;
        target.navTvTitle = null;
        target.webView = null;
    }
}
