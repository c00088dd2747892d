/*
 * Binds MyInstallerFragment's widgets: each id is looked up in source and cast into the matching
 * package-visible field, and debounced click listeners send btn to gotoEvaluationInstaller and
 * btn_goback to exit. unbind clears the stored field references again.
 */
package panda.app.householdpowerplants.view;

import android.view.View;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

/**
 * The type parameter lets the same binder fill MyInstallerFragment or any subclass of it.
 */
public class MyInstallerFragment$$ViewBinder<T extends panda.app.householdpowerplants.view.MyInstallerFragment> implements ButterFork.ViewBinder<T> {
  @Override public void bind(ButterFork.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // btn is both stored in mBtn and wired to a click method, so one lookup serves both uses.
    view = finder.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'gotoEvaluationInstaller'");
    target.mBtn = finder.castView(view, R.id.btn, "field 'mBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.gotoEvaluationInstaller(v);
      }
    });
    view = finder.findRequiredView(source, R.id.show_installer_name, "field 'mShowInstallerName'");
    target.mShowInstallerName = finder.castView(view, R.id.show_installer_name, "field 'mShowInstallerName'");
    view = finder.findRequiredView(source, R.id.show_operator_name, "field 'mShowOperatorName'");
    target.mShowOperatorName = finder.castView(view, R.id.show_operator_name, "field 'mShowOperatorName'");
    view = finder.findRequiredView(source, R.id.show_address, "field 'mShowAddress'");
    target.mShowAddress = finder.castView(view, R.id.show_address, "field 'mShowAddress'");
    view = finder.findRequiredView(source, R.id.contain_state_evaluated, "field 'mContainStateEvaluated'");
    target.mContainStateEvaluated = finder.castView(view, R.id.contain_state_evaluated, "field 'mContainStateEvaluated'");
    view = finder.findRequiredView(source, R.id.level_img, "field 'mShowLevelImg'");
    target.mShowLevelImg = finder.castView(view, R.id.level_img, "field 'mShowLevelImg'");
    view = finder.findRequiredView(source, R.id.show_content, "field 'mShowContent'");
    target.mShowContent = finder.castView(view, R.id.show_content, "field 'mShowContent'");
    // btn_goback gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_goback, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.exit();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mBtn = null;
    target.mShowInstallerName = null;
    target.mShowOperatorName = null;
    target.mShowAddress = null;
    target.mContainStateEvaluated = null;
    target.mShowLevelImg = null;
    target.mShowContent = null;
  }
}
