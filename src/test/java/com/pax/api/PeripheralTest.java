package com.pax.api;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import com.pax.api.facedetect.PaxFaceConfig;
import com.pax.api.facedetect.PaxFaceDetectException;
import com.pax.api.facedetect.PaxFaceDetectManager;
import com.pax.api.facedetect.PaxFaceInfo;
import com.pax.api.fingerprint.PaxFingerprintException;
import com.pax.api.fingerprint.PaxFingerprintListener;
import com.pax.api.fingerprint.PaxFingerprintManager;
import com.pax.api.idreader.IDReadResult;
import com.pax.api.idreader.IDReaderListener;
import com.pax.api.idreader.IDReaderListenerEx;
import com.pax.api.idreader.IDreaderManager;
import com.pax.api.idreader.IDreaderManagerEx;
import com.pax.api.scanner.BarcodeParam;
import com.pax.api.scanner.ScanResult;
import com.pax.api.scanner.ScannerListener;
import com.pax.api.scanner.ScannerManager;
import com.pax.facedetect.aidl.IPaxFaceDetect;
import com.pax.fingerservice.aidl.IPaxFingerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scanner, face, fingerprint and ID reader: the SDK's own checks, and what it makes of the
 * scan and reader apps' broadcasts and of a registered service's answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class PeripheralTest {
    /**
     * Only the application context is used. Scanner and ID reader activities and broadcasts are
     * read back from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Listener callbacks append here in arrival order, and the list asserts rely on that order.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Each test starts with no registered service, and the "no service" cases below depend on it.
     */
    @Before
    public void noServices() {
        Fakes.forgetAll();
    }

    /**
     * Receivers run on the main looper, which Robolectric holds. Idling it delivers the broadcast
     * before the next assertion.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannerStartsScanAppAndReadsItsBroadcasts() {
        ScannerManager scanner = ScannerManager.getInstance(app);
        ScannerListener listener = new ScannerListener() {
            public void scanOnRead(ScanResult result) { events.add(result.getFormat() + ":" + result.getContent()); }
            public void scanOnComplete() { events.add("complete"); }
            public void scanOnCancel() { events.add("cancel"); }
        };
        // The scanner is not opened yet, so the scan does not start.
        assertFalse(scanner.scanStart(listener));
        assertTrue(scanner.scanOpen());
        // A second open fails while the scanner is already open.
        assertFalse(scanner.scanOpen());
        // A negative batch count is refused. The 3 is kept and reaches the scan app as
        // MaxScanBatchItems.
        assertFalse(scanner.setBatchScanMode(-1));
        assertTrue(scanner.setBatchScanMode(3));
        BarcodeParam param = scanner.getBarcodeParam();
        assertEquals(false, param.paramMap.get("preferences_use_front_ccd"));

        assertTrue(scanner.scanStart(listener));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.pax.zxing.client.android.CaptureActivity", started.getAction());
        assertEquals(3, started.getIntExtra("MaxScanBatchItems", 0));
        // A result extra becomes scanOnRead, "resume" gives no callback, and "destory" gives
        // scanOnComplete.
        broadcast(new Intent("com.pax.barcode.receiver").putExtra("format", "EAN_13").putExtra("content", "6901234567892"));
        broadcast(new Intent("com.pax.barcode.receiver").putExtra("action", "resume"));
        broadcast(new Intent("com.pax.barcode.receiver").putExtra("action", "destory"));
        assertEquals(java.util.Arrays.asList("EAN_13:6901234567892", "complete"), events);

        // the scan app ended the scan, so another can start
        assertTrue(scanner.scanStart(listener));
        // scanStop tells the scan app to end by a broadcast whose action is "cancel".
        scanner.scanStop();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("cancel", sent.get(sent.size() - 1).getStringExtra("action"));
        assertTrue(scanner.scanClose());
    }

    @Test
    public void faceChecksImagesAndConvertsServiceResults() throws Exception {
        PaxFaceDetectManager face = PaxFaceDetectManager.getInstance(app);
        // Type 3 gives 98 even with no service, where init(0) gives 100.
        assertEquals(98, faceError(() -> face.init(3)));
        // A 2000x1000 bitmap is refused with -8, while 1080x1920 passes below.
        assertEquals(-8, faceError(() -> face.faceDetect(Bitmap.createBitmap(2000, 1000, Bitmap.Config.ALPHA_8))));
        // no service and no face app installed
        assertEquals(100, faceError(() -> face.init(0)));

        // one face as it crosses Binder: statuses and pupil distance, arrays, scores, no angle, a rectangle
        Parcel p = Parcel.obtain();
        // The write order must match the CREATOR's read order, or every later field is misread.
        for (int v : new int[]{1, 0, 0, 62}) {
            p.writeInt(v);
        }
        p.writeFloatArray(null);
        p.writeFloatArray(null);
        p.writeFloatArray(new float[]{0.5f});
        p.writeFloat(0.9f);
        p.writeFloat(0.8f);
        p.writeFloat(0.7f);
        for (int v : new int[]{0, 0, 1, 10, 20, 30, 40}) {
            p.writeInt(v);
        }
        // Rewind so createFromParcel starts at the first int.
        p.setDataPosition(0);
        com.pax.facedetect.aidl.PaxFaceInfo found = com.pax.facedetect.aidl.PaxFaceInfo.CREATOR.createFromParcel(p);
        p.recycle();
        // This is the name type 0 reaches. Type 2 reaches PaxFaceDetectServiceCW below.
        Fakes.register("PaxFaceDetectServiceBF", IPaxFaceDetect.class, Fakes.answers("asBinder", new Binder(),
                "init", -1, "faceDetectBitmap", Collections.singletonList(found), "faceCompareFeature", 0.75f));
        face.init(0);
        PaxFaceInfo info = face.faceDetect(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ALPHA_8)).get(0);
        assertEquals(62, info.getPupilDistance());
        assertEquals(30, info.getRectangle().getWidth());
        // No angle was sent, so getAgl is null.
        assertNull(info.getAgl());
        // The third argument is the float tolerance, and 0 asks for the exact answer.
        assertEquals(0.75f, face.faceCompareFeature(new float[1], new float[1]), 0f);
        // another type reaches its own service
        Fakes.register("PaxFaceDetectServiceCW", IPaxFaceDetect.class, Fakes.answers("asBinder", new Binder(),
                "init", -1, "faceCompareFeature", 0.5f));
        face.init(2);
        assertEquals(0.5f, face.faceCompareFeature(new float[1], new float[1]), 0f);

        PaxFaceConfig config = new PaxFaceConfig();
        config.enableMouth = true;
        face.setDetectConfig(config);
        // The SDK hands the service its own AIDL PaxFaceConfig. Fields not set stay false.
        com.pax.facedetect.aidl.PaxFaceConfig sent = (com.pax.facedetect.aidl.PaxFaceConfig) Fakes.calls.get("setDetectConfig")[0];
        assertTrue(sent.enableMouth);
        assertFalse(sent.enableEye);
    }

    interface FaceCall {
        void run() throws PaxFaceDetectException;
    }

    private static int faceError(FaceCall call) {
        try {
            call.run();
        } catch (PaxFaceDetectException e) {
            return e.exceptionCode;
        }
        fail("PaxFaceDetectException expected");
        return 0;
    }

    interface FingerCall {
        void run() throws PaxFingerprintException;
    }

    private static int fingerError(FingerCall call) {
        try {
            call.run();
        } catch (PaxFingerprintException e) {
            return e.exceptionCode;
        }
        fail("PaxFingerprintException expected");
        return 0;
    }

    @Test
    public void fingerprintKeepsOpenStateAndChecksArguments() throws Exception {
        PaxFingerprintManager finger = PaxFingerprintManager.getInstance();
        PaxFingerprintListener listener = new PaxFingerprintListener.Stub() {
            public void onResult(int ret, byte[] data) { }
        };
        // Starting before any open gives -102.
        assertEquals(-102, fingerError(() -> finger.fingerStart(listener)));
        // A zero timeout is refused with 98.
        assertEquals(98, fingerError(() -> finger.setTimeOut(0)));
        // With no service, open and close both report 1.
        assertEquals(1, fingerError(finger::fingerOpen));
        assertEquals(1, fingerError(finger::fingerClose));

        Fakes.register("PaxFingerService", IPaxFingerService.class,
                Fakes.answers("fingerOpen", true, "fingerVerify", 7, "fingerClose", false));
        finger.fingerOpen();
        // A second open while open gives -101.
        assertEquals(-101, fingerError(finger::fingerOpen));
        // A null third argument gives 98.
        assertEquals(98, fingerError(() -> finger.fingerCaptureImage(1000, 0, null)));
        assertEquals(98, fingerError(() -> finger.fingerVerify(3, null, new byte[1])));
        // The service's answer is returned as is.
        assertEquals(7, finger.fingerVerify(3, new byte[1], new byte[1]));
        // The service answering false to fingerClose becomes -100.
        assertEquals(-100, fingerError(finger::fingerClose));
    }

    @Test
    public void idReaderNeedsItsAppAndReadsResultExtras() {
        IDReaderListener listener = new IDReaderListener() {
            public void IDReaderOnComplete() { events.add("complete"); }
            public void IDReaderOnRead(IDReadResult r) { events.add(r.getName() + "/" + r.getCardNo() + "/" + r.getAvatar()); }
        };
        PackageInfo idApp = new PackageInfo();
        idApp.packageName = "com.pax.idreader";
        // startIDReader needs this package installed, as the last step shows.
        shadowOf(app.getPackageManager()).installPackage(idApp);
        IDreaderManager reader = IDreaderManager.getInstance(app, listener);
        reader.startIDReader();
        assertEquals("com.pax.idreader", shadowOf(app).getNextStartedActivity().getAction());
        broadcast(new Intent("com.pax.idreader.receiver").putExtra("name", "张三").putExtra("cardNo", "110101199003070011"));
        broadcast(new Intent("com.pax.idreader.receiver").putExtra("action", "destroy"));
        // A missing avatar extra is reported as null.
        assertEquals(java.util.Arrays.asList("张三/110101199003070011/null", "complete"), events);

        IDreaderManagerEx.getInstance(app, new IDReaderListenerEx() {
            public void onReadCardErr(int errCode) { events.add(errCode); }
            public void onReadCardSucc(IDReadResult r) { events.add(r.getName()); }
        }).startIDReaderService();
        // The Ex manager starts a service rather than an activity.
        assertEquals("com.pax.idreader.idreaderservice", shadowOf(app).getNextStartedService().getAction());
        // The errMsg extra goes to onReadCardErr. It is the third event after the two above.
        broadcast(new Intent("com.pax.idreader.receiver.service").putExtra("errMsg", 3));
        assertEquals(3, events.get(2));

        shadowOf(app.getPackageManager()).removePackage("com.pax.idreader");
        reader.startIDReader();
        // With the package removed, the start shows this toast.
        assertEquals("身份证应用不存在", ShadowToast.getTextOfLatestToast());
    }
}
