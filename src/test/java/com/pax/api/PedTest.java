package com.pax.api;

import android.util.Base64;

import com.pax.api.model.ST_KCV_INFO;
import com.pax.api.model.ST_RSA_KEY;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import pax.util.CertReqMaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * PIN pad managers (PED, PedEx, PedAuth) and the CSR built from PED keys. The device stand-in
 * answers 0 and leaves buffers as given, so results show the SDK's own handling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class PedTest {

    @Before
    public void noServices() {
        Fakes.forgetAll();
    }

    interface PedCall {
        void run() throws PedException;
    }

    static PedException pedError(PedCall call) {
        try {
            call.run();
        } catch (PedException e) {
            return e;
        }
        fail("PedException expected");
        return null;
    }

    @Test
    public void pedChecksArgumentsAndReadsKcvFromItsImage() throws Exception {
        PedManager ped = PedManager.getInstance();
        PedException e = pedError(() -> ped.pedGetMac(PedManager.PED_TAK, null, (byte) 1));
        assertEquals(98, e.exceptionCode);
        assertEquals("DataIn cannot be null.", e.getMessage());
        assertEquals(98, pedError(() -> ped.pedAesDukptGetMac((byte) 1, new byte[8], null, (byte) 0)).exceptionCode);
        assertEquals(98, pedError(() -> ped.pedSetCustomKeyBoardLayout(new byte[10])).exceptionCode);
        // MAC mode 5 gives a 32-byte MAC
        assertEquals(32, ped.pedGetMacDukpt((byte) 5, new byte[8], (byte) 0).macOut.length);
        // no device manager service for the layout
        assertEquals(99, pedError(() -> ped.pedSetCustomKeyBoardLayout(new byte[256])).exceptionCode);

        // the KCV is the 4 bytes at offsets 4..7 of the ST_KCV_INFO image: mode (int), then data
        ST_KCV_INFO kcv = new ST_KCV_INFO();
        kcv.iCheckMode = 1;
        System.arraycopy(new byte[]{0x11, 0x22, 0x33, 0x44}, 0, kcv.aucCheckBuf, 0, 4);
        assertArrayEquals(new byte[]{0x11, 0x22, 0x33, 0x44}, ped.pedGetKcv(PedManager.PED_TMK, (byte) 1, kcv));
    }

    @Test
    public void pedExChecksCsrAndExportArguments() throws Exception {
        PedExManager pedEx = PedExManager.getInstance();
        assertEquals(-302, pedError(() -> pedEx.pedGenCSR((byte) 0, (byte) 1, "CN=x")).exceptionCode);
        assertEquals(98, pedError(() -> pedEx.pedGenCSR((byte) 1, (byte) 1, "")).exceptionCode);
        assertEquals(98, pedError(() -> pedEx.npPedExportKey(null, "RSA", 1, 1)).exceptionCode);

        ST_RSA_KEY key = new ST_RSA_KEY();
        key.iModulusLen = 2048;
        // output sized from the modulus
        assertEquals(256, pedEx.npPedExportKey(key, "RSA/ECB/PKCS1", 1, 1).length);
    }

    @Test
    public void pedAuthChecksSessionAndEmptyKeys() throws Exception {
        PedAuthManager auth = PedAuthManager.getInstance();
        assertEquals("sessionID cannot be null.", pedError(() -> auth.pedAuthOpen(null)).getMessage());
        auth.pedAuthOpen(new byte[16]);
        // the PED reported no key and no certificate
        assertNull(auth.pedAuthEcdhPublicKey(new byte[16]));
    }

    @Test
    public void csrIsDerSignedRequest() throws Exception {
        String pem = new CertReqMaker().genCertReq((byte) 1, (byte) 2, "C=CN,O=Pax,CN=T1");
        String[] lines = pem.split("\n");
        assertEquals("-----BEGIN CERTIFICATE REQUEST-----", lines[0]);
        assertEquals("-----END CERTIFICATE REQUEST-----", lines[lines.length - 1]);
        byte[] der = Base64.decode(pem.substring(lines[0].length(), pem.indexOf("-----END")), Base64.DEFAULT);

        // SEQUENCE { body, signature algorithm, BIT STRING signature }, two-byte lengths
        assertEquals(0x30, der[0]);
        assertEquals((byte) 0x82, der[1]);
        assertEquals(der.length - 4, ((der[2] & 0xff) << 8) | (der[3] & 0xff));
        int bodyLen = ((der[6] & 0xff) << 8) | (der[7] & 0xff);
        // body: version INTEGER 0, subject C, O, CN
        assertArrayEquals(new byte[]{0x30, (byte) 0x82, der[6], der[7], 0x02, 0x01, 0x00},
                Arrays.copyOfRange(der, 4, 11));
        byte[] country = {0x31, 0x0B, 0x30, 0x09, 0x06, 0x03, 0x55, 0x04, 0x06, 0x13, 0x02, 'C', 'N'};
        assertArrayEquals(country, Arrays.copyOfRange(der, 13, 13 + country.length));
        int alg = 8 + bodyLen;
        assertArrayEquals(new byte[]{0x30, 0x0D, 0x06, 0x09, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7,
                0x0D, 0x01, 0x01, 0x0B, 0x05, 0x00}, Arrays.copyOfRange(der, alg, alg + 15));
        assertArrayEquals(new byte[]{0x03, (byte) 0x82, 0x01, 0x01, 0x00}, Arrays.copyOfRange(der, alg + 15, alg + 20));
        assertEquals(alg + 20 + 256, der.length);
    }

    @Test
    public void csrSubjectTakesLongAndNonAsciiParts() throws Exception {
        String cn = "terminal-0001.bank.example.com";
        String pem = new CertReqMaker().genCertReq((byte) 1, (byte) 2, "L=北京,CN=" + cn);
        String der = new String(Base64.decode(pem.replaceAll("-----[A-Z ]+-----", ""), Base64.DEFAULT), "UTF-8");
        // UTF8String tag, length in bytes, value
        assertTrue(der.contains("\u000c\u0006北京"));
        assertTrue(der.contains("\u000c\u001e" + cn));
    }
}
