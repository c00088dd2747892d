/*
 * Binds the feedback screen's title, text inputs and phone and e-mail rows by id, casting each to
 * its field type, and wires the back and submit buttons to the fragment's exit and submit methods.
 * The click listeners are debouncing ones, so quick repeated taps do not run the action several
 * times.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

@SuppressWarnings("all")
public class FeedbackFragment$$ViewBinder<T extends FeedbackFragment> implements ButterFork.ViewBinder<T> {
    @Override
    public void bind(final ButterFork.Finder finder, final T target, Object source) {
        // One local is reused for both buttons because the buttons only need a listener, not a
        // field on the target.
        View view;
        target.mTvTitle = finder.castView(finder.findRequiredView(source, 
        		R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mContentEdt = finder.castView(finder.findRequiredView(source, 
        		R.id.content_edt, "field 'mContentEdt'"), R.id.content_edt, "field 'mContentEdt'");
        target.lLayout_phone = finder.castView(finder.findRequiredView(source, 
        		R.id.lLayout_phone, "field 'lLayout_phone'"), R.id.lLayout_phone, "field 'lLayout_phone'");
        target.lLayout_emil = finder.castView(finder.findRequiredView(source, 
        		R.id.lLayout_emil, "field 'lLayout_emil'"), R.id.lLayout_emil, "field 'lLayout_emil'");
        target.mUserEdt = finder.castView(finder.findRequiredView(source, 
        		R.id.user_edt, "field 'mUserEdt'"), R.id.user_edt, "field 'mUserEdt'");
        target.user_emil_edt = finder.castView(finder.findRequiredView(source, 
        		R.id.user_emil_edt, "field 'user_emil_edt'"), R.id.user_emil_edt, "field 'user_emil_edt'");
        // The description names the method the click calls, so a missing button id can be reported
        // against it.
        view = finder.findRequiredView(source, R.id.btn_goback, "method 'exit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exit();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
        // The listener captures the target, so a submit tap always acts on the fragment passed to
        // this bind call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the button views stay with their listeners as long as
        // the layout exists.
        target.mTvTitle = null;
        target.mContentEdt = null;
        target.lLayout_phone = null;
        target.lLayout_emil = null;
        target.mUserEdt = null;
        target.user_emil_edt = null;
    }
}
