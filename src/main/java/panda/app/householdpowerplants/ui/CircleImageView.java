package panda.app.householdpowerplants.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The round profile picture: the served de.hdodenhof CircleImageView under the older version's name. */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
