package com.pax.api;

import android.util.Log;

import com.pax.api.model.APDU_RESP;
import com.pax.api.model.APDU_SEND;
import com.pax.api.model.PICC_PARA;

import java.io.IOException;
import java.util.Arrays;

import pax.util.OsPaxApi;
import pax.util.PaxUtil;
import pax.util.RpcClient;

@SuppressWarnings("PMD.SingularField")
public class PiccManager {
    private static final String TAG = "PiccManager";
    private static PiccManager uniqueInstance = null;
    private RpcClient mRpcClient = null;

    /**
     * Construction fails with a PiccException when RpcClient cannot be obtained; on success this
     * manager is registered with RpcClient as active, and finalize unregisters it.
     */
    private PiccManager() throws PiccException {
        try {
            mRpcClient = RpcClient.getInstance();
        } catch (PosSideException e) {
            e.printStackTrace();
            throw PiccException.getPiccException(e.getMessage());
        }
        RpcClient.synManagersStatus(this, true);
    }

    /**
     * Get PiccManager object instance
     * 
     * @return PiccManager object instance
     */
    public synchronized static PiccManager getInstance() throws PiccException {
        if (uniqueInstance == null) {
            uniqueInstance = new PiccManager();
        }
        return uniqueInstance;
    }

    private void piccOpenEx() throws PiccException {
        try {
            byte ret = OsPaxApi.PiccOpen();
            if (ret != 0) {
                throw new PiccException(ret);
            }
        } catch (IOException e) {
            // I/O failures from the RPC layer are logged and turned into a PiccException built
            // from the message; the other wrappers do the same.
            Log.e(TAG, e.getMessage());
            throw PiccException.getPiccException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            // A missing native library is reported as code 100; every wrapper in this class uses
            // the same mapping.
            throw new PiccException((byte) 100);
        }
    }

    /**
     * This function is provide to open the PICC module of device.
     * 
     * @return void
     * @exception PiccException
     *                if satisfy exception situation, it will throw a
     *                PiccException that informs user what happened exactly.
     */
    public void piccOpen() throws PiccException {
        // When the platform supports per-manager locks, the call runs without the shared RpcClient
        // lock; otherwise every manager serializes on mRpcClient.mLock. Each public method below
        // follows this same pattern.
        if (PaxUtil.isMultiLockSupport())
            piccOpenEx();
        else
            synchronized (mRpcClient.mLock) {
                piccOpenEx();
            }
    }

