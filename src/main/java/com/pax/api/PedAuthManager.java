/*
 * Wraps the native PED authentication-session functions of OsPaxApi behind a lazily created
 * singleton. Most methods first reject a null sessionID, take the lock object owned by the shared
 * RpcClient, call one native function and turn a nonzero return into a PedException carrying that
 * code. An IOException becomes a PedException rebuilt from its message through getPedException,
 * and an UnsatisfiedLinkError becomes code 100. No order among the session calls is checked here;
 * any required sequence is left to the native side.
 */
package com.pax.api;

import android.util.Log;

import java.io.IOException;

import pax.util.OsPaxApi;
import pax.util.RpcClient;

public class PedAuthManager {
    private final static String TAG = "PedAuthManager";
    private static PedAuthManager uniqueInstance = null;
    private RpcClient   mRpcClient;

    /**
     * If RpcClient cannot be obtained, the PosSideException is printed and turned into code 99.
     * Only after that succeeds is this manager registered through RpcClient.synManagersStatus.
     */
    private PedAuthManager() throws PedException {
        try {
            mRpcClient = RpcClient.getInstance();
        } catch (PosSideException e) {
            e.printStackTrace();
            throw new PedException(99);
        }
        RpcClient.synManagersStatus(this, true);
    }

    /**
     * 获得PedAuthManager实例
     *
     * @throws PedException
     */
    public synchronized static PedAuthManager getInstance() throws PedException {
        // The static synchronized method locks the class, so two threads cannot both construct. If
        // the constructor throws, uniqueInstance stays null and the next call tries again.
        if (uniqueInstance == null) {
            uniqueInstance = new PedAuthManager();
        }
        return uniqueInstance;
    }

