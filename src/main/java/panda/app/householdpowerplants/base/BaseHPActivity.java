/*
 * Base AppCompat activity with helpers that show one loading dialog at a time and short toasts.
 * Subclasses call showLoadingDialog before work and dismissLoadingDialog after it. The lifecycle
 * overrides only call through to super.
 */
package panda.app.householdpowerplants.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.tengpangzhi.cloudview.LoadingDialog;

public class BaseHPActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Holds the most recently created dialog; the reference is kept after dismissal, and the
     * isShowing check makes repeated dismiss calls harmless.
     */
    private LoadingDialog loadingDialog;
    /**
     * Each call closes any previous dialog, then creates a new one and keeps only the latest one.
     * dismissLoadingDialog closes that dialog.
     */
    protected void showLoadingDialog(String title, boolean cancelable){
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(this, title);
        loadingDialog.setCancelable(cancelable);
        if(!loadingDialog.isShowing())
            loadingDialog.show();
    }
    protected void dismissLoadingDialog(){
        // The null check covers a dismiss that runs before any dialog has been shown.
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    protected void showToast(String msg){
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
