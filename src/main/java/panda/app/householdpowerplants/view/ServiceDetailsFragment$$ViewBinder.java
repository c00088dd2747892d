/*
 * Connects ServiceDetailsFragment to the views of its inflated layout. bind looks up each required
 * view by resource id, casts it to the field's type and stores it on the fragment. It also
 * attaches click handlers that call the fragment's evaluate, sendMessage and exit methods, and
 * unbind later drops the stored view references. bind has to run before the fragment touches any
 * of these fields, because they stay null until then.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;
import com.zhy.view.MixtureTextView;

import panda.android.lib.base.ui.view.LinearLineWrapLayout;

/**
 * T is bound to ServiceDetailsFragment so the binder can write the fragment's package-private view
 * fields and call its click methods directly.
 */
public class ServiceDetailsFragment$$ViewBinder<T extends ServiceDetailsFragment> implements ButterFork.ViewBinder<T> {
  /**
   * Each lookup pairs findRequiredView with castView, and the quoted text names the field or
   * method for the error raised when a view is missing or has the wrong type. A layout change that
   * drops or retypes one of these ids therefore fails here, not later in the fragment.
   */
  @Override public void bind(final ButterFork.Finder finder, final T target, Object source) {
    // Reused for every lookup; the click listeners below attach to whichever view it holds at that
    // moment.
    View view;
    view = (View) finder.findRequiredView(source, R.id.show_desc, "field 'mShowDesc'");
    target.mShowDesc = (MixtureTextView) finder.castView(view, R.id.show_desc, "field 'mShowDesc'");
    view = (View) finder.findRequiredView(source, R.id.show_status, "field 'mShowStatus'");
    target.mShowStatus = (TextView) finder.castView(view, R.id.show_status, "field 'mShowStatus'");
    view = (View) finder.findRequiredView(source, R.id.contain_state_ing, "field 'mContainStateIng'");
    target.mContainStateIng = (LinearLayout) finder.castView(view, R.id.contain_state_ing, "field 'mContainStateIng'");
    // The id item_evaluate_list_sbr_level feeds the field seekBar, whose progress the fragment
    // turns into a rating from 1 to 5.
    view = (View) finder.findRequiredView(source, R.id.item_evaluate_list_sbr_level, "field 'seekBar'");
    target.seekBar = (SeekBar) finder.castView(view, R.id.item_evaluate_list_sbr_level, "field 'seekBar'");
    view = (View) finder.findRequiredView(source, R.id.contain_phrases, "field 'mContainPhrases'");
    target.mContainPhrases = (LinearLineWrapLayout) finder.castView(view, R.id.contain_phrases, "field 'mContainPhrases'");
    view = (View) finder.findRequiredView(source, R.id.input_content, "field 'mInputContent'");
    target.mInputContent = (EditText) finder.castView(view, R.id.input_content, "field 'mInputContent'");
    view = (View) finder.findRequiredView(source, R.id.contain_state_completed, "field 'mContainStateCompleted'");
    target.mContainStateCompleted = (LinearLayout) finder.castView(view, R.id.contain_state_completed, "field 'mContainStateCompleted'");
    view = (View) finder.findRequiredView(source, R.id.bottom_lly, "field 'mBottomLly'");
    target.mBottomLly = (LinearLayout) finder.castView(view, R.id.bottom_lly, "field 'mBottomLly'");
    view = (View) finder.findRequiredView(source, R.id.show_level, "field 'mShowLevel'");
    target.mShowLevel = (ImageView) finder.castView(view, R.id.show_level, "field 'mShowLevel'");
    view = (View) finder.findRequiredView(source, R.id.show_content, "field 'mShowContent'");
    target.mShowContent = (TextView) finder.castView(view, R.id.show_content, "field 'mShowContent'");
    view = (View) finder.findRequiredView(source, R.id.contain_state_evaluated, "field 'mContainStateEvaluated'");
    target.mContainStateEvaluated = (LinearLayout) finder.castView(view, R.id.contain_state_evaluated, "field 'mContainStateEvaluated'");
    view = (View) finder.findRequiredView(source, R.id.show_messages, "field 'mShowMessages'");
    target.mShowMessages = (ListView) finder.castView(view, R.id.show_messages, "field 'mShowMessages'");
    view = (View) finder.findRequiredView(source, R.id.input_message, "field 'mInputMessage'");
    target.mInputMessage = (EditText) finder.castView(view, R.id.input_message, "field 'mInputMessage'");
    // The id btn provides both the evaluate button field and the evaluate click, so the listener
    // is attached to the same view that was just cast.
    view = (View) finder.findRequiredView(source, R.id.btn, "field 'mBtnEvaluate' and method 'evaluate'");
    target.mBtnEvaluate = (Button) finder.castView(view, R.id.btn, "field 'mBtnEvaluate'");
    // The listener captures the final target, so each click calls evaluate on the fragment
    // instance that was passed to bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.evaluate();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.contain_content, "field 'mContainContent'");
    target.mContainContent = (ScrollView) finder.castView(view, R.id.contain_content, "field 'mContainContent'");
    // The send control is stored as a TextView although it is clicked like a button; the fragment
    // disables it while a message is being sent.
    view = (View) finder.findRequiredView(source, R.id.btn_send_message, "field 'mSendMsgBtn' and method 'sendMessage'");
    target.mSendMsgBtn = (TextView) finder.castView(view, R.id.btn_send_message, "field 'mSendMsgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.sendMessage();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // Back navigation is bound only as a click method, so no field is set here and unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.btn_goback, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.exit();
      }
    });
  }

  /**
   * Nulls the seventeen view fields that bind assigned, so the fragment no longer holds these
   * views; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mShowDesc = null;
    target.mShowStatus = null;
    target.mContainStateIng = null;
    target.seekBar = null;
    target.mContainPhrases = null;
    target.mInputContent = null;
    target.mContainStateCompleted = null;
    target.mBottomLly = null;
    target.mShowLevel = null;
    target.mShowContent = null;
    target.mContainStateEvaluated = null;
    target.mShowMessages = null;
    target.mInputMessage = null;
    target.mBtnEvaluate = null;
    target.mContainContent = null;
    target.mSendMsgBtn = null;
    target.mTvTitle = null;
  }
}
