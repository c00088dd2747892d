// Stand-in for com.tengpangzhi.cloudview (not served): only the members the older version calls.
package com.tengpangzhi.cloudview;

import android.app.ProgressDialog;
import android.content.Context;

/** A progress dialog with the given message. */
public class CloudProgressDialog extends ProgressDialog {
    public CloudProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }
}
