/*
 * Generic single-field text editor. launchForResult passes a title, the initial text and a maximum
 * length, and starts this activity with request code 101. onCreate shows the text under a length
 * filter with a remaining-characters counter. The back key or back button returns the trimmed text
 * as RESULT_OK.
 */
package panda.app.householdpowerplants.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelin.householdpowerplants.R;

import panda.app.householdpowerplants.base.BaseHPActivity;

public class CommonInputActivity extends BaseHPActivity {

    private TextView tvTitle;

    private ImageView btnGoBack;

    private EditText etInput;

    private TextView tvSize;

    /**
     * Falls back to 100 when the launcher passes no maxSize extra.
     */
    private int maxLength;

    public static void launchForResult(Activity from, String name, String inputStr, int maxSize) {
        Intent i = new Intent(from, CommonInputActivity.class);
        i.putExtra("name", name);
        i.putExtra("inputStr", inputStr);
        i.putExtra("maxSize", maxSize);
        from.startActivityForResult(i, 101);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_input);
        String name = getIntent().getStringExtra("name");
        String inputStr = getIntent().getStringExtra("inputStr");
        maxLength = getIntent().getIntExtra("maxSize", 100);
        btnGoBack = (ImageView) findViewById(R.id.btn_goback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etInput = (EditText) findViewById(R.id.et_input);
        tvSize = (TextView) findViewById(R.id.tv_size);
        tvTitle.setText(name);

        // Added before setText so the initial text also updates the counter; with maxLength 20 and
        // initial "abc" it shows 17.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining characters. This can be negative if the initial text is longer than
                // the limit: maxLength 5 with "abcdefg" shows -2.
                tvSize.setText((maxLength) - s.length() + "");
            }
        });
        etInput.setText(inputStr);
        // Installed after setText, so initial text longer than maxLength is kept whole; only later
        // edits are capped.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        btnGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a back-key event so the button and the hardware key share the same result
                // path in onKeyDown.
                KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                onKeyDown(key.getKeyCode(), key);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press reports RESULT_OK with the trimmed text, so the caller gets the current
        // value even when nothing was changed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.putExtra("inputStr", etInput.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
