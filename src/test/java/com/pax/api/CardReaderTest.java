package com.pax.api;

import com.pax.api.model.APDU_RESP;
import com.pax.api.model.APDU_SEND;
import com.pax.api.model.ICC_PRAR;
import com.pax.api.model.PICC_PARA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Contact card, magnetic stripe and contactless managers against the device stand-in (every
 * call answers 0, buffers stay as given).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class CardReaderTest {

    @Test
    public void iccSendsApduImageAndChecksArguments() throws Exception {
        IccManager icc = IccManager.getInstance();
        try {
            icc.iccIsoCommand((byte) 0, null);
            fail();
        } catch (IccException e) {
            assertEquals(98, e.exceptionCode);
            assertEquals("APDU_SEND cannot be null.", e.getMessage());
        }
        // CLA INS P1 P2, Lc (LE short), 512 data bytes, Le (LE short)
        byte[] image = new APDU_SEND(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00}, (short) 2, new byte[]{0x3F, 0x00},
                (short) 0x100).serialToBuffer();
        assertEquals(520, image.length);
        assertArrayEquals(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00, 2, 0, 0x3F, 0x00}, Arrays.copyOf(image, 8));
        assertArrayEquals(new byte[]{0, 1}, Arrays.copyOfRange(image, 518, 520));
        APDU_RESP resp = icc.iccIsoCommand((byte) 0, new APDU_SEND());
        assertEquals(0, resp.LenOut);
        assertEquals(516, resp.serialToBuffer().length);

        assertEquals(0, icc.iccInit((byte) 0).length);
        assertTrue(icc.iccDetect((byte) 0));
        ICC_PRAR prar = new ICC_PRAR();
        prar.vcc = 2;
        assertSame(prar, icc.iccSetup((byte) 0, (byte) 0, prar));
        assertEquals(2, prar.vcc);
    }

    @Test
    public void magParsesTracksByResultBits() throws Exception {
        MagManager mag = MagManager.getInstance();
        MagManager.TrackInfo info = mag.new TrackInfo("%B4000 ".getBytes(), ";4000=25?".getBytes(), "x".getBytes(), (byte) 0x05);
        assertEquals("%B4000", info.track1);
        assertEquals("", info.track2);
        assertEquals("x", info.track3);
        MagManager.ExtTrackInfo ext = mag.new ExtTrackInfo(new byte[1], new byte[1], new byte[1], " JIS ".getBytes(), (byte) 0x08);
        assertEquals("JIS", ext.track4);

        assertTrue(mag.magSwiped());
        // nothing read: result 0 carries no track bit
        try {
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
            picc.piccCmdExchange(new byte[0], 16);
            fail();
        } catch (PiccException e) {
            assertEquals(1, e.exceptionCode);
            assertEquals("Parameter error.", e.getMessage());
        }
        try {
            picc.piccSetup((byte) 'w', null);
            fail();
        } catch (PiccException e) {
            assertEquals(98, e.exceptionCode);
        }
        // other modes send default parameters: 25-byte image, write flags off
        PICC_PARA para = picc.piccSetup((byte) 'r', null);
        assertEquals(25, para.serialToBuffer().length);
        assertEquals(0, para.cardTypeCheckW);

        PiccManager.PiccCardInfo card = picc.piccDetect((byte) 0);
        assertEquals(0, card.SerialInfo.length);
        assertEquals(300, card.Other.length);
        // the response length the reader reports (left at the 2048-byte buffer size)
        assertEquals(2048, picc.piccCmdExchange(new byte[]{0x30, 0x00}, 16).length);
    }
}
