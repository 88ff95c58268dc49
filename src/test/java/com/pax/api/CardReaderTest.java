package com.pax.api;

import com.pax.api.model.APDU_SEND;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/**
 * Contact card, magnetic stripe and contactless managers against the device stand-in (every
 * call answers 0, buffers stay as given).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class CardReaderTest {

    @Test
    public void iccChecksTheApduAndSendsIt() throws Exception {
        IccManager icc = IccManager.getInstance();
        try {
            // A null APDU is rejected with code 98 before the device is called.
            icc.iccIsoCommand((byte) 0, null);
            fail();
        } catch (IccException e) {
            assertEquals(98, e.exceptionCode);
            assertEquals("APDU_SEND cannot be null.", e.getMessage());
        }
        // a fresh APDU_RESP is the receive buffer, read back whole
        assertNotNull(icc.iccIsoCommand((byte) 0, new APDU_SEND()));
    }

    @Test
    public void magParsesTracksByResultBits() throws Exception {
        MagManager mag = MagManager.getInstance();
        // Result byte 0x05 sets bits 0 and 2: tracks 1 and 3 are kept (track 1 trimmed) and track
        // 2 is empty even though bytes were given.
        MagManager.TrackInfo info = mag.new TrackInfo("%B4000 ".getBytes(), ";4000=25?".getBytes(), "x".getBytes(), (byte) 0x05);
        assertEquals("%B4000", info.track1);
        assertEquals("", info.track2);
        assertEquals("x", info.track3);

        // nothing read: result 0 carries no track bit
        try {
            // The device answers 0, which carries no track bit, so magRead throws with code 0.
            mag.magRead();
            fail();
        } catch (MagException e) {
            assertEquals(0, e.exceptionCode);
            assertEquals("read card error, exception code:0", e.getMessage());
        }
    }

    @Test
    public void piccChecksArgumentsAndDefaults() throws Exception {
        PiccManager picc = PiccManager.getInstance();
        try {
            // Empty command data is a parameter error, code 1.
            picc.piccCmdExchange(new byte[0], 16);
            fail();
        } catch (PiccException e) {
            assertEquals(1, e.exceptionCode);
            assertEquals("Parameter error.", e.getMessage());
        }
        try {
            // Mode 'w' needs parameters: null gives 98, while 'r' below falls back to defaults.
            picc.piccSetup((byte) 'w', null);
            fail();
        } catch (PiccException e) {
            assertEquals(98, e.exceptionCode);
        }
        // other modes send default parameters
        assertNotNull(picc.piccSetup((byte) 'r', null));
    }
}
