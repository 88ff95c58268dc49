package example;

import com.pax.api.MagException;
import com.pax.api.MagManager;
import com.pax.api.MiscSettings;
import com.pax.api.PedManager;
import com.pax.api.model.DEVICE_INFO;
import com.pax.api.model.ST_KCV_INFO;
import com.paxdroid.os.IPaxDeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import pax.util.DevUtils;

/**
 * Runs the card-terminal SDK as an app would: mvn -q test -Dtest=PaxExample. The native calls
 * go to the device stand-in in stubs/ (every call answers 0); the host registers a stand-in
 * device manager service that answers the TSN and OS version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class PaxExample {

    @Test
    public void run() throws Exception {
        // Only the two printed calls are answered. Every other method gets null, so one returning
        // a primitive would throw.
        IPaxDeviceManager deviceManager = (IPaxDeviceManager) Proxy.newProxyInstance(
                IPaxDeviceManager.class.getClassLoader(), new Class<?>[]{IPaxDeviceManager.class},
                (proxy, method, args) -> "getDeviceTSN".equals(method.getName()) ? "TSN0001"
                        : "getFormattedCustomVersion".equals(method.getName()) ? "1.0.0 (stand-in)" : null);
        // This is the service name the SDK looks up. It must be registered before the MiscSettings
        // calls.
        ShadowServiceManager.addBinderService("DeviceManagerService", IPaxDeviceManager.class, deviceManager);

        System.out.println("MiscSettings.getDeviceTSN: " + MiscSettings.getDeviceTSN());
        System.out.println("MiscSettings.getFormattedCustomVersion: " + MiscSettings.getFormattedCustomVersion());

        DEVICE_INFO info = DevUtils.getDeviceInfo();
        System.out.println("DevUtils.getDeviceInfo: platform=" + info.platformId + " type=" + info.deviceType
                + " firmware=" + info.isFWSupport);

        PedManager ped = PedManager.getInstance();
        // The quotes make an empty version visible.
        System.out.println("PedManager.pedGetVer: '" + ped.pedGetVer() + "'");
        ST_KCV_INFO kcv = new ST_KCV_INFO();
        kcv.iCheckMode = 1;
        // The KCV is read back from the ST_KCV_INFO image that the call leaves as given.
        System.out.println("PedManager.pedGetKcv: " + Arrays.toString(ped.pedGetKcv(PedManager.PED_TMK, (byte) 1, kcv)));

        MagManager mag = MagManager.getInstance();
        mag.magOpen();
        System.out.println("MagManager.magSwiped: " + mag.magSwiped());
        // magRead may throw MagException. The example prints its code instead of failing.
        try {
            MagManager.TrackInfo tracks = mag.magRead();
            System.out.println("MagManager.magRead: " + tracks.track2);
        } catch (MagException e) {
            System.out.println("MagManager.magRead: code " + e.exceptionCode + ", " + e.getMessage());
        }
        mag.magClose();
    }
}
