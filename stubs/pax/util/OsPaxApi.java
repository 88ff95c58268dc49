// Stand-in for the terminal's native library behind pax.util.OsPaxApi: only the calls the SDK makes.
package pax.util;

import com.pax.api.model.RSA_PINKEY;
import com.pax.api.model.ST_AES_KEY_INFO;
import com.pax.api.model.ST_KCV_INFO;
import com.pax.api.model.ST_KEY_INFO;
import com.pax.api.model.ST_KEY_INFO_EX;
import com.pax.api.model.ST_KEY_VAR_INFO;
import com.pax.api.model.ST_SHOW_KEY_INFO;

import java.io.IOException;

/**
 * No device work: every call answers success (0) and leaves the caller's buffers as given.
 */
public class OsPaxApi {

    // PedManager
    public static int PedAesDukptDataCalc(byte a, byte b, byte[] c, byte[] d, byte[] e, byte[] f, byte[] g, int h, byte i) throws IOException { return 0; }
    public static int PedAesDukptGetKSN(byte a, byte[] b, byte[] c) throws IOException { return 0; }
    public static int PedAesDukptGetMac(byte a, byte[] b, byte[] c, byte[] d, byte[] e, int f, byte g) throws IOException { return 0; }
    public static int PedAesDukptGetPin(byte a, byte[] b, byte[] c, byte[] d, byte[] e, byte[] f, int g, byte h, long i) throws IOException { return 0; }
    public static int PedAesDukptIncreaseKsn(byte a) throws IOException { return 0; }
    public static int PedAesDukptWriteTIK(byte a, byte b, byte[] c, byte[] d, ST_KCV_INFO e) throws IOException { return 0; }
    public static int PedCalcAes(byte a, byte[] b, byte[] c, byte[] d, byte e) throws IOException { return 0; }
    public static int PedCalcDES(byte a, byte[] b, int c, byte[] d, byte e) throws IOException { return 0; }
    public static int PedCalcDesExMode(byte a, byte[] b, byte[] c, byte[] d, byte e) throws IOException { return 0; }
    public static int PedCalcDESExt(byte a, byte[] b, int c, byte[] d, byte e, byte f) throws IOException { return 0; }
    public static int PedCalcHMAC(int a, byte[] b, int c, int d, byte[] e, int[] f) throws IOException { return 0; }
    public static int PedChallengeWICKey(byte a, byte b, byte c, byte[] d, byte[] e, byte[] f) throws IOException { return 0; }
    public static int PedCmd(byte[] a, byte[] b) throws IOException { return 0; }
    public static int PedCmdM1Authority(byte a, byte b, byte c, byte[] d) throws IOException { return 0; }
    public static int PedControl(int[] a, int b) throws IOException { return 0; }
    public static int PedDeriveKeyEx(byte a, byte b, byte c, byte d, byte e, byte[] f) throws IOException { return 0; }
    public static int PedDukptDataCalc(byte a, byte b, byte[] c, short d, byte[] e, byte[] f, byte[] g, byte h) throws IOException { return 0; }
    public static int PedDukptDes(byte a, byte b, byte[] c, short d, byte[] e, byte[] f, byte[] g, byte h) throws IOException { return 0; }
    public static int PedDukptIncreaseKsn(byte a) throws IOException { return 0; }
    public static int PedErase() throws IOException { return 0; }
    public static int PedEraseKey(byte a, byte b) throws IOException { return 0; }
    public static int PedEraseKeysEx(byte a) throws IOException { return 0; }
    public static int PedFaceCalcDES(byte a, byte[] b, int c, byte[] d, byte e) throws IOException { return 0; }
    public static int PedFaceSM4(byte a, byte[] b, byte[] c, byte[] d, byte e) throws IOException { return 0; }
    public static int PedGenSM2KeyPair(byte[] a, byte[] b, short c) throws IOException { return 0; }
    public static int PedGetDukptKSN(byte a, byte[] b) throws IOException { return 0; }
    public static int PedGetKcv(byte a, byte b, byte[] c) throws IOException { return 0; }
    public static int PedGetKeyBoardType() throws IOException { return 0; }
    public static int PedGetMac(byte a, byte[] b, int c, byte[] d, byte e) throws IOException { return 0; }
    public static int PedGetMacDukpt(byte a, byte[] b, short c, byte[] d, byte[] e, byte f) throws IOException { return 0; }
    public static int PedGetMacExt(byte a, byte[] b, int c, byte[] d, byte e, byte f) throws IOException { return 0; }
    public static int PedGetMacSM(byte a, byte[] b, byte[] c, byte[] d, byte e) throws IOException { return 0; }
    public static void PedGetPanBlock(byte a, byte[] b, byte[] c, short d, byte[] e, byte f) throws IOException { }
    public static int PedGetPinBlock(byte a, byte[] b, byte[] c, byte[] d, byte e, int f) throws IOException { return 0; }
    public static int PedGetPinBlockSM4(byte a, byte[] b, byte[] c, byte[] d, byte e, int f) throws IOException { return 0; }
    public static int PedGetPinDukpt(byte a, byte[] b, byte[] c, byte[] d, byte[] e, byte f, int g) throws IOException { return 0; }
    public static int PedGetPinInput(int a, int b, byte[] c, int d, int e, byte[] f, byte g, byte[] h) throws IOException { return 0; }
    public static int PedGetSaltAttr(int a, byte[] b, int[] c, byte[] d) throws IOException { return 0; }
    public static int PedGetVer(byte[] a) throws IOException { return 0; }
    public static int PedIdKeyCalc(byte a, byte[] b, byte[] c, byte[] d, byte e) throws IOException { return 0; }
    public static void PedInjectKey(byte[] a) throws IOException { }
    public static int PedInjectKeyBlock(byte[] a, int b) throws IOException { return 0; }
    public static int PedInputPin(byte[] a, long b, byte c) throws IOException { return 0; }
    public static int PedPaxCaRead(byte a, short[] b, byte[] c) throws IOException { return 0; }
    public static int PedPaxCaRecover(byte a, byte b, short c, byte[] d, byte[] e) throws IOException { return 0; }
    public static int PedPinEndGetPinBlock(byte a, byte[] b, byte[] c, byte d) throws IOException { return 0; }
    public static int PedPinEndGetPinDukpt(byte a, byte[] b, byte[] c, byte[] d, byte e) throws IOException { return 0; }
    public static int PedPinEndVerifyCipherPin(byte a, RSA_PINKEY b, byte[] c, byte d) throws IOException { return 0; }
    public static int PedPinEndVerifyPlainPin(byte a, byte[] b, byte c) throws IOException { return 0; }
    public static int PedQueryKeyInfo(byte a, byte b, ST_SHOW_KEY_INFO c) throws IOException { return 0; }
    public static int PedReadRsaKey(byte a, byte[] b) throws IOException { return 0; }
    public static int PedReGenPinBlock(byte a, ST_KEY_INFO b, ST_KCV_INFO c, byte[] d, byte[] e, byte f) throws IOException { return 0; }
    public static int PedRkiInjectKey(byte[] a, byte b) throws IOException { return 0; }
    public static int PedRsaRecover(byte a, byte[] b, byte[] c, byte[] d) throws IOException { return 0; }
    public static int PedSetFunctionKey(byte a) throws IOException { return 0; }
    public static int PedSetIntervaltime(int a, int b) throws IOException { return 0; }
    public static int PedSetKeyBoardType(int a) throws IOException { return 0; }
    public static int PedSetKeyTag(byte[] a) throws IOException { return 0; }
    public static int PedSM2Recover(byte a, byte[] b, short c, byte[] d, short[] e, byte f) throws IOException { return 0; }
    public static int PedSM2Sign(byte a, byte b, byte[] c, byte[] d, byte[] e) throws IOException { return 0; }
    public static int PedSM2Verify(byte a, byte[] b, byte[] c, byte[] d) throws IOException { return 0; }
    public static int PedSM3(byte[] a, byte[] b, byte c) throws IOException { return 0; }
    public static int PedSM4(byte a, byte[] b, byte[] c, byte[] d, byte e) throws IOException { return 0; }
    public static int PedStartPinInput(byte[] a, int b, int c, byte[] d, byte[] e, byte[] f, byte[] g) throws IOException { return 0; }
    public static int PedVerifyCipherPin(byte a, byte[] b, RSA_PINKEY c, byte[] d, byte e, int f) throws IOException { return 0; }
    public static int PedVerifyPlainPin(byte a, byte[] b, byte[] c, byte d, int e) throws IOException { return 0; }
    public static int PedWriteAesKey(ST_AES_KEY_INFO a, ST_KCV_INFO b) throws IOException { return 0; }
    public static int PedWriteKey(ST_KEY_INFO a, ST_KCV_INFO b) throws IOException { return 0; }
    public static int PedWriteKeyEx(ST_KEY_INFO a, ST_KCV_INFO b, ST_KEY_VAR_INFO c) throws IOException { return 0; }
    public static int PedWriteKeyMultAlg(ST_KEY_INFO_EX a, ST_KCV_INFO b) throws IOException { return 0; }
    public static int PedWriteKeyVar(byte a, byte b, byte c, byte[] d, ST_KCV_INFO e) throws IOException { return 0; }
    public static int PedWriteRsaKey(byte a, byte[] b) throws IOException { return 0; }
    public static int PedWriteSM2CipherKey(byte a, byte b, byte c, byte d, byte[] e) throws IOException { return 0; }
    public static int PedWriteSM2Key(byte a, byte b, byte[] c) throws IOException { return 0; }
    public static int PedWriteTIK(byte a, byte b, byte c, byte[] d, byte[] e, ST_KCV_INFO f) throws IOException { return 0; }
    public static int setCustomKeyLayout(byte[] a, byte[] b) throws IOException { return 0; }
    public static int setCustomKeyLayoutOnce(byte[] a, byte[] b) throws IOException { return 0; }
    public static int setKeyboardLayoutMode(byte a) throws IOException { return 0; }
    public static int TrsysEraseKeys() throws IOException { return 0; }
    public static int TrsysGenRsaKey(byte a, byte b, byte c, short d, byte e) throws IOException { return 0; }
    public static int TrsysReadRsaCert(byte[] a) throws IOException { return 0; }
    public static int TrsysReadRsaPubKey(byte[] a) throws IOException { return 0; }
    public static int TrsysWriteKeyEncryptedRsa(byte[] a, int b, int c, int d, byte[] e, byte[] f, byte[] g) throws IOException { return 0; }
    public static int TrsysWriteRsaCert(byte[] a) throws IOException { return 0; }
    public static int TrsysWriteRsaProtectKey(byte[] a) throws IOException { return 0; }

