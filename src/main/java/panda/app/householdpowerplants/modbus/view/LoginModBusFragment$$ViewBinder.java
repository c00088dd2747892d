/*
 * Wires the login fragment's views to its fields and click handlers. bind finds each required view
 * in the source by id and casts three of them into the target's fields. It attaches debouncing
 * click listeners that call clearPass, login, finshActivity and question on the target. unbind
 * nulls only those three fields and leaves the listeners on their views.
 */
package panda.app.householdpowerplants.modbus.view;

import android.view.View;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class LoginModBusFragment$$ViewBinder<T extends LoginModBusFragment> implements ButterFork.ViewBinder<T> {
  @Override public void bind(ButterFork.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.pass_link, "field 'pass_link'");
    target.pass_link = finder.castView(view, R.id.pass_link, "field 'pass_link'");
    // The clear-password view is both a field and a click target, so one lookup feeds both the
    // cast and the listener.
    view = finder.findRequiredView(source, R.id.img_clear_pass, "field 'img_clear_pass' and method 'clearPass'");
    target.img_clear_pass = finder.castView(view, R.id.img_clear_pass, "field 'img_clear_pass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearPass();
      }
    });
    // The login, back and help views are found only to attach listeners; no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.login_link, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_goback, "method 'finshActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finshActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_question, "method 'question'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.question();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.pass_link = null;
    target.img_clear_pass = null;
  }
}
