// Stand-in for the com.zxing capture module (camera scanner), not served: only the members this app calls.
package com.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;

import com.zxing.view.ViewfinderView;

/** Base screen of the scanner. The camera is a device: this holds its preview views and the light state. */
public class CaptureActivity extends Activity {
    protected Activity context;
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private boolean lightOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    /** Hands over the camera surface and the viewfinder; call after setContentView. */
    public void init(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
        this.context = activity;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
    }

    public void switchLight(boolean on) {
        lightOn = on;
    }

    public boolean isOn() {
        return lightOn;
    }
}