    // PedExManager
    public static int ASPedDeriveKey(byte a, byte b, byte c, byte d, byte[] e, byte[] f, byte[] g, byte h) throws IOException { return 0; }
    public static int ASPedLoadKEK(byte a, byte b, byte c, byte d, byte[] e, byte[] f, int g, byte[] h, byte i) throws IOException { return 0; }
    public static int ASPedLoadKeyAsym(byte a, byte b, byte[] c, byte[] d, byte e) throws IOException { return 0; }
    public static int ASPedRollKeys(byte a, byte b, byte c, byte d) throws IOException { return 0; }
    public static int BGPedDes(byte a, short b, byte[] c, byte d, byte[] e, byte[] f) throws IOException { return 0; }
    public static int BGPedGenerateKia(byte a, byte b, byte[] c, byte[] d) throws IOException { return 0; }
    public static int BGPedGenerateKPE(byte a, byte b, byte[] c, byte[] d) throws IOException { return 0; }
    public static int BGPedGetKeyKvc(byte a, byte b, byte[] c) throws IOException { return 0; }
    public static int BGPedGetKi(byte[] a, short b, byte[] c, short d, byte[] e, byte[] f, byte g, byte[] h) throws IOException { return 0; }
    public static int BGPedGetMac(byte a, short b, byte[] c, byte d, byte[] e) throws IOException { return 0; }
    public static int BGPedGetPinblock(byte a, byte[] b, byte c, byte[] d, byte[] e, byte f, int g) throws IOException { return 0; }
    public static int BGPedLoadKca(byte a, byte b, byte[] c, byte[] d) throws IOException { return 0; }
    public static int BGPedLoadKEK(byte a, byte b, byte c, byte[] d, byte[] e, int f, byte[] g, byte[] h) throws IOException { return 0; }
    public static int BGPedLoadSessionKeys(byte[] a, byte[][] b, int c, byte[] d) throws IOException { return 0; }
    public static int BGPedReadCipherPKtcu(byte a, byte[] b) throws IOException { return 0; }
    public static int BGPedReadPpasn(byte a, byte b, byte[] c) throws IOException { return 0; }
    public static int BGPedReadPpid(byte a, byte[] b) throws IOException { return 0; }
    public static int BGPedReadRsaKey(byte a, byte[] b) throws IOException { return 0; }
    public static int BGPedRollKeys(byte a, byte b, byte c, byte[] d) throws IOException { return 0; }
    public static int BGPedVerifyMac(byte a, short b, byte[] c, byte d, byte[] e) throws IOException { return 0; }
    public static int BGPedWriteCipherPKtcu(byte a, int b, byte[] c) throws IOException { return 0; }
    public static int BGPedWritePpasn(byte a, byte[] b) throws IOException { return 0; }
    public static int BGPedWritePpid(byte a, byte[] b) throws IOException { return 0; }
    public static int NpPedExportKey(byte[] a, byte[] b, int c, int d, byte[] e) throws IOException { return 0; }
    public static int NpPedExportKey1(byte[] a, int b, byte[] c, int d, int e, byte[] f) throws IOException { return 0; }
    public static int NPPedExportKeyEncByRsa(int a, int b, int c, byte d, short[] e, byte[] f) throws IOException { return 0; }
    public static int NpPedExportKeyOAEP(byte[] a, int b, byte[] c, int d, int e, byte[] f) throws IOException { return 0; }
    public static int NpPedGenRandomKey(int a, int b, int c) throws IOException { return 0; }
    public static int NpPedGenRsaKey(byte a, byte b, int c, int d) throws IOException { return 0; }
    public static int NpPedWriteKey(byte a, byte b, byte c, byte d, byte e, byte[] f, byte g, byte h, byte[] i) throws IOException { return 0; }
    public static int NpPedWriteKeyEncByRsa(byte[] a, short b, byte c, byte d, byte e, byte f, byte[] g, ST_KCV_INFO h) throws IOException { return 0; }
    public static int NpPedWriteKeyVar(int a, int b, int c, int d, byte[] e) throws IOException { return 0; }
    public static int WPPedDes(byte a, short b, byte[] c, byte d, byte[] e, byte[] f) throws IOException { return 0; }
    public static int WPPedGenerateKPE(byte a, byte b, byte[] c, byte[] d) throws IOException { return 0; }
    public static int WPPedGetKeyKvc(byte a, byte b, byte[] c) throws IOException { return 0; }
    public static int WPPedGetMac(byte a, short b, byte[] c, byte d, byte[] e) throws IOException { return 0; }
    public static int WPPedGetPinblock(byte a, byte[] b, byte c, byte[] d, byte[] e, byte f, int g) throws IOException { return 0; }
    public static int WPPedGetTstKey(byte[] a, byte b, byte[] c) throws IOException { return 0; }
    public static int WPPedLoadKEK(byte a, byte b, byte c, byte[] d, int e, byte[] f, byte[] g) throws IOException { return 0; }
    public static int WPPedLoadKtkMan(int a, byte[] b, byte[] c) throws IOException { return 0; }
    public static int WPPedLoadKtkSpn(int a, byte[] b) throws IOException { return 0; }
    public static int WPPedLoadMasterKeys(byte a, byte b, byte c, byte d, byte e, int f, byte[] g) throws IOException { return 0; }
    public static int WPPedReadPpasn(byte a, byte b, byte[] c) throws IOException { return 0; }
    public static int WPPedReadPpid(byte a, byte[] b) throws IOException { return 0; }
    public static int WPPedRollKeys(byte[] a, byte[] b, byte[][] c, int d, byte[] e) throws IOException { return 0; }
    public static int WPPedVerifyMac(byte a, short b, byte[] c, byte d, byte[] e) throws IOException { return 0; }
    public static int WPPedWritePpasn(byte a, byte[] b) throws IOException { return 0; }
    public static int WPPedWritePpid(byte a, byte[] b) throws IOException { return 0; }

