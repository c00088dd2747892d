// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import butterfork.ButterFork;
import de.greenrobot.event.EventBus;
import panda.android.lib.base.model.BaseModel;
import panda.android.lib.base.util.DevUtil;
import panda.android.lib.base.util.IntentUtil;

/**
 * A screen part: inflates {@link #getLayoutId()} and binds it with ButterFork, so bound fields are set once
 * super.onCreateView returns. A subclass with onEvent* methods that did not register itself with EventBus by
 * onStart is registered then (and unregistered on destroy).
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    private boolean registeredHere;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterFork.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!registeredHere && hasEventMethods() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            registeredHere = true;
        }
    }

    @Override
    public void onDestroy() {
        if (registeredHere) {
            EventBus.getDefault().unregister(this);
            registeredHere = false;
        }
        super.onDestroy();
    }

    private boolean hasEventMethods() {
        for (Class<?> c = getClass(); c != BaseFragment.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().startsWith("onEvent") && Modifier.isPublic(m.getModifiers())
                        && m.getParameterTypes().length == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    /** Closes the screen when {@link #needFinish()} allows it. */
    public void exit() {
        if (needFinish() && getActivity() != null) {
            getActivity().finish();
        }
    }

    protected boolean needFinish() {
        return true;
    }

    /** Hands a model to the fragment as its JSON; read it back with {@link #getArguments(Class)}. */
    public void setArguments(BaseModel model) {
        Bundle args = new Bundle();
        args.putString(IntentUtil.EXTRA_DATA, model.toString());
        setArguments(args);
    }

    /** The model passed by setArguments(BaseModel) or IntentUtil.gotoActivity(.., data); null if none. */
    public <T> T getArguments(Class<T> type) {
        Bundle args = getArguments();
        String json = args == null ? null : args.getString(IntentUtil.EXTRA_DATA);
        return json == null ? null : new Gson().fromJson(json, type);
    }

    /** Tells the user that a permission the action needs was refused. */
    public void onShowMissingPermissionView() {
        DevUtil.showInfo(getContext(), "缺少所需权限，请在系统设置中开启");
    }
}
