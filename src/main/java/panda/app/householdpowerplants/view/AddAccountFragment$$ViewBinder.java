/*
 * Binds AddAccountFragment's title, phone and password fields to their views by id, and wires
 * debounced clicks on the back and add buttons to exit and addAccount. unbind nulls the three
 * fields; the two buttons are held only through their listeners.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class AddAccountFragment$$ViewBinder<T extends AddAccountFragment> implements ButterFork.ViewBinder<T> {
    @Override
    public void bind(final ButterFork.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'phoneEdt'");
        target.phoneEdt = finder.castView(view, R.id.et_phone, "field 'phoneEdt'");
        view = finder.findRequiredView(source, R.id.et_pass, "field 'pwdEdt'");
        target.pwdEdt = finder.castView(view, R.id.et_pass, "field 'pwdEdt'");
        view = finder.findRequiredView(source, R.id.btn_goback, "method 'exit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.exit();
            }
        });
        // addAccount runs its own input checks before any network call, and debouncing drops rapid
        // repeat taps so one tap starts one bind attempt.
        view = finder.findRequiredView(source, R.id.add_btn, "method 'addAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addAccount();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.phoneEdt = null;
        target.pwdEdt = null;
    }
}