    // PedAuthManager
    public static int PedAesDataCalcsession(byte[] a, byte[] b, byte[] c, byte[] d, byte e) throws IOException { return 0; }
    public static int PedAuthClose(byte[] a) throws IOException { return 0; }
    public static int PedAuthCloseAll() throws IOException { return 0; }
    public static int PedAuthDeriveWorkKey(byte[] a, byte b) throws IOException { return 0; }
    public static int PedAuthEcdhPublicKey(byte[] a, byte[] b, int[] c, byte[] d, int[] e) throws IOException { return 0; }
    public static int PedAuthEcdhSharedKey(byte[] a, byte[] b, byte[] c) throws IOException { return 0; }
    public static int PedAuthOpen(byte[] a) throws IOException { return 0; }
    public static int PedGetPinBlocksession(byte[] a, byte[] b, byte[] c, byte[] d, byte e, int f) throws IOException { return 0; }
    public static int PedSetOfflinePinModesession(byte a, byte[] b, byte[] c) throws IOException { return 0; }

    // PiccManager
    public static byte M1Authority(byte a, byte b, byte[] c, byte[] d) throws IOException { return 0; }
    public static byte M1Operate(byte a, byte b, byte[] c, byte d) throws IOException { return 0; }
    public static byte M1ReadBlock(byte a, byte[] b) throws IOException { return 0; }
    public static byte M1WriteBlock(byte a, byte[] b) throws IOException { return 0; }
    public static void PiccClose() throws IOException { }
    public static byte PiccCmdExchange(int a, byte[] b, int[] c, byte[] d) throws IOException { return 0; }
    public static byte PiccDetect(byte a, byte[] b, byte[] c, byte[] d, byte[] e) throws IOException { return 0; }
    public static byte PiccInitFelica(byte a, byte b) throws IOException { return 0; }
    public static byte PiccInitIso15693(byte a) throws IOException { return 0; }
    public static byte PiccIsoCommand(byte a, byte[] b, byte[] c) throws IOException { return 0; }
    public static void PiccLight(byte a, byte b) throws IOException { }
    public static byte PiccOpen() throws IOException { return 0; }
    public static byte PiccRemove(byte a, byte b) throws IOException { return 0; }
    public static byte PiccResetCarrier() throws IOException { return 0; }
    public static byte PiccSetup(byte a, byte[] b) throws IOException { return 0; }

