/*
 * Shows the test_activity layout and keeps a reference to its contain_lly container.
 */
package panda.app.householdpowerplants.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.elmelin.householdpowerplants.R;

public class TestActivity extends Activity {

    private LinearLayout containerLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity);

        // The cast requires contain_lly to be a LinearLayout in test_activity.
        containerLayout = (LinearLayout) findViewById(R.id.contain_lly);

    }
}