    public void pedAuthOpen(byte[] sessionID) throws PedException {
        if (null == sessionID) {
            throw new PedException(98, "sessionID cannot be null.");
        }
        // Every native call in this class holds mRpcClient.mLock, so none of them overlaps with
        // another holder of that same lock object.
        synchronized (mRpcClient.mLock) {
            try {
                int ret = OsPaxApi.PedAuthOpen(sessionID);
                if (ret != 0) throw new PedException(ret);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw PedException.getPedException(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new PedException(100);
            }
        }

    }

    public void pedAuthClose(byte[] sessionID) throws PedException {

        if (null == sessionID) {
            throw new PedException(98, "sessionID cannot be null.");
        }
        synchronized (mRpcClient.mLock) {
            try {
                int ret = OsPaxApi.PedAuthClose(sessionID);
                if (ret != 0) throw new PedException(ret);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw PedException.getPedException(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new PedException(100);
            }
        }
    }

    /**
     * This is a non-static inner class, so creating one needs a PedAuthManager instance. Both
     * arrays are trimmed copies of the native output buffers.
     */
    public class PedAuthData {
        public byte[] pubKey;
        public byte[] certData;
    }

    public PedAuthData pedAuthEcdhPublicKey(byte[] sessionID) throws PedException {

        if (null == sessionID) {
            throw new PedException(98, "sessionID cannot be null.");
        }

        // The one-element int arrays act as output parameters for the lengths the native call
        // reports. The byte buffers have fixed capacities of 300 and 2048 bytes.
        int[] pubkeyLen = new int[1];
        byte[] pubKeyBuf = new byte[300];
        int[] certDataLen = new int[1];
        byte[] certDataBuf = new byte[2048];
        synchronized (mRpcClient.mLock) {
            try {
                int ret = OsPaxApi.PedAuthEcdhPublicKey(sessionID, pubKeyBuf, pubkeyLen, certDataBuf, certDataLen);

                if (ret != 0) throw new PedException(ret);
                PedAuthData eOutput = new PedAuthData();
                // The reported lengths size the result arrays directly. A negative length throws
                // NegativeArraySizeException, and a length above the buffer capacity makes the
                // arraycopy below throw.
                eOutput.pubKey = new byte[pubkeyLen[0]];
                eOutput.certData = new byte[certDataLen[0]];
                // A zero length for either output gives null instead of a PedAuthData, even though
                // ret was 0. For example, a key length of 65 with a certificate length of 0
                // returns null.
                if (eOutput.pubKey.length > 0 && eOutput.certData.length > 0) {
                    System.arraycopy(pubKeyBuf, 0, eOutput.pubKey, 0, eOutput.pubKey.length);
                    System.arraycopy(certDataBuf, 0, eOutput.certData, 0, eOutput.certData.length);
                    return eOutput;
                } else {
                    return null;
                }

            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw PedException.getPedException(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new PedException(100);
            }
        }
    }

    public void pedAuthEcdhSharedKey(byte[] sessionID, byte[] eccKey, byte[] certData) throws PedException {

        if (null == sessionID) {
            throw new PedException(98, "sessionID cannot be null.");
        }
        synchronized (mRpcClient.mLock) {
            try {
                // Only sessionID is checked here. eccKey and certData go to the native call as
                // given, null included.
                int ret = OsPaxApi.PedAuthEcdhSharedKey(sessionID, eccKey, certData);
                if (ret != 0) throw new PedException(ret);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw PedException.getPedException(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new PedException(100);
            }
        }
    }

    public void pedAuthDeriveWorkKey(byte[] sessionID, byte mode) throws PedException {

        if (null == sessionID) {
            throw new PedException(98, "sessionID cannot be null.");
        }

        synchronized (mRpcClient.mLock) {
            try {
                int ret = OsPaxApi.PedAuthDeriveWorkKey(sessionID, mode);
                if (ret != 0) throw new PedException(ret);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw PedException.getPedException(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new PedException(100);
            }
        }
    }


    public void pedSetOfflinePinModesession(byte keyIndex, byte[] sessionID, byte[] pinData) throws PedException {

        if (null == sessionID) {
            throw new PedException(98, "sessionID cannot be null.");
        }
        synchronized (mRpcClient.mLock) {
            try {
                int ret = OsPaxApi.PedSetOfflinePinModesession(keyIndex, sessionID, pinData);
                if (ret != 0) throw new PedException(ret);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw PedException.getPedException(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new PedException(100);
            }
        }

    }


    public byte[] pedGetPinBlocksession(byte[] sessionID, String expPinLenIn, byte[] pszData, byte ucScrId, int iWaittingtime) throws PedException {

        // The native call fills this 8-byte buffer with the PIN block, and the same buffer is
        // returned on success.
        byte[] PinBlock = new byte[8];
        if (sessionID == null || expPinLenIn == null) {
            throw new PedException(98, "sessionID or ExpPinLenIn cannot be null or an empty string.");
        }
        // A NUL terminator is appended before encoding, so the native side receives a C-style
        // string. getBytes uses the platform default charset. For example, "4,5,6" becomes 6
        // bytes.
        expPinLenIn += '\0';
        byte[] ExpPinLenIn = expPinLenIn.getBytes();
        synchronized (mRpcClient.mLock) {
            try {
                int ret = OsPaxApi.PedGetPinBlocksession(sessionID, ExpPinLenIn, pszData, PinBlock, ucScrId, iWaittingtime);

                // On failure, a copy of PinBlock is stored in the exception's eOutput_GetPinBlock,
                // so the caller can still read whatever the native call wrote.
                if (ret != 0) {
                    PedException e = new PedException(ret);
                    e.saveOutput_pedGetPinBlock(PinBlock);
                    throw e;
                }

            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw PedException.getPedException(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new PedException(100);
            }
        }
        return PinBlock;

    }


    public byte[] pedAesDataCalcsession(byte[] sessionID, byte[] keyidx, byte[] dataIn, byte enOrDe) throws PedException {

        if (null == dataIn) {
            throw new PedException(98, "DataIn cannot be null.");
        }
        // The output is sized to match the input, so 32 bytes in means 32 bytes back. Only dataIn
        // is null-checked; sessionID and keyidx are passed through unchecked.
        byte[] dataOut = new byte[dataIn.length];
        synchronized (mRpcClient.mLock) {
            try {
                int ret = OsPaxApi.PedAesDataCalcsession(sessionID, keyidx, dataIn, dataOut, enOrDe);
                if (ret != 0) throw new PedException(ret);

            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw PedException.getPedException(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new PedException(100);
            }
        }
        return dataOut;
    }

    /**
     * This method takes no session argument and has no input check. It runs under the same lock
     * and error mapping as the other calls.
     */
    public void pedAuthCloseAll() throws PedException {

        synchronized (mRpcClient.mLock) {
            try {
                int ret = OsPaxApi.PedAuthCloseAll();
                if (ret != 0) throw new PedException(ret);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw PedException.getPedException(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new PedException(100);
            }
        }

    }

}
