/*
 * Connects the evaluation fragment to its layout. bind looks up each required view by id, casts it
 * into the fragment's non-private fields, and attaches debounced click listeners that call save
 * and exit. unbind clears the stored fields.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

import panda.android.lib.base.ui.view.LinearLineWrapLayout;

public class EvalutionlnstallerFragment$$ViewBinder<T extends EvalutionlnstallerFragment> implements ButterFork.ViewBinder<T> {
  @Override public void bind(final ButterFork.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The commit button is both stored as a field and wired to save(view).
    view = finder.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'save'");
    target.mBtn = finder.castView(view, R.id.btn, "field 'mBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.save(view);
      }
    });
    view = finder.findRequiredView(source, R.id.item_evaluate_list_sbr_level, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.item_evaluate_list_sbr_level, "field 'mSeekBar'");
    view = finder.findRequiredView(source, R.id.input_content, "field 'mInputContent'");
    target.mInputContent = finder.castView(view, R.id.input_content, "field 'mInputContent'");
    view = finder.findRequiredView(source, R.id.contain_phrases, "field 'mContainPhrases'");
    target.mContainPhrases = finder.castView(view, R.id.contain_phrases, "field 'mContainPhrases'");
    // The back button is not kept in a field; it only gets a click listener that calls exit.
    view = finder.findRequiredView(source, R.id.btn_goback, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.exit();
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mBtn = null;
    target.mSeekBar = null;
    target.mInputContent = null;
    target.mContainPhrases = null;
  }
}
