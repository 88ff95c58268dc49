package com.pax.api;

import com.pax.api.model.DEVICE_INFO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pax.util.DevUtils;
import pax.util.PaxUtil;
import pax.util.ZipUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Codes read from failure texts, PaxUtil helpers, DevUtils and the backup zip helper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class UtilTest {

    @Test
    public void exceptionsTakeCodesFromMessages() {
        // the managers' factories: a leading code, a not-supported text (100), anything else (99)
        PedException ped = PedException.getPedException("98 bad length");
        // The message becomes the code's own text, and the rest of the input is dropped.
        assertEquals(98, ped.exceptionCode);
        assertEquals("parameter invalid", ped.getMessage());
        ped = PedException.getPedException("-301 no key");
        assertEquals(-301, ped.exceptionCode);
        assertEquals("Key does not exist.", ped.getMessage());
        assertEquals(100, IccException.getIccException("Not Support for this device").exceptionCode);
        PiccException picc = PiccException.getPiccException("channel closed");
        // With no leading code, the code is 99 with the RPC I/O text.
        assertEquals(99, picc.exceptionCode);
        assertEquals("RPC I/O error", picc.getMessage());

        // MiscException reads a bare number, or a not-supported text as 100
        MiscException misc = new MiscException("-3");
        assertEquals(-3, misc.exceptionCode);
        misc = new MiscException("call not supported");
        // The message is replaced by the fixed not-supported text.
        assertEquals(100, misc.exceptionCode);
        assertEquals("Not Support for this device", misc.getMessage());
    }

    @Test
    public void ipHelpers() {
        assertTrue(PaxUtil.isValidIP("127.0.0.1"));
        // Null, three parts and a leading 0 are all refused.
        for (String bad : Arrays.asList(null, "1.2.3", "0.1.2.3")) {
            assertFalse(bad, PaxUtil.isValidIP(bad));
        }
        // first octet in the lowest byte
        assertEquals(0x0100007F, PaxUtil.ipstring2int("127.0.0.1"));
    }

    @Test
    public void systemPropertyReadsProperties() {
        // Unset: the null default on a device; Robolectric's SystemProperties gives "" for it.
        assertEquals("", PaxUtil.getSystemProperty("pax.test.unset"));
        ShadowSystemProperties.override("pax.ctrl.log", "1");
        assertEquals("1", PaxUtil.getSystemProperty("pax.ctrl.log"));
        ShadowSystemProperties.override("ro.product.device", "d800");
        ShadowSystemProperties.override("ro.platform.model", "D800W");
        // The device name alone is not enough: model D800W fails and exactly D800 passes.
        assertFalse(PaxUtil.isD800());
        ShadowSystemProperties.override("ro.platform.model", "D800");
        assertTrue(PaxUtil.isD800());
    }

    @Test
    public void devUtilsReportsPropertiesThroughTheFirmwareImage() {
        ShadowSystemProperties.override("ro.platform.id", "PX7");
        // With an empty ext-model, deviceType comes from ro.product.model in upper case, so a920
        // gives A920.
        ShadowSystemProperties.override("ro.product.ext-model", "");
        ShadowSystemProperties.override("ro.product.model", "a920");
        DEVICE_INFO info = DevUtils.getDeviceInfo();
        assertEquals("PX7", info.platformId);
        assertEquals("A920", info.deviceType);
        assertEquals(1, info.isFWSupport);
    }

    @Test
    public void zipUtilBundlesAndExtractsBackups() throws IOException {
        File dir = Files.createTempDirectory("paxzip").toFile();
        File app = new File(dir, "com.a.zip");
        try (FileOutputStream out = new FileOutputStream(app)) {
            out.write("data".getBytes());
        }
        String bundle = new File(dir, "backup.zip").getPath();
        // The entry takes the file's name, so it comes back as tmp/com.a.zip.
        ZipUtil.zipFiles(Collections.singletonList(app.getPath()), bundle);
        // The inputs are deleted once they are bundled.
        ZipUtil.removeZipFiles(Collections.singletonList(app.getPath()));
        assertFalse(app.exists());

        // Extracts into tmp, which does not exist yet, and lists the extracted paths.
        List<String> restored = ZipUtil.unzip(bundle, new File(dir, "tmp").getPath());
        assertEquals(Collections.singletonList(new File(dir, "tmp/com.a.zip").getPath()), restored);
        assertEquals("data", new String(Files.readAllBytes(new File(restored.get(0)).toPath())));
        // A missing archive gives null, not an empty list.
        assertNull(ZipUtil.unzip(new File(dir, "missing.zip").getPath(), dir.getPath()));
    }
}
