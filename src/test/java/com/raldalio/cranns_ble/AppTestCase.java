package com.raldalio.cranns_ble;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.raldalio.cranns_ble.functional.ble.BLEManager;
import com.raldalio.cranns_ble.manager.ApplicationManager;
import com.raldalio.cranns_ble.stubs.StandInLock;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The phone, as a user has it: the real Application (Robolectric runs its onCreate), Bluetooth
 * permissions granted and Bluetooth on. Robolectric makes a new Application for each test but
 * keeps static fields, so the app's process-wide statics are cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String MAC = "C0:FF:EE:00:00:01";

    protected Application app;

    @Before
    public void phoneReady() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter.getDefaultAdapter().enable();
        idle(0);
    }

    @After
    @SuppressWarnings("unchecked")
    public void clearProcess() throws Exception {
        for (String field : new String[]{"application", "bleManager", "crannsLock"}) {
            Field f = ApplicationManager.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        }
        BLEManager.mBluetoothLeService = null;
        // ProcessLifecycleOwner is one per JVM too, and each test's Application adds its observer.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        Field map = LifecycleRegistry.class.getDeclaredField("observerMap");
        map.setAccessible(true);
        List<LifecycleObserver> observers = new ArrayList<>();
        for (Map.Entry<LifecycleObserver, ?> entry : (Iterable<Map.Entry<LifecycleObserver, ?>>) map.get(process)) {
            observers.add(entry.getKey());
        }
        observers.forEach(process::removeObserver);
    }

    /** Runs the main looper for that long, as time passes on the phone. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        T started = Robolectric.buildActivity(activity).setup().get();
        idle(0);
        return started;
    }

    /** A VD10 lock in range, with no passcode unless one is given. */
    protected static StandInLock lock(String passcode) {
        StandInLock.State state = new StandInLock.State();
        state.passcode = passcode;
        return new StandInLock(MAC, "Cranns-V", "Cranns Lock", state);
    }
}