    // IccManager
    public static void IccAutoResp(byte a, byte b) throws IOException { }
    public static void IccClose(byte a) throws IOException { }
    public static byte IccDetect(byte a) throws IOException { return 0; }
    public static byte IccInit(byte a, byte[] b) throws IOException { return 0; }
    public static byte IccIsoCommand(byte a, byte[] b, byte[] c) throws IOException { return 0; }
    public static void IccLight(byte a) throws IOException { }
    public static byte IccLockCard() throws IOException { return 0; }
    public static byte iccSetup(byte a, byte b, byte[] c) throws IOException { return 0; }
    public static byte IccUnlockCard() throws IOException { return 0; }

    // MagManager
    public static void MagClose() throws IOException { }
    public static void MagGetVer(byte[] a) throws IOException { }
    public static void MagOpen() throws IOException { }
    public static byte MagRead(byte[] a, byte[] b, byte[] c) throws IOException { return 0; }
    public static byte MagReadJIS(byte[] a, byte[] b, byte[] c, byte[] d) throws IOException { return 0; }
    public static void MagReset() throws IOException { }
    public static int MagStatus() throws IOException { return 0; }
    public static byte MagSwiped() throws IOException { return 0; }

    // MiscSettings
    public static void chmod(String a, short b) throws IOException { }
    public static int getAppLogs(String a, String b, String c) { return 0; }
    public static int Q20DataExchange(byte[] a, byte[] b, int[] c) { return 0; }
    public static void setKeyboardLayoutInfo(byte[] a) throws IOException { }
    public static void setKeyboardLayoutLandscape(boolean a) throws IOException { }
    public static int transDataSubDevice(byte[] a, byte[] b, int[] c) { return 0; }

    // PaxUtil
    public static int CheckApiLock(int a) throws IOException { return 0; }

    // DevUtils
    public static int getDeviceInfo(byte[] a) throws IOException { return 0; }
}