    private PICC_PARA piccSetupEx(byte Mode, PICC_PARA Parameter) throws PiccException {
        // Modes 119 and 87 require caller-supplied parameters; for any other mode a null Parameter
        // is replaced by a default PICC_PARA, which is serialized and sent.
        if ((Mode == 119 || Mode == 87)
                && Parameter == null) {
            throw new PiccException((byte) 98, "PICC_PARA cannot be null.");
        } else if (Parameter == null) {
            Parameter = new PICC_PARA();
        }

        byte[] parameter = Parameter.serialToBuffer();

        try {
            byte ret = OsPaxApi.PiccSetup(Mode, parameter);

            if (ret != 0) {
                throw new PiccException(ret);
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            throw PiccException.getPiccException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            throw new PiccException((byte) 100);
        }

        // The native call may write the buffer back, so the object is refreshed from it and
        // returned; when the caller passed an object, it is updated in place and is the same
        // instance returned.
        Parameter.serialFromBuffer(parameter);
        return Parameter;
    }

    /**
     * This function is provide to setup the PICC parameter and also to make the
     * default operation of PICC card.
     * 
     * @param Mode
     *            mode for operation of PICC card
     * @param Parameter
     *            mode-related parameters setup
     * @return PICC_PARA the parameters after setup
     * @exception PiccException
     *                if satisfy exception situation, it will throw a
     *                PiccException that informs user what happened exactly.
     * @see PICC_PARA
     */
    public PICC_PARA piccSetup(byte Mode, PICC_PARA Parameter) throws PiccException {

        if (PaxUtil.isMultiLockSupport())
            return piccSetupEx(Mode, Parameter);
        else
            synchronized (mRpcClient.mLock) {
                return piccSetupEx(Mode, Parameter);
            }
    }

    /**
     * Info holds a length byte followed by up to 31 serial bytes; Other and CID are filled in by
     * the native call and passed on unchanged.
     */
    private PiccCardInfo piccDetectEx(byte Mode) throws PiccException {
        int length = 0x20;

        byte[] CardType = new byte[1];
        byte[] Info = new byte[length];
        byte[] CID = new byte[1];
        byte[] Other = new byte[300];
        byte[] SerialInfo;

        PiccCardInfo result;

        try {
            byte ret = OsPaxApi.PiccDetect(Mode, CardType, Info, CID, Other);
            if (ret != 0) {
                // Codes 3 and 34 mean no card was found rather than a failure, so the method
                // returns null and callers must check for null before use.
                if (ret == 3
                        || ret == 34)
                    return null;
                else
                    throw new PiccException(ret);
            }

            // first byte of Info holds the serial length (unsigned), capped at the bytes that follow it
            length = Math.min(Info[0] & 0xFF, Info.length - 1);
            SerialInfo = new byte[length];
            System.arraycopy(Info, 1, SerialInfo, 0, length);
            result = new PiccCardInfo(CardType, SerialInfo, CID, Other);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            throw PiccException.getPiccException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            throw new PiccException((byte) 100);
        }

        return result;
    }

    /**
     * This function is provide to detect the inductive area to check is there
     * any card position.
     * 
     * @param Mode
     *            mode for detect operation
     * @return PiccCardInfo card information has been detected
     * @exception PiccException
     *                if satisfy exception situation, it will throw a
     *                PiccException that informs user what happened exactly.
     */
    public PiccCardInfo piccDetect(byte Mode) throws PiccException {
        if (PaxUtil.isMultiLockSupport())
            return piccDetectEx(Mode);
        else
            synchronized (mRpcClient.mLock) {
                return piccDetectEx(Mode);
            }
    }

    /**
     * Same as piccDetectEx(byte) except that, for some modes, QtPar is passed to the native call
     * as the Other buffer.
     */
    private PiccCardInfo piccDetectEx(byte mode, byte[] QtPar) throws PiccException {
        int length = 0x20;

        byte[] CardType = new byte[1];
        byte[] Info = new byte[length];
        byte[] CID = new byte[1];
        byte[] Other = new byte[300];
        byte[] SerialInfo;

        PiccCardInfo result;

        // Only modes 118 and 86 send QtPar in; the copy matches QtPar's length, so Other may end
        // up shorter than the usual 300 bytes, and a null QtPar keeps the empty 300-byte buffer.
        if (mode == 118 || mode == 86)
            if (QtPar != null)
                Other = Arrays.copyOf(QtPar, QtPar.length);

        try {
            byte ret = OsPaxApi.PiccDetect(mode, CardType, Info, CID, Other);
            if (ret != 0) {
                // Codes 3 and 34 mean no card was found and produce null, as in the
                // single-argument detect.
                if (ret == 3
                        || ret == 34)
                    return null;
                else
                    throw new PiccException(ret);
            }

            // first byte of Info holds the serial length (unsigned), capped at the bytes that follow it
            length = Math.min(Info[0] & 0xFF, Info.length - 1);
            SerialInfo = new byte[length];
            System.arraycopy(Info, 1, SerialInfo, 0, length);
            result = new PiccCardInfo(CardType, SerialInfo, CID, Other);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            throw PiccException.getPiccException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            throw new PiccException((byte) 100);
        }

        return result;
    }

    /**
     * This function is provide to detect the inductive area to check is there
     * any card position.
     * 
     * @param Mode
     *            mode for detect operation
     * @param QtPar
     *            parameter of ul-a card mode
     * @return PiccCardInfo card information has been detected
     * @exception PiccException
     *                if satisfy exception situation, it will throw a
     *                PiccException that informs user what happened exactly.
     * @see PiccCardInfo
     */
    public PiccCardInfo piccDetect(byte Mode, byte[] QtPar) throws PiccException {
        if (PaxUtil.isMultiLockSupport())
            return piccDetectEx(Mode, QtPar);
        else
            synchronized (mRpcClient.mLock) {
                return piccDetectEx(Mode, QtPar);
            }
    }

    /**
     * The null check comes after ApduResp is built but before any serialization, so a null
     * APDU_SEND fails with code 98 and never reaches the native layer.
     */
    private APDU_RESP piccIsoCommandEx(byte CID, APDU_SEND ApduSend) throws PiccException {
        APDU_RESP ApduResp = new APDU_RESP();

        if (ApduSend == null) {
            throw new PiccException((byte) 98, "APDU_SEND cannot be null.");
        }
        byte[] APDUsend = ApduSend.serialToBuffer();
        byte[] APDUresp = ApduResp.serialToBuffer();

        try {
            byte ret = OsPaxApi.PiccIsoCommand(CID, APDUsend, APDUresp);
            // The response buffer is parsed before ret is checked, but when ret is non-zero the
            // parsed ApduResp is discarded because the exception is thrown.
            ApduResp.serialFromBuffer(APDUresp);

            if (ret != 0) {
                throw new PiccException(ret);
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            throw PiccException.getPiccException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            throw new PiccException((byte) 100);
        }

        return ApduResp;
    }

    /**
     * This function is provide to communication between PICC and the device.
     * Application transmits the request apdu to PICC, and obtain the PICC
     * response apdu here.
     * 
     * @param CID
     *            card type
     * @param ApduSend
     *            apdu send
     * @return APDU_RESP apdu response
     * @exception PiccException
     *                if satisfy exception situation, it will throw a
     *                PiccException that informs user what happened exactly.
     * @see APDU_SEND
     * @see APDU_RESP
     */
    public APDU_RESP piccIsoCommand(byte CID, APDU_SEND ApduSend) throws PiccException {
        // This default object is always replaced by the result of piccIsoCommandEx or lost when an
        // exception is thrown.
        APDU_RESP ApduResp = new APDU_RESP();

        if (PaxUtil.isMultiLockSupport())
            ApduResp = piccIsoCommandEx(CID, ApduSend);
        else
            synchronized (mRpcClient.mLock) {
                ApduResp = piccIsoCommandEx(CID, ApduSend);
            }

        return ApduResp;
    }

    /**
     * Unlike the other wrappers, only the listed codes throw; any other non-zero code, such as a
     * removal result not in this list, returns normally as if it succeeded.
     */
    private void piccRemoveEx(byte Mode, byte CID) throws PiccException {
        try {
            byte ret = OsPaxApi.PiccRemove(Mode, CID);
            if (ret == 1) {
                throw new PiccException(ret, "Parameter error.");
            } else if (ret == 2) {
                throw new PiccException(ret, "Module is not opened.");
            } else if (ret == 3) {
                throw new PiccException(ret, "Card is not activated.");
            } else if (ret == 4) {
                throw new PiccException(ret, "Transmission error.");
            } else if (ret == 5) {
                throw new PiccException(ret, "Protocol error.");
            } else if (ret == 6) {
                // Code 6 means the card has not been taken away yet, so callers typically retry
                // this call until it returns.
                throw new PiccException(ret, "Card is still in inductive area");
            } else if (ret == 21) {
                throw new PiccException(ret);
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            throw PiccException.getPiccException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            throw new PiccException((byte) 100);
        }
    }

    /**
     * This function is provide to make remove PICC card.
     * 
     * @param Mode
     *            mode for remove operation
     * @param CID
     *            card type
     * @return void
     * @exception PiccException
     *                if satisfy exception situation, it will throw a
     *                PiccException that informs user what happened exactly.
     */
    public void piccRemove(byte Mode, byte CID) throws PiccException {
        if (PaxUtil.isMultiLockSupport())
            piccRemoveEx(Mode, CID);
        else
            synchronized (mRpcClient.mLock) {
                piccRemoveEx(Mode, CID);
            }
    }

    /**
     * The native return value is ignored here; only I/O and linkage failures are reported.
     */
    private void piccCloseEx() throws PiccException {
        try {
            OsPaxApi.PiccClose();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            throw PiccException.getPiccException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            throw new PiccException((byte) 100);
        }
    }

    /**
     * This function is provide to close the PICC module of device.
     * 
     * @return void
     * @exception PiccException
     *                if satisfy exception situation, it will throw a
     *                PiccException that informs user what happened exactly.
     */
    public void piccClose() throws PiccException {
        if (PaxUtil.isMultiLockSupport())
            piccCloseEx();
        else
            synchronized (mRpcClient.mLock) {
                piccCloseEx();
            }
    }

    private void m1AuthorityEx(byte Mode, byte SecNr, byte[] pass_wd, byte[] SerialNo)
            throws PiccException {
        try {
            byte ret = OsPaxApi.M1Authority(Mode, SecNr, pass_wd, SerialNo);
            if (ret != 0) {
                throw new PiccException(ret);
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            throw PiccException.getPiccException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            throw new PiccException((byte) 100);
        }
    }

    /**
     * This function is provide to verify the password of for M1 card.
     * 
     * @param Mode
     *            authority mode
     * @param SecNr
     *            sector number of M1 card
     * @param pass_wd
     *            password of M1 card
     * @param SerialNo
     *            card number of a M1 card
     * @return void
     * @exception PiccException
     *                if satisfy exception situation, it will throw a
     *                PiccException that informs user what happened exactly.
     */
    public void m1Authority(byte Mode, byte SecNr, byte[] pass_wd, byte[] SerialNo)
            throws PiccException {
        if (PaxUtil.isMultiLockSupport())
            m1AuthorityEx(Mode, SecNr, pass_wd, SerialNo);
        else
            synchronized (mRpcClient.mLock) {
                m1AuthorityEx(Mode, SecNr, pass_wd, SerialNo);
            }
    }

    /**
     * Each read fills a fixed 16-byte buffer; the whole buffer is returned even if the native call
     * writes fewer bytes.
     */
    private byte[] m1ReadBlockEx(byte SecNr) throws PiccException {
        byte[] RdData = new byte[16];

        try {
            byte ret = OsPaxApi.M1ReadBlock(SecNr, RdData);
            if (ret != 0) {
                throw new PiccException(ret);
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            throw PiccException.getPiccException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            throw new PiccException((byte) 100);
        }

        return RdData;
    }

    /**
     * This function is provide to read the data block of M1 card.
     * 
     * @param SecNr
     *            sector number of M1 card
     * @return byte[] sector data inside M1 card
     * @exception PiccException
     *                if satisfy exception situation, it will throw a
     *                PiccException that informs user what happened exactly.
     */
    public byte[] m1ReadBlock(byte SecNr) throws PiccException {
        byte[] RdData = null;

        if (PaxUtil.isMultiLockSupport())
            RdData = m1ReadBlockEx(SecNr);
        else
            synchronized (mRpcClient.mLock) {
                RdData = m1ReadBlockEx(SecNr);
            }

        return RdData;
    }

    private void m1WriteBlockEx(byte SecNr, byte[] WrData) throws PiccException {
        try {
            byte ret = OsPaxApi.M1WriteBlock(SecNr, WrData);
            if (ret != 0) {
                throw new PiccException(ret);
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            throw PiccException.getPiccException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            throw new PiccException((byte) 100);
        }
    }

    /**
     * This function is provide to write the data block of M1 card.
     * 
     * @param SecNr
     *            sector number of M1 card
     * @param WrData
     *            write data
     * @return void
     * @exception PiccException
     *                if satisfy exception situation, it will throw a
     *                PiccException that informs user what happened exactly.
     */
    public void m1WriteBlock(byte SecNr, byte[] WrData) throws PiccException {
        if (PaxUtil.isMultiLockSupport())
            m1WriteBlockEx(SecNr, WrData);
        else
            synchronized (mRpcClient.mLock) {
                m1WriteBlockEx(SecNr, WrData);
            }
    }

    private void m1OperateEx(byte Mode, byte SecNr, byte[] value, byte TranSecNr)
            throws PiccException {
        try {
            byte ret = OsPaxApi.M1Operate(Mode, SecNr, value, TranSecNr);
            if (ret != 0) {
                throw new PiccException(ret);
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            throw PiccException.getPiccException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            throw new PiccException((byte) 100);
        }
    }

    /**
     * This function is provide to achieve the specific modes of M1 card.
     * 
     * @param Mode
     *            mode for M1 access
     * @param SecNr
     *            sector number of M1 card
     * @param value
     *            access value
     * @param TranSecNr
     *            transferred sector number for target
     * @return void
     * @exception PiccException
     *                if satisfy exception situation, it will throw a
     *                PiccException that informs user what happened exactly.
     */
    public void m1Operate(byte Mode, byte SecNr, byte[] value, byte TranSecNr)
            throws PiccException {
        if (PaxUtil.isMultiLockSupport())
            m1OperateEx(Mode, SecNr, value, TranSecNr);
        else
            synchronized (mRpcClient.mLock) {
                m1OperateEx(Mode, SecNr, value, TranSecNr);
            }
    }

    /**
     * Like close, the native return value is ignored, so a failed light command does not throw.
     */
    private void piccLightEx(byte Mode, byte XmsDelay) throws PiccException {
        try {
            OsPaxApi.PiccLight(Mode, XmsDelay);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            throw PiccException.getPiccException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            throw new PiccException((byte) 100);
        }
    }

    /**
     * @deprecated
     * 
     * @param Mode
     *            mode for light operation
     * @param XmsDelay
     *            delay X ms
     * @return void
     * @exception PiccException
     *                if satisfy exception situation, it will throw a
     *                PiccException that informs user what happened exactly.
     */
    @Deprecated
    public void piccLight(byte Mode, byte XmsDelay) throws PiccException {
        if (PaxUtil.isMultiLockSupport())
            piccLightEx(Mode, XmsDelay);
        else
            synchronized (mRpcClient.mLock) {
                piccLightEx(Mode, XmsDelay);
            }
    }

    /**
     * @deprecated This method does nothing.
     * 
     * @param cardType
     *            type of id card
     * @param param
     *            unused
     * @return void
     * @exception PiccException
     *                if satisfy exception situation, it will throw a
     *                PiccException that informs user what happened exactly.
     */
    @Deprecated
    public void piccSetupIdCard(byte cardType, int param) throws PiccException {

    }

    private void piccInitFelicaEx(byte communicationMode, byte transferRate) throws PiccException {
        try {
            byte ret = OsPaxApi.PiccInitFelica(communicationMode, transferRate);
            if (ret != 0) {
                throw new PiccException(ret);
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            throw PiccException.getPiccException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            throw new PiccException((byte) 100);
        }
    }

    public void piccInitFelica(byte communicationMode, byte transferRate) throws PiccException {
        if (PaxUtil.isMultiLockSupport())
            piccInitFelicaEx(communicationMode, transferRate);
        else
            synchronized (mRpcClient.mLock) {
                piccInitFelicaEx(communicationMode, transferRate);
            }
    }

    private void piccInitIso15693Ex(byte type) throws PiccException {
        try {
            byte ret = OsPaxApi.PiccInitIso15693(type);
            if (ret != 0) {
                throw new PiccException(ret);
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            throw PiccException.getPiccException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            throw new PiccException((byte) 100);
        }
    }

    public void piccInitIso15693(byte type) throws PiccException {
        if (PaxUtil.isMultiLockSupport())
            piccInitIso15693Ex(type);
        else
            synchronized (mRpcClient.mLock) {
                piccInitIso15693Ex(type);
            }
    }

    /**
     * Shared body of piccCmdExchange; the public method always passes 2048 as expectRespLen, so
     * resp is a 2048-byte buffer and respLen carries that size in and the response size out.
     */
    private byte[] piccCmdExchangeEx(byte[] cmdBytes, int expectRespLen) throws PiccException {
        // [Input]number of bytes in cmdBytes
        int cmdLen = cmdBytes.length;
        // [Input or Output]buffer size in, number of response bytes out
        int[] respLen = {expectRespLen};
        byte[] resp = new byte[expectRespLen];   // [Output]return value sent from the NFC tag or device

        try {
            byte ret = OsPaxApi.PiccCmdExchange(cmdLen, cmdBytes, respLen, resp);
            switch (ret) {
                case 0:
                {
                    // Only the first respLen[0] bytes written by the native call are returned; a
                    // response of 0 bytes yields an empty array, not null.
                    byte[] returnResp = new byte[respLen[0]];
                    System.arraycopy(resp, 0, returnResp, 0, respLen[0]);
                    return returnResp;
                }
                case 1:
                {
                    throw new PiccException(ret, "Parameter error.");
                }
                case 2:
                {
                    throw new PiccException(ret, "Module not opened.");
                }
                case 3:
                {
                    throw new PiccException(ret, "Card is not activated.");
                }
                case 4:
                {
                    throw new PiccException(ret, "Transmission error.");
                }
                case 5:
                {
                    throw new PiccException(ret, "Protocol error.");
                }
                case 21:
                {
                    throw new PiccException(ret, "Command timeout.");
                }
                // Codes other than those listed, including ones the native layer may add later,
                // surface as "Unknown error." with the raw code kept.
                default:
                {
                    throw new PiccException(ret, "Unknown error.");
                }
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            throw PiccException.getPiccException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            throw new PiccException((byte) 100);
        }
    }

    public byte[] piccCmdExchange(byte[] cmdBytes, int expectRespLen) throws PiccException {
        // A null or empty command is rejected with code 1 before any lock is taken or the native
        // layer is called, matching the "Parameter error." code the native call uses.
        if (cmdBytes == null || cmdBytes.length == 0)
            throw new PiccException((byte) 1, "Parameter error.");

        // The caller's expectRespLen is not forwarded; every exchange uses a fixed 2048-byte
        // response buffer.
        if (PaxUtil.isMultiLockSupport())
            return piccCmdExchangeEx(cmdBytes, 2048);
        else
            synchronized (mRpcClient.mLock) {
                return piccCmdExchangeEx(cmdBytes, 2048);
            }
    }

    private void piccResetCarrierEx() throws PiccException {
        try {
            byte ret = OsPaxApi.PiccResetCarrier();
            if (ret != 0) {
                throw new PiccException(ret);
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            throw PiccException.getPiccException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            throw new PiccException((byte) 100);
        }
    }

    public void piccResetCarrier() throws PiccException {
        if (PaxUtil.isMultiLockSupport())
            piccResetCarrierEx();
        else
            synchronized (mRpcClient.mLock) {
                piccResetCarrierEx();
            }
    }

    /**
     * Runs only once mRpcClient is set; it unregisters this manager, releases the client and
     * clears the singleton so that the next getInstance builds a fresh instance.
     */
    @Override
    public void finalize() throws PiccException {
        try {
            if (mRpcClient != null) {
                System.out.println("PiccManager finalize()");
                RpcClient.synManagersStatus(this, false);
                mRpcClient.finalize();
                mRpcClient = null;
                uniqueInstance = null;
                super.finalize();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            throw new PiccException((byte) 99);
        }
    }

    /**
     * Inner (non-static) class, so each instance is tied to a PiccManager.
     */
    public class PiccCardInfo {
        /**
         * Card type reported by the reader.
         */
        public byte CardType;
        public byte[] SerialInfo = null;
        /**
         * Card interrupting protocol identifier.
         */
        public byte CID;
        public byte[] Other = null;

        public PiccCardInfo() {}

        /**
         * Only the first byte of cardType and cid is kept, so both must have at least one element;
         * the sNo and other arrays are stored as given, not copied.
         */
        public PiccCardInfo(byte[] cardType, byte[] sNo, byte[] cid, byte[] other) {
            this.CardType = cardType[0];
            this.SerialInfo = sNo;
            this.CID = cid[0];
            this.Other = other;
        }

        /**
         * Same field assignment as the four-argument constructor, for reusing an existing object.
         */
        public void setOutput(byte[] cardType, byte[] sNo, byte[] cid, byte[] other) {
            this.CardType = cardType[0];
            this.SerialInfo = sNo;
            this.CID = cid[0];
            this.Other = other;
        }
    }
}
