/*
 * Connects PicModificationFragment's views to its fields and click handlers. bind looks up each
 * view in source by resource id, casts it into the target's field, and attaches click listeners
 * that forward to saveInfo and exit. unbind sets the three fields back to null. bind has to run
 * before the fragment touches mTvTitle, mShowImage or mBtn.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class PicModificationFragment$$ViewBinder<T extends PicModificationFragment>
        implements ButterFork.ViewBinder<T> {
    @Override public void bind(final ButterFork.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.show_image, "field 'mShowImage'");
        target.mShowImage = (ImageView) finder.castView(view, R.id.show_image, "field 'mShowImage'");
        // The view found here is stored as mBtn and is also the click source for saveInfo, so the
        // listener is set on this same view after the cast.
        view = (View) finder.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'saveInfo'");
        target.mBtn = (Button) finder.castView(view, R.id.btn, "field 'mBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveInfo(v);
      }
    });
        // The back button has no field; it is looked up only so that its clicks can call exit.
        view = (View) finder.findRequiredView(source, R.id.btn_goback, "method 'exit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exit();
      }
    });
    }

    /**
     * Only the fields are cleared here; the listeners set in bind are not removed from their
     * views.
     */
    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mShowImage = null;
        target.mBtn = null;
    }
}
