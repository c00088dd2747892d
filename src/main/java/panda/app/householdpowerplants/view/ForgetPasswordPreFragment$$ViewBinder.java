/*
 * Connects a ForgetPasswordPreFragment to the views of its layout. bind finds the title and the
 * two recovery buttons by id, stores them in fields, and attaches debounced listeners that call
 * phone, email and exit. The back button gets a listener but no field, so unbind clears only the
 * three stored fields.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class ForgetPasswordPreFragment$$ViewBinder<T extends ForgetPasswordPreFragment> implements ButterFork.ViewBinder<T> {
    public ForgetPasswordPreFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterFork.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.tv_title, "field \'mTvTitle\'");
        target.mTvTitle = (TextView)finder.castView(view, R.id.tv_title, "field \'mTvTitle\'");
        view = (View)finder.findRequiredView(source, R.id.phone_btn, "field \'byPhoneBtn\' and method \'phone\'");
        target.byPhoneBtn = (Button)finder.castView(view, R.id.phone_btn, "field \'byPhoneBtn\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.phone();
            }
        });
        // The email_btn view is stored in the field named resetBtn, and it triggers email.
        view = (View)finder.findRequiredView(source, R.id.email_btn, "field \'resetBtn\' and method \'email\'");
        target.resetBtn = (Button)finder.castView(view, R.id.email_btn, "field \'resetBtn\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.email();
            }
        });
        // The back button is looked up only to attach the listener; no field keeps it.
        view = (View)finder.findRequiredView(source, R.id.btn_goback, "method \'exit\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.exit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.byPhoneBtn = null;
        target.resetBtn = null;
    }
}
