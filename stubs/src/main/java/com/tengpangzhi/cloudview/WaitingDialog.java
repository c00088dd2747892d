// Stand-in for com.tengpangzhi.cloudview (not served): only the members the older version calls.
package com.tengpangzhi.cloudview;

import android.content.Context;

/** The same spinner-and-message dialog, shown while waiting for a reply. */
public class WaitingDialog extends LoadingDialog {
    public WaitingDialog(Context context, String message) {
        super(context, message);
    }
}
