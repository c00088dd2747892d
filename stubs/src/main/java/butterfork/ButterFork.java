// Stand-in for butterfork (not served): only the members the older version calls.
package butterfork;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** Runs the generated {@code <Target>$$ViewBinder} of a target (or of its nearest superclass). */
public final class ButterFork {
    private static final String TAG = "ButterFork";
    private static final Map<Class<?>, ViewBinder<Object>> BINDERS = new HashMap<>();
    private static final ViewBinder<Object> NOP = new ViewBinder<Object>() {
        @Override public void bind(Finder finder, Object target, Object source) { }
        @Override public void unbind(Object target) { }
    };
    private static boolean debug;

    private ButterFork() { }

    public static void setDebug(boolean debug) {
        ButterFork.debug = debug;
    }

    public static void bind(Object target, View source) {
        findBinder(target.getClass()).bind(Finder.VIEW, target, source);
    }

    @SuppressWarnings("unchecked")
    private static synchronized ViewBinder<Object> findBinder(Class<?> cls) {
        ViewBinder<Object> binder = BINDERS.get(cls);
        if (binder != null) return binder;
        String name = cls.getName();
        if (name.startsWith("android.") || name.startsWith("java.")) return NOP;
        try {
            binder = (ViewBinder<Object>) Class.forName(name + "$$ViewBinder", true, cls.getClassLoader())
                    .getDeclaredConstructor().newInstance();
            if (debug) Log.d(TAG, "binder found for " + name);
        } catch (ClassNotFoundException e) {
            binder = findBinder(cls.getSuperclass());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create view binder for " + name, e);
        }
        BINDERS.put(cls, binder);
        return binder;
    }

    /** The generated binders implement this. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** Finds views in a source that is a View or an Activity. */
    public enum Finder {
        VIEW;

        private static View findView(Object source, int id) {
            // This stub's VIEW also takes an Activity, while the library's VIEW casts the source
            // to View and activities use its ACTIVITY finder.
            return source instanceof Activity ? ((Activity) source).findViewById(id) : ((View) source).findViewById(id);
        }

        private static String nameOf(Object source, int id) {
            View v = source instanceof Activity ? ((Activity) source).getWindow().getDecorView() : (View) source;
            try {
                return v.getResources().getResourceEntryName(id);
            } catch (RuntimeException e) {
                return String.valueOf(id);
            }
        }

        @SuppressWarnings("unchecked")
        public <T> T findRequiredView(Object source, int id, String who) {
            View view = findView(source, id);
            if (view == null) {
                throw new IllegalStateException("Required view '" + nameOf(source, id) + "' with ID " + id
                        + " for " + who + " was not found.");
            }
            return (T) view;
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            // There is no type check here, unlike the library, which catches the
            // ClassCastException and throws IllegalStateException naming the view and its target.
            return (T) view;
        }
    }
}
