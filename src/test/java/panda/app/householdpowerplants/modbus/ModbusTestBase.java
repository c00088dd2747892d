package panda.app.householdpowerplants.modbus;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import panda.app.householdpowerplants.OlderTestBase;
import stubserver.StubInverter;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The older version's local screens against the stand-in inverter (modbus.host / modbus.port). */
public abstract class ModbusTestBase extends OlderTestBase {
    protected static StubInverter inverter;

    @BeforeClass
    public static void startInverter() throws Exception {
        inverter = StubInverter.start();
        System.setProperty("modbus.host", "127.0.0.1");
        System.setProperty("modbus.port", String.valueOf(inverter.port()));
    }

    /** Moves the main looper's clock on (for the screens' delayed posts). */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first added fragment of the given class in the activity, nested ones included; null if none. */
    protected static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    @AfterClass
    public static void stopInverter() {
        inverter.stop();
    }
}
