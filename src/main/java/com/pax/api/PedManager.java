package com.pax.api;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.pax.api.model.KeyType;
import com.pax.api.model.RSA_PINKEY;
import com.pax.api.model.SALT_INFO;
import com.pax.api.model.ST_AES_KEY_INFO;
import com.pax.api.model.ST_KCV_INFO;
import com.pax.api.model.ST_KEY_INFO;
import com.pax.api.model.ST_KEY_INFO_EX;
import com.pax.api.model.ST_KEY_VAR_INFO;
import com.pax.api.model.ST_RSA_KEY;
import com.pax.api.model.ST_SHOW_KEY_INFO;
import com.paxdroid.os.IPaxDeviceManager;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Locale;

import pax.util.OsPaxApi;
import pax.util.PedNative;
import pax.util.RpcClient;

/**
 * PED function<br>
 * This is a class for Pin Entry Device, and can:
 * <ul>
 * <li> Write key into PED
 * <li> Validate user's PIN input
 * <li> Get ciphertext PIN Block
 * <li> Get MAC or DES result
 * <li> Get PED version
 * <li> run in different mode
 * <li> Encrypt/Decrypt data
 * </ul>
 *
 * Note: Only one class instance is allowed
 */
public class PedManager {

	private static final String TAG = "PedManager";

	// Cipher mode.
	public static final byte DECRYPT = 0;
	public static final byte ENCRYPT = 1;

	// Decrypt mode.
	public static final byte PED_ECB_DECRYPT = 0x00;
	public static final byte PED_ECB_ENCRYPT = 0x01;
	public static final byte PED_CBC_DECRYPT = 0x02;
	public static final byte PED_CBC_ENCRYPT = 0x03;
	// PED key type
	/** TLk, Key for transfer key */
	public static final byte PED_TLK = 0x00 + 0x01;
	/** TMK, Key for master key */
	public static final byte PED_TMK = 0x00 + 0x02;
	/** TPK, Key for PIN */
	public static final byte PED_TPK = 0x00 + 0x03;
	/** TAK, Key for MAC */
	public static final byte PED_TAK = 0x00 + 0x04;
	/** TDK, Key for DES */
	public static final byte PED_TDK = 0x00 + 0x05;
	/**
	 * TSK key type
	 */
	public static final byte PED_TSK = (byte) (0x40 + 0x00);
	/**
	 * TSD key type
	 */
	public static final byte PED_TSD = (byte) (0x40 + 0x01);
	/**
	 * TIDK key type
	 */
	public static final byte PED_TIDK = (byte) (0x40 + 0x05);
	/**
	 * TM1K key type
	 */
	public static final byte PED_TM1K = (byte) (0x40 + 0x09);

	public static final byte PED_TWK = 0x00 + 0x0A;
	public final static int PED_RSA = 0x0B;
	public final static int PED_TIK = 0x07;
	public final static byte PED_DUKPT = 0x06;
	public final static int PED_TAESK = 0x20;
	/**
	 * AES facial biometrics data transfer key
	 */
	public final static int PED_FACE_TDK = 0x11;
	public final static int PED_AES_TPK  = 0x23; //key for aes pin

	/**
	 * SM2 private key
	 */
	public final static byte PED_SM2_PVT_KEY = (byte) (0x30 + 0x00);
	/**
	 * SM2 public key
	 */
	public final static byte PED_SM2_PUB_KEY = (byte) (0x30 + 0x01);
	/**
	 * SM4 TMK key
	 */
	public final static byte PED_SM4_TMK = (byte) (0x30 + 0x02);
	/**
	 * SM4 TPK key
	 */
	public final static byte PED_SM4_TPK = (byte) (0x30 + 0x03);
	/**
	 * SM4 TAK key
	 */
	public final static byte PED_SM4_TAK = (byte) (0x30 + 0x04);
	/**
	 * SM4 TDK key
	 */
	public final static byte PED_SM4_TDK = (byte) (0x30 + 0x05);
	/**
	 * SM4 Facial biometrics data transfer key
	 */
	public final static byte PED_SM4_FACE_TPK = (byte) (0x30 + 0x07);

	/**
	 * This holds the single instance handed out by getInstance() and cleared by finalize().
	 */
	private static PedManager uniqueInstance = null;

	private RpcClient mRpcClient;

	/**
	 * Use {@link #getInstance()} instead.
	 *
	 * @throws PedException
	 */
	private PedManager() throws PedException {
		try {
			// Failure to obtain the RPC client is reported as 99 and leaves no instance behind.
			mRpcClient = RpcClient.getInstance();
		} catch (PosSideException e) {
			e.printStackTrace();
			throw new PedException(99);
		}
		// This registers the instance with RpcClient as active; finalize() deregisters it.
		RpcClient.synManagersStatus(this, true);
	}

	/**
	 * Get unique instance of this class, and it is allowed to get only one
	 * instance.
	 *
	 * @return unique system instance of this class.
	 * @throws PedException
	 *             Thrown when functional module fails.
	 */
	public synchronized static PedManager getInstance() throws PedException {
		// The instance is created lazily and then reused. finalize() clears it, so a later call
		// builds a fresh one.
		if (uniqueInstance == null) {
			uniqueInstance = new PedManager();
		}
		return uniqueInstance;
	}

	/**
	 * Write encrypted key(s) into PED<br>
	 *
	 * @param key
	 *            Key to be written, such as MK/SK, PIK or TDK
	 * @param kcv
	 *            Buffer containing KCV data.
	 * @throws PedException
	 *             Thrown when failed to write one certain key.
	 */
	public void pedWriteKey(ST_KEY_INFO key, ST_KCV_INFO kcv)
			throws PedException {
		// All PED calls share the lock owned by RpcClient, so native requests from different
		// threads and managers run one at a time.
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedWriteKey(key, kcv);
				if (result != 0) {
					throw new PedException(result);
				}

			} catch (IOException e) {
				// An IOException from the native layer is logged and mapped through its message to
				// a PedException code.
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				// 100 means the native method could not be linked, as opposed to a failure
				// reported by the PED.
				throw new PedException(100);
			}
		}
	}

	/**
	 * Extension of {@link #pedWriteKey(ST_KEY_INFO, ST_KCV_INFO) pedWriteKey(ST_KEY_INFO, ST_KCV_INFO)} .<br>
	 * Write key into PED with a specified variant<br>
	 *
	 * @param key
	 *            Key to be written
	 * @param kcv
	 *            Buffer containing KCV data.
	 * @param keyVar
	 *            keyVar information
	 * @throws PedException
	 *             Thrown when failed to write one certain key.
	 */
	public void pedWriteKeyEx(ST_KEY_INFO key, ST_KCV_INFO kcv, ST_KEY_VAR_INFO keyVar)
			throws PedException {
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedWriteKeyEx(key, kcv, keyVar);
				if (result != 0) {
					throw new PedException(result);
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	public void pedWriteAesKey(ST_AES_KEY_INFO key, ST_KCV_INFO kcv) throws PedException {
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedWriteAesKey(key, kcv);
				if (result != 0) {
					throw new PedException(result);
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	// =========================================================================
	/**
	 * Get MAC info to check data integrity.
	 *
	 * @param iKeyType
	 *            the type of the key
	 * @param sDataIn
	 *            Input block data
	 * @param ucInKeyIdx
	 *            Index of the key
	 * @return byte array of 8-byte MAC data.
	 * @throws PedException
	 *             Thrown when failed to get mac result.
	 */
	public byte[] pedGetMac(byte iKeyType, byte[] sDataIn, byte ucInKeyIdx)
			throws PedException {
		if (sDataIn == null) {
			throw new PedException(98, "DataIn cannot be null.");
		}
		// The MAC buffer is fixed at 8 bytes, the length passed to the PED for this call.
		byte[] sDataOut = new byte[8];

		synchronized (mRpcClient.mLock) {
			try {
				// Set Ped output length to 8 to match the needed by X.9.19.
				int result = OsPaxApi.PedGetMac(iKeyType, sDataIn, sDataIn.length, sDataOut, ucInKeyIdx);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}

		}
		return sDataOut;
	}

	/**
	 * Extension of Get MAC info to check data integrity with a selectable
	 * MAC algorithm.
	 *
	 * @param iKeyType
	 *            the type of the key
	 * @param sDataIn
	 *            Input block data
	 * @param ucInKeyIdx
	 *            Index of the key
	 * @param mode
	 *            MAC algorithm
	 * @return byte array of MAC data.
	 * @throws PedException
	 *             Thrown when failed to get mac result.
	 */
	public byte[] pedGetMacExt(byte iKeyType, byte[] sDataIn, byte ucInKeyIdx, byte mode)
			throws PedException {
		if (sDataIn == null) {
			throw new PedException(98, "DataIn cannot be null.");
		}

		// This buffer is also fixed at 8 bytes whatever mode is selected. A mode with a longer MAC
		// would not fit.
		byte[] sDataOut = new byte[8];

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedGetMacExt(iKeyType, sDataIn, sDataIn.length, sDataOut, ucInKeyIdx, mode);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}

		}
		return sDataOut;
	}

	/**
	 * DES data encipherment and decipherment; the output has the length of the input.
	 */
	public byte[] pedCalcDES(byte iKeyType, byte[] sDataIn, byte ucInKeyIdx)
			throws PedException {

		if (sDataIn == null) {
			throw new PedException(98, "DataIn cannot be null.");
		}
		int len = sDataIn.length;
		// The output length equals the input length. The PED is not told a separate output size.
		byte[] sDataOut = new byte[len];

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedCalcDES(iKeyType, sDataIn, len,
						sDataOut, ucInKeyIdx);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}

		}
		return sDataOut;
	}

	/**
	 * Extension of DES data encipherment and decipherment
	 *
	 * @param iKeyType
	 *            the type of the key
	 * @param sDataIn
	 *            Input block data
	 * @param ucInKeyIdx
	 *            Index specified TDK
	 * @param ucEnt
	 *            {@link #ENCRYPT} or {@link #DECRYPT}
	 * @return dataOut
	 * @throws PedException
	 */
	public byte[] pedCalcDESExt(byte iKeyType, byte[] sDataIn, byte ucInKeyIdx,
			byte ucEnt) throws PedException {
		if (sDataIn == null) {
			throw new PedException(98, "DataIn cannot be null.");
		}
		int len = sDataIn.length;
		byte[] sDataOut = new byte[len];

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedCalcDESExt(iKeyType, sDataIn, len,
						sDataOut, ucInKeyIdx, ucEnt);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}

		}
		return sDataOut;
	}

	/**
	 * Verify plain-text PIN; this must followed with
	 * {@link #PedInputCancel()} if some error happened.
	 *
	 * @param ucPinType
	 *            select internal or external PED
	 * @param sIccRsp
	 *            expected PIN length string, must not be null
	 * @param ucInputType
	 *            input type
	 * @param expPinLenIn
	 *            timeout value
	 * @return 2-byte error code
	 * @throws PedException
	 *             Thrown when failed to verify PIN
	 * @see #PedInputCancel()
	 */
	public byte[] pedVerifyPlainPin(byte ucPinType, String sIccRsp,
			byte ucInputType, int expPinLenIn) throws PedException {
		byte[] sErrCode = new byte[2];
		if (sIccRsp == null) {
			throw new PedException(98, "ExpPinLenIn cannot be null.");
		}

		// A NUL is appended because the PED reads this as a terminated C string. getBytes uses the
		// platform default charset, so only characters that encode one byte each keep the length
		// the PED expects.
		sIccRsp = sIccRsp + '\0';
		byte[] temp = sIccRsp.getBytes();
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedVerifyPlainPin(ucPinType, temp,
						sErrCode, ucInputType, expPinLenIn);
				if (result != 0) {
					PedException e = new PedException(result);
					e.saveOutput_pedVerifyPlainPin(sErrCode);
					throw e;
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}

		return sErrCode;
	}

	/**
	 * Verify plain-text PIN
	 *
	 * @param ucPinType
	 *            select internal or external PED
	 * @param sIccRsp
	 *            expected PIN length string, must not be null
	 * @param ucInputType
	 *            input type
	 * @param expPinLenIn
	 *            timeout value
	 * @param timeOut
	 *            value passed to the PED control before verifying.
	 * @return errCode, can be: see {@link #pedVerifyPlainPin(byte, String, byte, int)}
	 * @throws PedException
	 *             Thrown when failed to verify PIN
	 * @see #PedInputCancel()
	 */
	public byte[] pedVerifyPlainPin(byte ucPinType, String sIccRsp,
			byte ucInputType, int expPinLenIn, int timeOut) throws PedException {
		byte[] sErrCode = new byte[2];
		if (sIccRsp == null) {
			throw new PedException(98, "ExpPinLenIn cannot be null.");
		}
		sIccRsp = sIccRsp + '\0';
		byte[] temp = sIccRsp.getBytes();

		// The timeout is sent through PedControl with a count of 1 before the verify, inside the
		// same lock. No other manager call can change the setting between the two steps.
		int[] time = { timeOut };
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedControl(time, 1);
				if (result != 0) {
					throw new PedException(result);
				}

				result = OsPaxApi.PedVerifyPlainPin(ucPinType, temp, sErrCode,
						ucInputType, expPinLenIn);
				if (result != 0) {
					PedException e = new PedException(result);
					e.saveOutput_pedVerifyPlainPin(sErrCode);
					throw e;
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return sErrCode;
	}

	/**
	 * Get easy KCV(key check value) info
	 *
	 * @param ucKeyType
	 *            key type
	 * @param ucKeyIdx
	 *            Index of key
	 * @param stKcvInfo
	 *            a KCV info defined by {@link ST_KCV_INFO}
	 * @return byte array of 4-byte KCV info
	 * @throws PedException
	 *             Thrown when failed to get easy KCV.
	 */
	public byte[] pedGetKcv(byte ucKeyType, byte ucKeyIdx,
			ST_KCV_INFO stKcvInfo) throws PedException {
		byte[] sKcv = null;

		if (stKcvInfo == null) {
			throw new PedException(98, "KcvInfo cannot be null.");
		}

		// The structure is serialized so that the PED can both read the request and write the KCV
		// into the same buffer.
		byte[] in = stKcvInfo.serialToBuffer();
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedGetKcv(ucKeyType, ucKeyIdx, in);
				if (result != 0) {
					throw new PedException(result);
				}
				if (null != in) {
					sKcv = new byte[4];
					// The serialized KCV structure carries the 4-byte check value at offsets 4 to
					// 7. That slice is returned on its own, and the whole buffer is then read back
					// so the caller's stKcvInfo also reflects what the PED wrote.
					System.arraycopy(in, 4, sKcv, 0, 4);
					stKcvInfo.serialFromBuffer(in);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}

		}
		return sKcv;
	}

	/**
	 * Get PED version information
	 *
	 * @return PED version
	 * @throws PedException
	 *             Thrown when failed to get version.
	 */
	public String pedGetVer() throws PedException {
		// A 16-byte buffer is used. trim() removes leading and trailing characters up to and
		// including space, so NUL padding after the version text is dropped.
		byte[] sPedVer = new byte[16];

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedGetVer(sPedVer);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return new String(sPedVer).trim();// PED version
	}

	/**
	 * Cancel the current entry, then return immediately.
	 *
	 * @throws PedException
	 *             Thrown when failed to cancel the verify of PIN
	 */
	public void PedInputCancel() throws PedException {
		// This call does not take mRpcClient.mLock. It can therefore run from another thread while
		// a blocking PIN entry call holds that lock, which is how pedVerifyPlainPin is meant to be
		// followed after an error.
		try {
			char result = PedNative.cancelPedInput();
			if (result != 0) {
				throw new PedException(result);
			}
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw PedException.getPedException(e.getMessage());
		} catch (UnsatisfiedLinkError e) {
			throw new PedException(100);
		}
	}

	/**
	 * Do keypad input simulation<br>
	 * During input process of PED, this function can be called to simulate a
	 * key event
	 *
	 * @param keyCode
	 *            keycode which will be input
	 * @throws PedException
	 *             Thrown when failed to input key.
	 */
	public void pedCustomInputKey(int keyCode) throws PedException {

		// This call does not take the lock either, so a simulated key can reach a PIN entry that
		// is running under the lock on another thread.
		try {
			int result = PedNative.CustomPedInputKey(keyCode);
			if (result != 0) {
				throw new PedException(result);
			}
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw PedException.getPedException(e.getMessage());
		} catch (UnsatisfiedLinkError e) {
			throw new PedException(100);
		}

	}

	/**
	 * Delete Inner-PED keys
	 *
	 * @throws PedException
	 *             Thrown when failed to erase key.
	 */
	public void pedErase() throws PedException {
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedErase();
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * Delete the TMK in a specific index.
	 *
	 * @param ucIndex
	 *            Key index(value is between 1~100).
	 * @throws PedException
	 *             Thrown when failed to delete TMK.
	 */
	public void pedDelTmk(byte ucIndex) throws PedException {
		// ucIndex is a signed byte, so this check rejects 0, every negative value, and 101 to 127.
		// For example, (byte) 200 is -56 and fails with -302.
		if (ucIndex < 1|| ucIndex > 100) {
			throw new PedException(PedException.PED_RET_ERR_KEYIDX_ERR);
		}

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedEraseKey(PED_TMK, ucIndex);
				if (result != 0) {
					throw new PedException(result);
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * Delete TWK in specific index.
	 *
	 * @param twkType
	 *            TWK type(PED_TAK, PED_TPK, PED_TDK)
	 * @param ucIndex
	 *            Key index(value is between 1~100).
	 * @throws PedException
	 *             Thrown when failed to delete TWK.
	 */
	public void pedDelTwk(byte twkType, byte ucIndex) throws PedException {
		// Only the three working key types are accepted. The TMK has its own method, pedDelTmk.
		if (twkType != PED_TAK && twkType != PED_TPK && twkType != PED_TDK) {
			throw new PedException(PedException.PED_RET_ERR_KEY_TYPE_ERR);
		}

		// The index range 1 to 100 is checked only after the key type, so a bad type is reported
		// as -310 even when the index is also bad.
		if (ucIndex < 1|| ucIndex > 100) {
			throw new PedException(PedException.PED_RET_ERR_KEYIDX_ERR);
		}

		int ret = 0;
		try {
			// This KCV read is only a probe of the type and index. Every error is swallowed except
			// -310, so a missing key or any other failure still lets the erase below go ahead.
			pedGetKcv(twkType, ucIndex, new ST_KCV_INFO());
		} catch (PedException e) {
			ret = e.exceptionCode;
		}

		// A -310 from the probe is rethrown before the erase, the same code used above for a
		// rejected twkType.
		if (PedException.PED_RET_ERR_KEY_TYPE_ERR == ret) {
			throw new PedException(ret);
		}

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedEraseKey(twkType, ucIndex);
				if (result != 0) {
					throw new PedException(result);
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}

	}

	/**
	 * Reserved
	 *
	 * @throws PedException
	 */
	public void pedSetIntervaltime(int timeout, int screenId)
	        throws PedException {
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedSetIntervaltime(timeout, screenId);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * Reserved
	 *
	 * @throws PedException
	 */
	public void pedSetKeyTag(byte[] keyTag) throws PedException {
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedSetKeyTag(keyTag);
				if (result != 0) {
					throw new PedException(result);
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * Write Rsa Key
	 *
	 * @throws PedException
	 */
	public void pedWriteRsaKey(byte keyIdx, ST_RSA_KEY RSAKey)
			throws PedException {
		if (RSAKey == null) {
			throw new PedException(98);
		}

		// The key is serialized into a buffer that the PED may also write back into.
		byte[] in = RSAKey.serialToBuffer();
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedWriteRsaKey(keyIdx, in);
				// The buffer is read back into RSAKey before the result is checked. The caller's
				// object is updated even when the write fails and an exception follows.
				RSAKey.serialFromBuffer(in);
				if (result != 0) {
					throw new PedException(result);
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}

	}

	/**
	 * Read Rsa Key
	 *
	 * @throws PedException
	 */

	public ST_RSA_KEY pedReadRsaKey(byte keyIdx) throws PedException {
		ST_RSA_KEY RSAKey = new ST_RSA_KEY();
		// An empty structure provides a buffer of the right size for the PED to fill with the key
		// at keyIdx.
		byte[] out = RSAKey.serialToBuffer();

		synchronized (mRpcClient.mLock) {
			try {

				int result = OsPaxApi.PedReadRsaKey(keyIdx, out);
				// The key is deserialized before the result check, but it is only returned when
				// the result is 0. On failure the caller gets just the exception.
				RSAKey.serialFromBuffer(out);

				if (result != 0) {
					throw new PedException(result);
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}

		return RSAKey;
	}

	/**
	 * RSA Recover
	 *
	 * @throws PedException
	 */

	public RsaRecoverOutput pedRsaRecover(byte mode, byte[] pucDataIn)
			throws PedException {
		if (pucDataIn == null) {
			throw new PedException(98, "pucDataIn cannot be null.");
		}

		int len = pucDataIn.length;
		// The recovered data is assumed to be no longer than the input; the buffer is sized to the
		// input length.
		RsaRecoverOutput out = new RsaRecoverOutput(len);
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedRsaRecover(mode, pucDataIn, out.pucData, out.pucKeyInfo);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}

		return out;
	}

	public class RsaRecoverOutput {
		public byte[] pucData = null;
		public byte[] pucKeyInfo = null;

		public RsaRecoverOutput(int dataLen) {
			pucData = new byte[dataLen];
			// The key information buffer is fixed at 128 bytes, while the data buffer matches the
			// input length.
			pucKeyInfo = new byte[128];
		}
	}

	/**
	 * Set FuncKey characteristics
	 *
	 * @param mode
	 *            function key mode
	 */

	public void pedSetFunctionKey(byte mode) throws PedException {
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedSetFunctionKey(mode);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	private void pedCmd(byte[] in, byte[] out) throws PedException {
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedCmd(in, out);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * Get KSN of current key
	 *
	 * @throws PedException
	 */
	public byte[] pedGetDukptKSN(byte ucKeyIdx) throws PedException {
		// The DES DUKPT KSN is 10 bytes. The AES variant below uses up to 12.
		byte[] sKSN = new byte[10];
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedGetDukptKSN(ucKeyIdx, sKSN);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return sKSN;
	}

	/**
	 * Increase KSN of current key
	 *
	 * @throws PedException
	 */

	public void pedDukptIncreaseKsn(byte ucKeyIdx) throws PedException {

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedDukptIncreaseKsn(ucKeyIdx);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * Write TIK key
	 *
	 * @throws PedException
	 */
	public void pedWriteTIK(byte ucKeyId, byte usage, byte[] keyValueIn,
			byte[] KcvInput, ST_KCV_INFO stKcvInfo) throws PedException {
		if (keyValueIn == null) {
			throw new PedException(98, "KeyValueIn cannot be null.");
		}

		// The length is narrowed to a byte. A key longer than 127 bytes wraps, so 128 is sent as
		// -128 and 256 as 0.
		byte keyLen = (byte) keyValueIn.length;

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedWriteTIK(ucKeyId, usage, keyLen,
						keyValueIn, KcvInput, stKcvInfo);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}

	}

	/**
	 * Get PIN-block by bypass PIN entering
	 *
	 * @throws PedException
	 */
	public byte[] pedGetPinBlock(byte keyType, String expPinLenIn, byte[] PanIn,
			byte modeIn, int timeOutMS) throws PedException {
		byte[] PinOut;
		// Mode 0x11 yields a 16-byte PIN block. Every other mode yields 8 bytes. This buffer
		// length is what the PED is allowed to fill.
		if (modeIn == 0x11)
			PinOut = new byte[16];
		else
			PinOut = new byte[8];

		if (expPinLenIn == null) {
			throw new PedException(98, "ExpPinLenIn cannot be null or an empty string.");
		}
		expPinLenIn = expPinLenIn + '\0';
		byte[] temp = expPinLenIn.getBytes();
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedGetPinBlock(keyType, temp, PanIn,
						PinOut, modeIn, timeOutMS);
				if (result != 0) {
					PedException e = new PedException(result);
					e.saveOutput_pedGetPinBlock(PinOut);
					throw e;
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}

		}
		return PinOut;
	}

	/**
	 * Get PIN-block by bypass PIN entering
	 *
	 * @throws PedException
	 */
	public byte[] pedGetPinBlock(byte keyType, String expPinLenIn,
			byte[] PanIn, byte modeIn, int timeOutMS, int screenId)
			throws PedException {
		byte[] PinOut;
		if (modeIn == 0x11) {
			PinOut = new byte[16];
		} else {
			PinOut = new byte[8];
		}
		if (expPinLenIn == null) {
			throw new PedException(98, "ExpPinLenIn cannot be null or an empty string.");
		}
		expPinLenIn = expPinLenIn + '\0';
		byte[] temp = expPinLenIn.getBytes();

		// Here screenId, not a timeout, is the single value sent through PedControl ahead of the
		// PIN block request. Both calls run under one lock, so the setting applies to this entry.
		int[] time = { screenId };

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedControl(time, 1);
				if (result != 0) {
					throw new PedException(result);
				}
				result = OsPaxApi.PedGetPinBlock(keyType, temp, PanIn, PinOut,
						modeIn, timeOutMS);
				if (result != 0) {
					PedException e = new PedException(result);
					e.saveOutput_pedGetPinBlock(PinOut);
					throw e;
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return PinOut;
	}

	/**
	 * Get PIN-block and KSN under DUKPT
	 *
	 * @throws PedException
	 */
	public PinDukptOutput pedGetPinDukpt(byte keyType, String expPinLenIn,
			byte[] panIn, byte modeIn,
			int timeOutMS) throws PedException {
		// These fixed 8 and 10-byte buffers match the sizes in PinDukptOutput, so setOutput copies
		// them whole.
		byte[] pinOut = new byte[8];
		byte[] Ksn = new byte[10];

		if (expPinLenIn == null) {
			throw new PedException(98, "ExpPinLenIn cannot be null or an empty string.");
		}

		expPinLenIn = expPinLenIn + '\0';
		byte[] temp = expPinLenIn.getBytes();
		PinDukptOutput out = null;

		synchronized (mRpcClient.mLock) {
			try {
				out = new PinDukptOutput();
				int result = OsPaxApi.PedGetPinDukpt(keyType, temp, panIn, Ksn, pinOut,
						modeIn, timeOutMS);
				// The KSN and PIN block are copied into the output before the result check, so a
				// failing call can still attach them to the exception through savePinDukptOutput.
				out.setOutput(Ksn, pinOut);
				if (result != 0) {
					PedException e = new PedException(result);
					e.savePinDukptOutput(out);
					// The thrown exception carries the partial output; a successful call returns
					// the same object.
					throw e;
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}

		}

		return out;
	}

	public class PinDukptOutput {
		public byte[] pinBlockOut = null;
		public byte[] ksnOut = null;

		/**
		 * These default sizes are 8 bytes for the PIN block and 10 bytes for the KSN, for DES
		 * DUKPT.
		 */
		public PinDukptOutput() {
			pinBlockOut = new byte[8];
			ksnOut = new byte[10];
		}

		/**
		 * The arrays must not exceed 10 and 8 bytes, or arraycopy throws. Shorter arrays leave the
		 * remaining bytes zero.
		 */
		public void setOutput(byte[] ksn, byte[] pinBlock) {
			System.arraycopy(ksn, 0, ksnOut, 0, ksn.length);
			System.arraycopy(pinBlock, 0, pinBlockOut, 0, pinBlock.length);
		}
	}

	/**
	 * Get MAC under DUKPT info
	 *
	 * @throws PedException
	 */

	public MacDukptOutput pedGetMacDukpt(byte ucMACModeIn,
			byte[] sDataIn, byte bUseIDLenIn
			) throws PedException {
		if (sDataIn == null) {
			throw new PedException(98, "DataIn cannot be null.");
		}
		// The length is narrowed to a short. Input longer than 32767 bytes wraps, so 32768 is sent
		// as -32768.
		short DataInLen = (short) sDataIn.length;

		// The MAC buffer is sized from the MAC mode, by the rule in MacDukptOutput.
		MacDukptOutput out = new MacDukptOutput(ucMACModeIn);
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedGetMacDukpt(ucMACModeIn, sDataIn, DataInLen,
						out.macOut, out.ksnOut,
						bUseIDLenIn);

				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return out;
	}

	public class MacDukptOutput {
		public byte[] macOut = null;
		public byte[] ksnOut = null;

		/**
		 * The size rule depends only on the value passed in, as described at the allocation.
		 */
		public MacDukptOutput(byte macModeIn) {
			// The MAC buffer size depends on the last decimal digit of the argument. A value whose
			// remainder mod 10 is 5 gets 32 bytes, so 5 and 15 both give 32. Any other value gets
			// 8 bytes, so 1 and 12 both give 8.
			macOut = new byte[macModeIn%10 == 5?32:8];// Alg 5 for cbc with 32 byte
			ksnOut = new byte[10];
		}
	}

	/**
	 * Verify ciphertext PIN with rsa public key
	 *
	 * @throws PedException
	 */
	public byte[] pedVerifyCipherPin(byte ucPinType, String expPinLenIn,
			RSA_PINKEY tRsaPinKeyIn, byte modeIn, int timeOutMS)
			throws PedException {
		byte[] errCode = new byte[2];
		if (expPinLenIn == null) {
			throw new PedException(98, "ExpPinLenIn cannot be null.");
		}

		expPinLenIn = expPinLenIn + '\0';
		byte[] temp = expPinLenIn.getBytes();

		// The RSA key is checked after the PIN length string has already been built. Either one
		// being null fails with 98.
		if (tRsaPinKeyIn == null) {
			throw new PedException(98, "RsaPinKeyIn cannot be null.");
		}
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedVerifyCipherPin(ucPinType, temp,
						tRsaPinKeyIn, errCode, modeIn, timeOutMS);
				if (result != 0) {
					PedException e = new PedException(result);
					e.saveOutput_pedVerifyCipherPin(errCode);
					throw e;
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}

		}
		return errCode;
	}

	/**
	 * Verify ciphertext PIN with rsa public key
	 *
	 * @throws PedException
	 */
	public byte[] pedVerifyCipherPin(byte ucPinType, String expPinLenIn,
			RSA_PINKEY tRsaPinKeyIn, byte modeIn, int timeOutMS, int screenId)
			throws PedException {
		byte[] errCode = new byte[2];
		if (expPinLenIn == null) {
			throw new PedException(98, "ExpPinLenIn cannot be null.");
		}

		expPinLenIn = expPinLenIn + '\0';
		byte[] temp = expPinLenIn.getBytes();

		if (tRsaPinKeyIn == null) {
			throw new PedException(98, "RsaPinKeyIn cannot be null.");
		}
		// screenId is applied through PedControl first, inside the same lock as the verification
		// that follows.
		int[] time = { screenId };

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedControl(time, 1);
				if (result != 0)
					throw new PedException(result);
				result = OsPaxApi.PedVerifyCipherPin(ucPinType, temp,
						tRsaPinKeyIn, errCode, modeIn, timeOutMS);
				if (result != 0) {
					PedException e = new PedException(result);
					e.saveOutput_pedVerifyCipherPin(errCode);
					throw e;
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return errCode;
	}

	// =========================================================================
	/**
	 * @deprecated
	 */
	@Deprecated
	public void pedInjectKey(byte[] dataInput) throws PedException {
		synchronized (mRpcClient.mLock) {
			try {
				// The native return value is ignored, so only an IOException or a missing native
				// method is reported.
				OsPaxApi.PedInjectKey(dataInput);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PedException(99);
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	// =========================================================================
	/**
	 * @deprecated
	 */
	@Deprecated
	public byte[] PedGetPanBlock(byte ucInKeyType, byte[] sAtc, byte[] sInPan,
			byte ucType) throws PedException {
		// The whole 2048-byte buffer is returned whatever the PED wrote. sInPan must not be null,
		// because its length is read.
		byte[] tempData = new byte[2048];
		synchronized (mRpcClient.mLock) {
			try {
				OsPaxApi.PedGetPanBlock(ucInKeyType, sAtc, sInPan,
						(short) sInPan.length, tempData, ucType);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PedException(99);
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return tempData;
	}

	// =========================================================================
	/**
	 * Translate PIN-Block under DUKPT to PIN-Block under TPK
	 *
	 * @throws PedException
	 */
	public byte[] pedReGenPinBlock(byte ucInKeyIdx, ST_KEY_INFO tWorkKey, ST_KCV_INFO stKcvInfo, byte[] sPinBlkSrc, byte[] sPinKsnSrc, byte ucPinMode)
			throws PedException {
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedReGenPinBlock(ucInKeyIdx, tWorkKey, stKcvInfo, sPinBlkSrc, sPinKsnSrc, ucPinMode);
				if (result != 0) {
					PedException e = new PedException(result);
					// On failure the KSN array the caller passed in is attached to the exception.
					// On success the same array is returned, not a new one.
					if (sPinKsnSrc != null) {
						e.saveOutput_pedReGenPinBlock(sPinKsnSrc);
					}
					throw e;
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}

		}
		return sPinKsnSrc;
	}

	// =========================================================================
	/**
	 * Write a work key variant
	 *
	 * @param keyType
	 * @param iKeyIdx
	 * @param usage
	 * @param KcvInput
	 * @param stKcvInfo
	 * @throws PedException
	 */
	public void pedWriteKeyVar(byte keyType, byte iKeyIdx, byte usage,
			byte[] KcvInput, ST_KCV_INFO stKcvInfo)
			throws PedException {
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedWriteKeyVar(keyType, iKeyIdx, usage,
						KcvInput, stKcvInfo);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}

		}
	}

	// =========================================================================
	/**
	 * DES data calculation under DUKPT
	 *
	 * @param keyIdx
	 *            DUKPT key index
	 * @param mode
	 *            calculation mode
	 * @param iv
	 *            initial vector
	 * @param dataIn
	 *            input data, must not be null
	 * @param desMode
	 *            DES mode
	 * @return the output data and KSN
	 * @throws PedException
	 */
	public DukptDesOutput pedDukptDes(byte keyIdx, byte mode, byte[] iv, byte[] dataIn, byte desMode)
			throws PedException {
		if (dataIn == null) {
			throw new PedException(98, "DataIn cannot be null.");
		}

		// Same short narrowing: more than 32767 bytes of input wraps negative. The output buffer
		// still uses the full int length.
		short dataInLen = (short) dataIn.length;
		DukptDesOutput out = new DukptDesOutput(dataIn.length);
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedDukptDes(keyIdx, mode, iv, dataInLen, dataIn, out.dataOut, out.ksnOut, desMode);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return out;
	}

	/**
	 * Data calculation under DUKPT
	 *
	 * @param keyIdx
	 *            DUKPT key index
	 * @param mode
	 *            calculation mode
	 * @param iv
	 *            initial vector, null or 8 or 16 bytes; an 8-byte vector is padded with zeros to 16 bytes
	 * @param dataIn
	 *            input data, must not be null
	 * @param desMode
	 *            DES mode
	 * @return the output data and KSN
	 * @throws PedException
	 */
	public DukptDesOutput pedDukptDataCalc(byte keyIdx, byte mode, byte[] iv, byte[] dataIn, byte desMode)
			throws PedException {
		// A null IV is allowed and is passed through as null. Only 8 or 16 bytes are accepted; 12
		// bytes, for example, fails with 98.
		if (dataIn == null || (iv != null && iv.length != 8 && iv.length != 16)) {
			throw new PedException(98);
		}

		byte[] ivData = null;
		// An 8-byte IV becomes 16 bytes: the 8 given bytes followed by 8 zero bytes. A 16-byte IV
		// is copied as is, so the PED always receives either null or 16 bytes.
		if (iv != null && iv.length == 8) {
			ivData = new byte[16];
			System.arraycopy(iv, 0, ivData, 0, 8);
		} else if (iv != null && iv.length == 16) {
			ivData = Arrays.copyOf(iv, 16);
		}

		short dataInLen = (short) dataIn.length;
		DukptDesOutput out = new DukptDesOutput(dataIn.length);
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedDukptDataCalc(keyIdx, mode, ivData, dataInLen, dataIn, out.dataOut, out.ksnOut, desMode);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return out;
	}

	public class DukptDesOutput {
		public byte[] dataOut = null;
		public byte[] ksnOut = null;

		/**
		 * The data buffer matches the input length; the DES DUKPT KSN is 10 bytes.
		 */
		public DukptDesOutput(int dataLen) {
			dataOut = new byte[dataLen];
			ksnOut = new byte[10];
		}
	}

	/**
	 * Derive a key from an existing key
	 *
	 * @param keyType
	 *            the target key type
	 * @param keyIndex
	 *            target key index
	 * @param srcKeyType
	 *            source key type
	 * @param srcKeyIndex
	 *            source key index
	 * @param desKeyUsage
	 *            target key usage after derive
	 * @param keyValue
	 *            key data, must not be null
	 *
	 * @throws PedException
	 */
	public void pedDeriveKeyEx(byte keyType, byte keyIndex, byte srcKeyType, byte srcKeyIndex,
			byte desKeyUsage, byte[] keyValue) throws PedException {
		if (keyValue == null) {
			throw new PedException(98, "keyValue cannot be null.");
		}

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedDeriveKeyEx(keyType, keyIndex, srcKeyType, srcKeyIndex,
						desKeyUsage, keyValue);
				if (result != 0) {
					throw new PedException(result);
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	// =========================================================================
	/**
	 * Generate a SM2 key pair
	 *
	 * @param keyLen
	 *            Length of SM2 key
	 *
	 * @throws PedException
	 */
	public SM2KeyPairOutput pedGenSM2KeyPair(short keyLen) throws PedException {
		SM2KeyPairOutput ret = new SM2KeyPairOutput();
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedGenSM2KeyPair(ret.pvtKey, ret.pubKey, keyLen);
				if (result != 0) {
					throw new PedException(result);
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}

		return ret;
	}

	// =========================================================================
	/**
	 * SM2 key pair: 32-byte private key and 64-byte public key.
	 */
	public class SM2KeyPairOutput {
		public byte[] pvtKey = null;
		public byte[] pubKey = null;

		/**
		 * The private key takes 32 bytes and the public key 64; the PED fills both in place.
		 */
		public SM2KeyPairOutput() {
			pvtKey = new byte[32];
			pubKey = new byte[64];
		}
	}


	// =========================================================================
	/**
	 * Write unencrypted SM2 key
	 *
	 * @param keyType
	 *            {@link #PED_SM2_PVT_KEY} or {@link #PED_SM2_PUB_KEY}
	 * @param index
	 *            key index
	 * @param keyValue
	 *            key data, must not be null
	 *
	 * @throws PedException
	 */
	public void pedWriteSM2Key(byte keyType, byte index, byte[] keyValue) throws PedException {
		if (keyValue == null) {
			throw new PedException(98, "keyValue cannot be null.");
		}

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedWriteSM2Key(keyType, index, keyValue);
				if (result != 0) {
					throw new PedException(result);
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}


	// =========================================================================
	/**
	 * Write an SM2-encrypted symmetric key
	 *
	 * @param keyType
	 *            key type
	 * @param SM2Index
	 *            SM2 key index.
	 * @param SM4Index
	 *            SM4 key index
	 * @param SM4KeyType
	 *            SM4 key type
	 * @param keyValue
	 *            Input data.
	 *
	 * @throws PedException
	 */
	public void pedWriteSM2CipherKey(byte keyType, byte SM2Index, byte SM4Index, byte SM4KeyType, byte[] keyValue)
			throws PedException {
		if (keyValue == null) {
			throw new PedException(98, "keyValue cannot be null.");
		}
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedWriteSM2CipherKey(keyType, SM2Index, SM4Index, SM4KeyType, keyValue);
				if (result != 0) {
					throw new PedException(result);
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	// =========================================================================
	/**
	 * Generate SM2 signature
	 *
	 * @param keyType
	 *            key type
	 * @param index
	 *            Key index.
	 * @param inputData
	 *            data to sign
	 * @param userId
	 *            User id.
	 * @return The signature data in byte[]
	 *
	 * @throws PedException
	 */
	public byte[] pedSM2Sign(byte keyType, byte index, byte[] inputData, byte[] userId)
			throws PedException {
		if (inputData == null || userId == null)
			throw new PedException(98);
		// 64 bytes holds the two 32-byte halves of the signature.
		byte[] signData = new byte[2 * 32]; // the length of SM2 signature.

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedSM2Sign(keyType, index, inputData, userId, signData);
				if (result != 0) {
					throw new PedException(result);
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return signData;
	}

	// =========================================================================
	/**
	 * SM2 signature verification
	 *
	 * @param keyType
	 *            key type
	 * @param inputData
	 *            signed data
	 * @param userId
	 *            User id .
	 * @param signData
	 *            Signature data
	 *
	 * @throws PedException
	 */
	public void pedSM2Verify(byte keyType, byte[] inputData, byte[] userId, byte[] signData)
			throws PedException {
		if (inputData == null || userId == null || signData == null) {
			throw new PedException(98);
		}

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedSM2Verify(keyType, inputData, userId, signData);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	// =========================================================================
	/**
	 * SM2 recover
	 *
	 * @param index
	 *            Key index.
	 * @param inputData
	 *            Input data.
	 * @param mode
	 *            {@link #PED_ECB_DECRYPT} or {@link #PED_ECB_ENCRYPT}
	 * @return The result in byte[]
	 *
	 * @throws PedException
	 */
	public byte[] pedSM2Recover(byte index, byte[] inputData, byte mode)
			throws PedException {
		if (inputData == null) {
			throw new PedException(98, "input cannot be null");
		}
		// Only the two ECB constants, 0x00 and 0x01, are allowed. The CBC values are rejected with
		// -321.
		if (mode != PED_ECB_ENCRYPT && mode != PED_ECB_DECRYPT) {
			throw new PedException(PedException.PED_RET_ERROR);
		}

		// The input length is narrowed to a short, so inputs over 32767 bytes are sent with a
		// wrapped length.
		short inputLen = (short) inputData.length;
		SM2RecoverOutput out = new SM2RecoverOutput();
		byte[] ret;

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedSM2Recover(index, inputData, inputLen, out.output, out.outputLen, mode);
				if (result != 0) {
					throw new PedException(result);
				}
				// The PED reports the real result length in outputLen[0], and only that many bytes
				// of the 1024-byte buffer are returned. A reported length above 1024 would make
				// the copy throw.
				ret = new byte[out.outputLen[0]];
				System.arraycopy(out.output, 0, ret, 0, out.outputLen[0]);

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return ret;
	}


	private class SM2RecoverOutput {
		public byte[] output = null;
		public short[] outputLen = null;

		public SM2RecoverOutput() {
			// The PED can write at most 1024 bytes here. The true length comes back in the
			// one-element array.
			output = new byte[1024];
			outputLen = new short[1];
		}
	}


	// =========================================================================
	/**
	 * Calculate SM3 hash
	 *
	 * @param inputData
	 *            Input data that need to caluclate hash.
	 * @param mode
	 *            The mode for SM3 hash.
	 *
	 * @return The 32-byte hash in byte[]
	 *
	 * @throws PedException
	 */
	public byte[] pedSM3(byte[] inputData, byte mode)
			throws PedException {
		if (inputData == null) {
			throw new PedException(98, "input cannot be null");
		}

		byte[] signData = new byte[32]; // the length of SM3 digest.

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedSM3(inputData, signData, mode);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return signData;
	}


	// =========================================================================
	/**
	 * SM4 data encipherment and decipherment
	 *
	 * @param keyIndex
	 *            SM4 key index
	 * @param ucIV
	 *            IV for SM4.
	 * @param data
	 *            The input data need to be deal.
	 * @param mode
	 *            The mode for SM4 decrypt or encrypt.
	 *            <ul>
	 *            <li>{@link #PED_ECB_DECRYPT}</li>
	 *            <li>{@link #PED_CBC_DECRYPT}</li>
	 *            <li>{@link #PED_ECB_ENCRYPT}</li>
	 *            <li>{@link #PED_CBC_ENCRYPT}</li>
	 *            </ul>
	 * @return The result of SM4 in byte[]
	 * @throws PedException
	 */
	public byte[] pedSM4(byte keyIndex, byte[] ucIV, byte[] data, byte mode)
			throws PedException {
		if (data == null) {
			throw new PedException(98, "input cannot be null");
		}

		// The output has the same length as the input, so the data is expected to be a whole
		// number of blocks.
		byte[] outputData = new byte[data.length];

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedSM4(keyIndex, ucIV, data, outputData, mode);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return outputData;
	}


	// =========================================================================
	/**
	 * Get MAC info to check data integrity using SM4 or SM3
	 *
	 * @param keyIndex
	 *            SM4 key index
	 * @param ucIV
	 *            IV
	 * @param sDataIn
	 *            Input block data
	 * @param mode
	 *            mac mode; {@link #PED_ECB_ENCRYPT} gives a 32-byte MAC, other modes 16 bytes.
	 * @return byte array of MAC data.
	 * @throws PedException
	 */
	public byte[] pedGetMacSM(byte keyIndex, byte[] ucIV, byte[] sDataIn, byte mode)
			throws PedException {
		// The default is 16 bytes; the mode check below may replace it before the call.
		byte[] macData = new byte[16];
		if (sDataIn == null) {
			throw new PedException(98);
		}
		// Only PED_ECB_ENCRYPT (0x01) produces a 32-byte MAC. All other modes keep the 16-byte
		// buffer allocated above.
		if (mode == PED_ECB_ENCRYPT) // 32-byte MAC in this mode
			macData = new byte[32];

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedGetMacSM(keyIndex, ucIV, sDataIn, macData, mode);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return macData;
	}

	// =========================================================================
	/**
	 * Get PIN-block via SM4 encrypt
	 *
	 * @param ucInKeyType
	 *            TPK Index use to get PIN-Block
	 * @param expPinLenIn
	 *            expected PIN length string, must not be null
	 * @param sInPan
	 *            Card number to be used to calculate PIN Block
	 * @param ucFormat
	 *            PIN BLOCK format
	 * @param timeOutMS
	 *            Timeout value
	 * @return byte array of 16-byte PIN-block
	 * @throws PedException
	 */
	public byte[] pedGetPinBlockSM4(byte ucInKeyType, String expPinLenIn,
			byte[] sInPan, byte ucFormat, int timeOutMS) throws PedException {

		byte[] sPinBlockOut = new byte[16];
		if (expPinLenIn == null) {
			throw new PedException(98, "ExpPinLenInSM4 cannot be null or an empty string.");
		}

		expPinLenIn = expPinLenIn + '\0';
		byte[] temp = expPinLenIn.getBytes();
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedGetPinBlockSM4(ucInKeyType, temp, sInPan,
						sPinBlockOut, ucFormat, timeOutMS);
				if (result != 0) {
					PedException e = new PedException(result);
					e.saveOutput_pedGetPinBlock(sPinBlockOut);
					throw e;
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}

		}
		return sPinBlockOut;
	}

	/**
	 * Sets the keyboard layout to flipped or the default one.
	 *
	 * @param  layoutType
	 * 		  0: FLIP; 1: DEFAULT
	 *
	 * @throws PedException Thrown when failed to set keyboard layout.
	 */
	public void pedSetKeyBoardLayoutMode(byte layoutType) throws PedException {
		// Only 0 (flip) and 1 (default) are accepted.
		if (layoutType != 0 && layoutType != 1) {
			throw new PedException(98);
		}

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.setKeyboardLayoutMode(layoutType);

				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * Identity card encryption
	 *
	 * @param keyIndex
	 *            AES key index.
	 * @param ucIV
	 *            initial vector(16 bytes), required in CBC mode.
	 * @param source
	 *            the data to encrypt
	 * @param ucMode
	 *            {@link #PED_ECB_ENCRYPT} or {@link #PED_CBC_ENCRYPT}
	 *
	 * @return the encrypted data
	 * @throws PedException
	 */
	public byte[] pedIdKeyCalc(byte keyIndex, byte[] ucIV, byte[] source, byte ucMode) throws PedException {

		// Check ucMode valid or not
		if ((ucMode != PED_ECB_ENCRYPT) && (ucMode != PED_CBC_ENCRYPT)) {
			throw new PedException(98, "Mode is invalid");
		}

		// Check initVector be set
		if ((ucMode == PED_CBC_ENCRYPT) && ((null == ucIV) || (16 != ucIV.length))) {
			throw new PedException(98, "Initvector is invalid");
		}

		if (source == null) {
			throw new PedException(98, "DataIn cannot be null.");
		}
		byte[] result = new byte[source.length];

		synchronized (mRpcClient.mLock) {
			try {
				int res = OsPaxApi.PedIdKeyCalc(keyIndex, ucIV, source, result, ucMode);
				if (res != 0) {
					throw new PedException(res);
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return result;

	}

	/**
	 * Encrypt/Decrypt data with AES algorithm
	 *
	 * @param keyIndex
	 *            AES key index
	 * @param ucIV
	 *            Initial vector(16 bytes)
	 * @param wayIn
	 *            Input data to be encrypt or decrypt
	 * @param ucMode
	 *            algorithm and encrypt/decrypt mode
	 * @return the result data
	 * @throws PedException
	 */
	public byte[] pedCalcAes(byte keyIndex, byte[] ucIV, byte[] wayIn, byte ucMode)
			throws PedException {
		if (wayIn == null) {
			throw new PedException(98, "DataIn cannot be null.");
		}

		byte[] tempData = new byte[wayIn.length];

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedCalcAes(keyIndex, ucIV, wayIn,
						tempData, ucMode);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return tempData;
	}

	/**
	 * Set customized keyboard layout
	 *
	 * @param layoutInfo
	 *            layout data, at least 256 bytes
	 * @return 10-byte layout output, or null when the device service call fails
	 * @throws PedException
	 */
	public byte[] pedSetCustomKeyBoardLayout(byte[] layoutInfo) throws PedException {
		// Layout data shorter than 256 bytes is rejected before anything is sent.
		if (null == layoutInfo || layoutInfo.length < 256) {
			throw new PedException(98, "layoutInfo is invalid");
		}

		byte[] layoutOut = new byte[10];
		try {
			// The layout is handed to the device manager service first, before the native call.
			IPaxDeviceManager pdm = MiscSettings.getPDMBinder();
			if (pdm == null) {
				// This PedException is not caught by the handlers below, so it reaches the caller
				// as code 99.
				throw new PedException(99);
			}

			try {
				pdm.setBoardLayoutInfo(layoutInfo);
			} catch (RemoteException e) {
				e.printStackTrace();
				return null;
			}

			int result = OsPaxApi.setCustomKeyLayout(layoutInfo, layoutOut);
			if (result != 0) {
				throw new PedException(result);
			}
			return layoutOut;
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw PedException.getPedException(e.getMessage());
		} catch (UnsatisfiedLinkError e) {
			throw new PedException(100);
		}
	}

	/**
	 * Erase all of keys
	 *
	 * @throws PedException
	 */
	public void pedTrsysEraseKeys() throws PedException {

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.TrsysEraseKeys();
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * Read present RSA public key
	 *
	 * @return the RSA key
	 * @throws PedException
	 */
	public ST_RSA_KEY pedTrsysReadRsaPubKey() throws PedException {
		ST_RSA_KEY RSAKey = new ST_RSA_KEY();
		// This is an empty structure serialized only to give the PED a correctly sized buffer to
		// fill.
		byte[] out = RSAKey.serialToBuffer();

		synchronized (mRpcClient.mLock) {
			try {

				int result = OsPaxApi.TrsysReadRsaPubKey(out);
				RSAKey.serialFromBuffer(out);

				if (result != 0) {
					throw new PedException(result);
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return RSAKey;
	}

	/**
	 * Generate RSA key
	 */
	public void pedTrsysGenRsaKey(byte proRsaKeyIdx, byte pubRsaKeyIdx,
			byte encRsaKeyIdx, short ModulusLen, byte mode) throws PedException {

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.TrsysGenRsaKey(proRsaKeyIdx, pubRsaKeyIdx,
						encRsaKeyIdx, ModulusLen, mode);

				if (result != 0) {
					throw new PedException(result);
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * Sets the trsys rsa cert data.
	 *
	 * @param ciphertext
	 * The ciphertext, at most 2048 bytes
	 * @throws PedException
	 */
	public void pedTrsysWriteRsaCert(byte[] ciphertext) throws PedException {
		// Certificates over 2048 bytes are refused, while reading uses a 4096-byte buffer.
		if (ciphertext == null || ciphertext.length > 2048) {
			throw new PedException(98);
		}

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.TrsysWriteRsaCert(ciphertext);
				if (result != 0) {
					throw new PedException(result);
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * Read RSA cert data.
	 *
	 * @return the rsa cert data
	 * @throws PedException
	 */
	public byte[] pedTrsysReadRsaCert() throws PedException {
		byte[] data = new byte[2048 * 2];

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.TrsysReadRsaCert(data);

				// the result is the length of the certificate
				if (result <= 0 || result > data.length) {
					throw new PedException(result);
				}

				byte[] sOut = new byte[result];
				System.arraycopy(data, 0, sOut, 0, result);

				return sOut;

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * Write RSA protect key.
	 *
	 * @param rsaKey
	 *            the rsa key
	 * @throws PedException
	 */
	public void pedTrsysWriteRsaProtectKey(ST_RSA_KEY rsaKey) throws PedException {
		if (rsaKey == null) {
			// A null key is reported as -401 here, not as the 98 that the other argument checks
			// use.
			throw new PedException(PedException.TRSYS_RET_PARAM_INVALID);
		}

		// The key is serialized in and read back after the call, even on failure.
		byte[] out = rsaKey.serialToBuffer();

		synchronized (mRpcClient.mLock) {
			try {

				int result = OsPaxApi.TrsysWriteRsaProtectKey(out);
				rsaKey.serialFromBuffer(out);

				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * Write RSA-encrypted key data into PED
	 *
	 * @param InData
	 *            encrypted key data, at most 256 bytes
	 * @throws PedException
	 */
	public void pedTrsysWriteKeyEncryptedRsa(byte[] InData, int proRsaKeyIdx, int pubRsaKeyIdx,
			int encRsaKeyIdx, byte[] keyModulus, byte[] keyExponent, byte[] extraData) throws PedException {
		// Encrypted key data over 256 bytes is refused before the lock is taken.
		if (InData == null || InData.length > 256) {
			throw new PedException(98);
		}

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.TrsysWriteKeyEncryptedRsa(InData, proRsaKeyIdx, pubRsaKeyIdx,
						encRsaKeyIdx, keyModulus, keyExponent, extraData);

				if (result != 0) {
					throw new PedException(result);
				}

			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * Write a key with multiple algorithm support (e.g. AES, SM4) into PED.
	 *
	 * @param aexKeyInfoEx
	 *        The key information
	 * @param kcvInfo
	 *        The key KCV information
	 * @throws PedException
	 */
	public void pedWriteKeyMultAlg(ST_KEY_INFO_EX aexKeyInfoEx, ST_KCV_INFO kcvInfo)
			throws PedException
	{

		synchronized (mRpcClient.mLock)
		{
			try
			{
				int result = OsPaxApi.PedWriteKeyMultAlg(aexKeyInfoEx, kcvInfo);
				if (result != 0)
				{
					throw new PedException(result);
				}
			}
			catch (IOException e)
			{
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
			catch (UnsatisfiedLinkError e)
			{
				throw new PedException(100);
			}
		}
	}

	/**
	 * Sets customized keyboard layout just once
	 *
	 * @param layoutInfo
	 *            layout data, at least 256 bytes
	 * @return 10-byte layout output
	 * @throws PedException
	 */
	public byte[] pedSetCustomKeyBoardLayoutOnce(byte[] layoutInfo) throws PedException {
		if (null == layoutInfo || layoutInfo.length < 256) {
			throw new PedException(98, "layoutInfo is invalid");
		}

		byte[] layoutOut = new byte[10];
		// This variant goes straight to native code without the device manager step and without
		// taking the lock.
		try {
			int result = OsPaxApi.setCustomKeyLayoutOnce(layoutInfo, layoutOut);
			if (result != 0) {
				throw new PedException(result);
			}
			return layoutOut;
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw PedException.getPedException(e.getMessage());
		} catch (UnsatisfiedLinkError e) {
			throw new PedException(100);
		}
	}

	/**
	 * get the salt of specific index
	 *
	 * @param keyIndex
	 *  	 salt index
	 *
	 * @return {@link SALT_INFO} the salt info.
	 * @throws PedException
	 *             Thrown when failed to get salt info.
	 */
	public SALT_INFO pedGetSaltAttr(int keyIndex) throws PedException {
		byte[] saltBuffer = new byte[32];
		// This is a one-element out-parameter; the PED writes the salt length into slot 0.
		int[] saltLenMeta = new int[1]; //saltLen is out
		ST_DATE date = new ST_DATE();
		// Only the 4 serialized bytes of ST_DATE are handed to the PED, which fills them in place.
		byte[] out = date.serialToBuffer();

		synchronized (mRpcClient.mLock) {
			try {
				// The salt, its length and the date are all out-parameters filled in place. The
				// date is read back only on success.
				int result = OsPaxApi.PedGetSaltAttr(keyIndex, saltBuffer, saltLenMeta, out);
				if (result != 0) {
					Log.e(TAG, "ret=" + result);
					throw new PedException(result);
				}
				date.serialFromBuffer(out);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}

		byte[] salt ;
		// Only the length the PED reported is kept. A reported length above 32 would pad the copy
		// with zeros, and 0 gives an empty salt.
		salt = Arrays.copyOf(saltBuffer, saltLenMeta[0]);
		// The default locale formats the digits. Month 3 and day 7 render as "03/07/", followed by
		// the year with no padding.
		String saltDate = String.format(Locale.getDefault(), "%02d/%02d/%d",date.month, date.day, date.year);
		return new SALT_INFO(salt, saltDate);
	}

	public byte[] pedCalcHMAC(int index, byte[] dataIn, int hmacStd) throws PedException {
		// 32 bytes is the largest HMAC this buffer can take. olen[0] reports the real length, and
		// the copy below trims to it.
		byte[] hmac = new byte[32];
		int[] olen = new int[1];
		if (dataIn == null) {
			throw new PedException(98);
		}

		byte[] out;
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedCalcHMAC(index, dataIn, dataIn.length, hmacStd, hmac, olen);
				if (result != 0) {
					Log.e(TAG, "ret=" + result);
					throw new PedException(result);
				}
				// This trims to the reported length; for example, an olen of 20 returns 20 bytes.
				out = Arrays.copyOf(hmac, olen[0]);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return out;
	}

	/**
	 * Set the keyboard type
	 *
	 * @param keyboardType
	 *  	0, 1 or 2
	 * @throws PedException
	 *             Thrown when failed to set keyboard type.
	 */
	public void pedSetKeyBoardType(int keyboardType) throws PedException {
		// Only types 0, 1 and 2 reach the PED; anything else fails with 98 before the lock is
		// taken.
		if (keyboardType != 0 && keyboardType != 1 && keyboardType != 2) {
			throw new PedException(98);
		}

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedSetKeyBoardType(keyboardType);
				// Only negative results are treated as errors. Zero and positive results both
				// count as success.
				if (result < 0) {
					Log.e(TAG, "ret=" + result);
					throw new PedException(result);
				}
			}  catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}  catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * Get the keyboard type
	 *
	 * @return keyboard type
	 * @throws PedException
	 * 		Thrown when failed to get keyboard type.
	 */
	public int pedGetKeyBoardType() throws PedException {
		int keyBoardType;
		synchronized (mRpcClient.mLock) {
			try {
				keyBoardType = OsPaxApi.PedGetKeyBoardType();
				// The same return value is either the keyboard type, when it is 0 or more, or an
				// error code, when it is negative.
				if (keyBoardType < 0) {
					Log.e(TAG, "ret=" + keyBoardType);
					throw new PedException(keyBoardType);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return keyBoardType;
	}

	/**
	 * DES data encipherment and decipherment with ECB or CBC mode
	 *
	 * @param keyIndex
	 *            The key index of selected key.
	 * @param ucIV
	 *            Initial vector(8 bytes) for CBC mode.
	 * @param wayIn
	 *            Input data to be encrypt or decrypt
	 * @param ucMode
	 *            <ul>
	 *            	<li>{@link #PED_ECB_ENCRYPT}</li>
	 *            	<li>{@link #PED_ECB_DECRYPT}</li>
	 *            	<li>{@link #PED_CBC_ENCRYPT}</li>
	 *            	<li>{@link #PED_CBC_DECRYPT}</li>
	 *            </ul>
	 * @return The result of DES encrypt or decrypt in byte[].
	 * @throws PedException
	 *             Thrown when failed to perform DES operation.
	 */
	public byte[] pedCalcDesExMode(byte keyIndex, byte[] ucIV, byte[] wayIn, byte ucMode)
			throws PedException {
		if (wayIn == null) {
			throw new PedException(98, "DataIn cannot be null.");
		}

		// A null IV passes through. A non-null IV must be exactly 8 bytes, the DES block size.
		if (ucIV != null && ucIV.length != 8) {
			throw new PedException(98);
		}

		byte[] tempData = new byte[wayIn.length];
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedCalcDesExMode(keyIndex, ucIV, wayIn,
						tempData, ucMode);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return tempData;
	}

	/**
	 * Mifare M1 block authentication with a PED key
	 *
	 * @param keyType
	 *            key type
	 * @param ucBlockNo
	 *            mifare block number
	 * @param keyIndex
	 *            The key index of selected key.
	 * @param keyValue
	 *            encrypted key value
	 * @throws PedException
	 *             Thrown when the authentication fails.
	 */
	public void pedCmdM1Authority(byte keyType, byte ucBlockNo, byte keyIndex, byte[] keyValue)
			throws PedException {
		if(keyValue == null)
			throw new PedException(98);
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedCmdM1Authority(keyType, ucBlockNo, keyIndex, keyValue);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	//=========================================================================
	/**
	 * @param buf
	 *            key block data
	 * @throws PedException
	 *             Thrown when failed to inject key block.
	 */
	public void pedInjectKeyBlock(byte[] buf)
			throws PedException {
		if (buf == null)
			throw new PedException(98);

		// result starts at 99, so an IOException raised before the native call assigns it is
		// reported as 99. Unlike the other methods, this one does not map the IOException message.
		int result = 99;
		synchronized (mRpcClient.mLock) {
			try {
				result = OsPaxApi.PedInjectKeyBlock(buf, buf.length);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PedException(result);
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * delete a key in the kernal
	 *
	 * @param ucKeyType
	 *			type of the key
	 * @param ucIndex
	 *			index of the key
	 * @throws PedException
	 */
	public void pedEraseKey(byte ucKeyType,byte ucIndex) throws PedException {
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedEraseKey(ucKeyType, ucIndex);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * Read Ca public key from Ped
	 *
	 * @param caIndex
	 *            Ca index
	 * @return A byte array of Ca public key
	 * @throws PedException
	 */
	public byte[] pedPaxCaRead(byte caIndex)
			throws PedException {
		// len is in/out: it passes the 2048-byte capacity in and comes back holding the number of
		// bytes actually written, which the copy below keeps.
		short[] len =  {2048};
		byte[] data = new byte[len[0]];

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedPaxCaRead(caIndex,len,data);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		// A length shorter than 2048 trims the data; a length longer than the buffer would pad the
		// copy with zeros.
		return Arrays.copyOf(data, len[0]);
	}

	/**
	 * Recover by Ca key
	 * It can be used to decrypt the data or encrypt the data.
	 *
	 * @param caIndex
	 *            Ca index
	 * @param mode
	 *            recover mode
	 * @param inputData
	 * 			  Input data need to recover, at most 32767 bytes
	 *
	 * @return A byte array of recovered data
	 * @throws PedException
	 */
	public byte[] pedPaxCaRecover(byte caIndex, byte mode, byte[] inputData)
			throws PedException {
		if (inputData == null) {
			throw new PedException(98, "DataIn cannot be null.");
		}

		// The 32767 limit keeps the short casts below exact. At this maximum the length still
		// fits, whereas 32768 would wrap to -32768.
		if (inputData.length > 32767) {
			throw new PedException(98, "DataIn lenth must be less than or equal to 32767");
		}

		// The cast is exact because of the check above. The output is the same length as the
		// input.
		byte[] dataOut = new byte[(short)inputData.length];
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedPaxCaRecover(caIndex,mode,(short)inputData.length,inputData,dataOut);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return dataOut;
	}

	// =========================================================================
	/**
	 * Face SM4 data encipherment and decipherment
	 *
	 * @param iTdk_Index
	 *            Facial Biometric Transfer Decrypt Key index of SM4 key.
	 * @param ucIV
	 *            initial vector
	 * @param wayIn
	 *            Input buffer
	 * @param ucMode
	 *            <ul>
	 *            <li>{@link #PED_ECB_DECRYPT}</li>
	 *            <li>{@link #PED_CBC_DECRYPT}</li>
	 *            <li>{@link #PED_ECB_ENCRYPT}</li>
	 *            <li>{@link #PED_CBC_ENCRYPT}</li>
	 *            </ul>
	 * @return result in a byte[]
	 * @throws PedException
	 *
	 */
	public byte[] pedFaceSM4(byte iTdk_Index, byte[] ucIV, byte[] wayIn,
			byte ucMode) throws PedException {
		if (wayIn == null) {
			throw new PedException(98, "input cannot be null");
		}

		byte[] tempData = new byte[wayIn.length];
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedFaceSM4(iTdk_Index, ucIV, wayIn, tempData,
						ucMode);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return tempData;
	}

	// =========================================================================
	/**
	 * Face DES data encipherment and decipherment
	 *
	 * @param ucInKeyIdx
	 *            key passed as the first argument to the PED
	 * @param sDataIn
	 *            Input block data
	 * @param ucEnt
	 *            {@link #ENCRYPT} or {@link #DECRYPT}
	 * @return the output data, same length as the input.
	 * @throws PedException
	 */
	public byte[] pedFaceCalcDES(byte ucInKeyIdx, byte[] sDataIn, byte ucEnt)
			throws PedException {

		if (sDataIn == null) {
			throw new PedException(98, "DataIn cannot be null.");
		}

		int len = sDataIn.length;
		byte[] sDataOut = new byte[len];

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedFaceCalcDES(ucInKeyIdx,
						sDataIn, len, sDataOut, ucEnt);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}

		}
		return sDataOut;
	}

	/**
	 * Write keys into PED through RKI(Remote Key Injection)
	 *
	 * @param inBuf
	 *            Encrypted bytes.
	 * @param mode	RKI format
	 * @throws PedException
	 *            Thrown if method or data is invalid.
	 */
	public void pedRkiInjectKey(byte[] inBuf, byte mode)
			throws PedException {
		if (inBuf == null) {
			throw new PedException(98);
		}
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedRkiInjectKey(inBuf, mode);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}

	}

	/**
	 * It is a begin settings function:<br>
	 * Set characters that user can input<br>
	 * Set default characters displayed on keyboard<br>
	 * Set supported function keys
	 *
	 * @param firstLineContent
	 *                    The first line characters are allowed to be entered on the PED keyboard
	 * @param secondLineContent
	 *                    The second line characters are allowed to entered on the PED keyboard
	 * @param thirdLineContent
	 *                    The third line characters are allowed to entered on the PED keyboard
	 * @param fourthLineContent
	 *                    The fourth line characters are allowed to entered on the PED keyboard
	 * @param defaultContent
	 *                    The default characters are showed on the PED screen when virtual keyboard is on.
	 * @param caseMode case mode bit set
	 * @param functionBitSet function bit set
	 *
	 * @throws PedException
	 *
	 */
	public void pedStartPinInput(String  firstLineContent,
								 String  secondLineContent,
								 String  thirdLineContent,
								 String  fourthLineContent,
								 String 	defaultContent,
								 int 	caseMode,
								 int 	functionBitSet  )throws PedException{
		// Only the first three lines are null-checked. A null fourthLineContent or defaultContent
		// is sent as the text "null" followed by a NUL.
		if (firstLineContent == null || secondLineContent == null || thirdLineContent == null){
			throw new PedException(98);
		}
		synchronized (mRpcClient.mLock) {
			try {
				// Each string is NUL-terminated separately. The argument order differs from the
				// parameter order: case mode and function bits come second and third.
				int result = OsPaxApi.PedStartPinInput((firstLineContent + '\0').getBytes(), caseMode,
						functionBitSet, (secondLineContent + '\0').getBytes(),
						(thirdLineContent + '\0').getBytes(), (fourthLineContent + '\0').getBytes(),
						(defaultContent + '\0').getBytes());
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * Gets the user's input after {@link #pedStartPinInput(String, String, String, String, String, int, int)
	 * pedStartPinInput}.
	 *
	 * @param miniLen the minimum input length.
	 * @param maxLen the maximum input length.
	 * @param firstLineHint the prompt info displayed when no input characters, must not be empty.
	 * @param title the prompt info displayed at the top of the screen.
	 * @param keyIndex key index
	 * @param inputType input type; 1 gives a 16-byte result, other values 8 bytes
	 * @param timeout timeout value
	 * @return the input result
	 * @throws PedException
	 */
	public byte[] pedGetPinInput(int miniLen,
								 int maxLen,
								 String firstLineHint,
								 String  title,
								 byte keyIndex,
								 int 	inputType,
								 int 	timeout
								 ) throws PedException {

		// The hint must be non-empty. An empty string is rejected here, while the title may be
		// empty.
		if (TextUtils.isEmpty(firstLineHint)) {
			throw new PedException(98);
		}

		byte[] output;
		// An inputType of 1 returns 16 bytes; every other value returns 8.
		if (inputType == 1)
			output = new byte[16];
		else
			output = new byte[8];

		if (TextUtils.isEmpty(title)) {
			// A null or empty title is replaced with "" so that the PED receives a lone NUL.
			// Concatenating a null reference would instead send the four characters "null".
			title = "";
		}
		synchronized (mRpcClient.mLock) {
			try {
				// The native argument order puts timeout before inputType, the reverse of this
				// method's parameters.
				int result = OsPaxApi.PedGetPinInput(miniLen, maxLen, (firstLineHint + '\0').getBytes(),
						 timeout, inputType, (title + '\0').getBytes(), keyIndex, output);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return output;
	}

	/**
	 * Retrieves the key information from system.
	 * To check key exist or not and its information
	 *
	 * @param ucKeyType
	 *            key type
	 * @param ucKeyIdx
	 *            key index
	 * @return the key information
	 * @throws PedException
	 */
	public  ST_SHOW_KEY_INFO pedQueryKeyInfo(byte ucKeyType,byte ucKeyIdx) throws PedException{
		ST_SHOW_KEY_INFO stKeyInfo = new ST_SHOW_KEY_INFO();
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedQueryKeyInfo(ucKeyType, ucKeyIdx, stKeyInfo);
				if (result != 0) {
					throw new PedException(result);
				}
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return stKeyInfo;
	}

	/**
	 * WIC key challenge.
	 *
	 * @param region region number
	 * @param type mode type of the challenge
	 * @param keyTag key tag
	 * @param publicKey public key, must not be null
	 * @param challenge challenge data, must not be null
	 * @return 8-byte WIC result.
	 * @throws PedException
	 */
	public byte[] pedChallengeWICKey(byte region, byte type, byte keyTag, byte[] publicKey, byte[] challenge) throws PedException{
		if (null == publicKey || null == challenge) {
			throw new PedException(98);
		}

		// The challenge result is 8 bytes.
		byte[] wicKey = new byte[8];
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedChallengeWICKey(region, type, keyTag, publicKey, challenge, wicKey);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return wicKey;
	}

	/**
	 * This API is used to write TIK key in AES algorithm.
	 *
	 * @param ucKeyId : Key id
	 * @param ucUsage : key usage
	 * @param pucKeyKCV : Key data
	 * @param KcvInput : KCV input
	 * @param stKcvInfo : KCV info
	 */
	public void pedAesDukptWriteTIK(byte ucKeyId, byte ucUsage, byte[] pucKeyKCV, byte[] KcvInput, ST_KCV_INFO stKcvInfo) throws PedException {
		// All three arrays and structures must be present before the PED is called.
		if (null == pucKeyKCV || null == KcvInput || null == stKcvInfo) {
			throw new PedException(98);
		}

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedAesDukptWriteTIK(ucKeyId, ucUsage, pucKeyKCV, KcvInput, stKcvInfo);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * This API is used to get the KSN of the corresponding key.
	 *
	 * @param ucKeyId : key id
	 * @return the KSN, at most 12 bytes
	 */
	public byte[] pedAesDukptGetKSN(byte ucKeyId) throws PedException {
		// The AES KSN length is reported in one byte. The copy returns only that many of the 12
		// bytes, and a length of 0 gives an empty array.
		byte[] ksnLen = new byte[1];
		byte[] pucKsn = new byte[12];

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedAesDukptGetKSN(ucKeyId, ksnLen, pucKsn);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return Arrays.copyOf(pucKsn, ksnLen[0]);
	}

	/**
	 * This API is used to increase TIK KSN.
	 *
	 * @param ucKeyId : key id
	 */
	public void pedAesDukptIncreaseKsn(byte ucKeyId) throws PedException {
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedAesDukptIncreaseKsn(ucKeyId);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * This API is used to get the MAC and the KSN under AES DUKPT.
	 *
	 * @param ucKeyId : key id.
	 * @param pucIn : MAC data.
	 * @param keyType : key algorithm.
	 * @param ucNextKsnFlag : KSN increase flag
	 * @return the MAC and KSN
	 */
	public MacDukptAesOutput pedAesDukptGetMac(byte ucKeyId, byte[] pucIn, final KeyType keyType, byte ucNextKsnFlag) throws PedException {
		// Both the data and the algorithm are required; the ordinal of keyType is used below.
		if (null == pucIn || null == keyType) {
			throw new PedException(98, "DataIn cannot be null.");
		}

		// The AES DUKPT MAC is fixed at 8 bytes, and the KSN gets 12 bytes of room.
		byte[] pucOut = new byte[8];
		byte[] ksnLen = new byte[1];
		byte[] pucKsn = new byte[12];
		MacDukptAesOutput out = new MacDukptAesOutput();

		synchronized (mRpcClient.mLock) {
			try {
				// The enum ordinal is what crosses to the PED. Reordering the constants of KeyType
				// changes which algorithm every caller selects.
				int result = OsPaxApi.PedAesDukptGetMac(ucKeyId, pucIn, pucOut, ksnLen, pucKsn, keyType.ordinal(), ucNextKsnFlag);
				// The MAC and the KSN trimmed to ksnLen are stored before the result check. On a
				// nonzero result the object is still filled, but it is not returned because the
				// exception is thrown.
				out.setOutput(pucOut, Arrays.copyOf(pucKsn, ksnLen[0]));
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return out;
	}

	public class MacDukptAesOutput {
		public byte[] macOut = null;
		public byte[] ksnOut = null;

		public MacDukptAesOutput() {
			macOut = new byte[8];
			ksnOut = new byte[12];
		}

		/**
		 * mac must be at most 8 bytes and ksn at most 12, or the copy throws.
		 */
		public void setOutput(byte[] mac, byte[] ksn) {
			System.arraycopy(mac, 0, macOut, 0, mac.length);
			System.arraycopy(ksn, 0, ksnOut, 0, ksn.length);
		}
	}

	/**
	 * This API obtains the PIN and calculates the PIN BLOCK under AES DUKPT.
	 *
	 * @param keyId : Key index.
	 * @param strPan : expected PIN length string, must not be null
	 * @param strExtraText : card number data
	 * @param keyType : key algorithm
	 * @param ushIsoAlg : PIN block format; 0x24 gives a 16-byte PIN block, others 8 bytes
	 * @param ucMode : timeout value
	 * @return the PIN block and KSN
	 */
	public PinDukptAesOutput pedAesDukptGetPin(byte keyId, String strPan, byte[] strExtraText, KeyType keyType, byte ushIsoAlg, long ucMode) throws PedException{
		if (strPan == null) {
			throw new PedException(98, "ExpPinLenIn cannot be null or an empty string.");
		}

		strPan = strPan + '\0';
		byte[] temp = strPan.getBytes();

		if (null == keyType) {
			throw new PedException(98);
		}

		PinDukptAesOutput out;
		byte[] ksnLen = new byte[1];
		byte[] pucKsn = new byte[12];
		// PIN block format 0x24 needs 16 bytes; any other format gets 8.
		byte[] pucPinBlock = new byte[ushIsoAlg == 0x24 ? 16 : 8];

		synchronized (mRpcClient.mLock) {
			try {
				out = new PinDukptAesOutput();
				int result = OsPaxApi.PedAesDukptGetPin(keyId, temp, strExtraText, ksnLen, pucKsn, pucPinBlock, keyType.ordinal(), ushIsoAlg, ucMode);
				// The KSN and PIN block are captured before the result check so that
				// saveOutput_pedAesDukptGetPin can hand them to the caller on failure.
				out.setOutput(Arrays.copyOf(pucKsn, ksnLen[0]), pucPinBlock);
				if (result != 0) {
					PedException e = new PedException(result);
					e.saveOutput_pedAesDukptGetPin(out);
					throw e;
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return out;
	}

	public class PinDukptAesOutput {
		public byte[] pinBlockOut = null;
		public byte[] ksnOut = null;

		/**
		 * The PIN block gets 16 bytes so both the 8 and 16-byte AES formats fit. The KSN gets 12
		 * bytes.
		 */
		public PinDukptAesOutput() {
			pinBlockOut = new byte[16];
			ksnOut = new byte[12];
		}

		/**
		 * A KSN shorter than 12 bytes fills only the front of ksnOut and leaves the rest zero. An
		 * 8-byte PIN block likewise fills only half of pinBlockOut.
		 */
		public void setOutput(byte[] ksn, byte[] pinBlock) {
			System.arraycopy(ksn, 0, ksnOut, 0, ksn.length);
			System.arraycopy(pinBlock, 0, pinBlockOut, 0, pinBlock.length);
		}
	}

	/**
	 * Data encryption and decryption under AES DUKPT; also returns the KSN.
	 *
	 * @param keyMode
	 *            calculation mode
	 * @param keyIndex
	 *            key index
	 * @param ucIvData
	 * 			  Initialization vector, null or 8 or 16 bytes; an 8-byte vector is padded with zeros to 16 bytes.
	 * @param dataIn
	 *			  The data to be calculated.
	 * @param keyType
	 *			  key algorithm
	 * @param ksnFlag
	 *			  KSN increase flag
	 * @return the output data and KSN
	 * @throws PedException
	 */
	public DukptAesOutput pedAesDukptDataCalc(byte keyMode, byte keyIndex, byte[] ucIvData, byte[] dataIn, KeyType keyType, byte ksnFlag) throws PedException{
		if (null == dataIn || null == keyType || (ucIvData != null && ucIvData.length != 8 && ucIvData.length != 16)) {
			throw new PedException(98);
		}

		byte[] iv = null;
		// Same widening as pedDukptDataCalc: 8 bytes become 16 with zeros in the upper half, and
		// 16 bytes are copied unchanged.
		if(ucIvData != null && ucIvData.length == 8) {
			iv = new byte[16];
			System.arraycopy(ucIvData, 0, iv, 0, 8);
		} else if (ucIvData != null && ucIvData.length == 16) {
			iv = Arrays.copyOf(ucIvData, 16);
		}

		byte[] pucOut = new byte[dataIn.length];
		byte[] ksnLen = new byte[1];
		byte[] pucKsn = new byte[12];
		DukptAesOutput out = new DukptAesOutput(dataIn.length);
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedAesDukptDataCalc(keyMode, keyIndex, iv, dataIn, pucOut, ksnLen, pucKsn, keyType.ordinal(),ksnFlag);
				if (result != 0) {
					throw new PedException(result);
				}
				// Unlike the other AES DUKPT calls, the output here is filled only after a zero
				// result.
				out.setOutput(pucOut, Arrays.copyOf(pucKsn, ksnLen[0]));
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return out;
	}

	public class DukptAesOutput {
		public byte[] dataOut = null;
		public byte[] ksnOut = null;

		/**
		 * This is the same layout with a 12-byte KSN for AES DUKPT.
		 */
		public DukptAesOutput(int dataLen) {
			dataOut = new byte[dataLen];
			ksnOut = new byte[12];
		}

		/**
		 * The KSN is copied first. Data longer than the dataLen given to the constructor would
		 * throw.
		 */
		public void setOutput(byte[] data, byte[] ksn) {
			System.arraycopy(ksn, 0, ksnOut, 0, ksn.length);
			System.arraycopy(data, 0, dataOut, 0, data.length);
		}
	}

	/**
	 * This function is used to erase and destroy keys of ucKeyType
	 *
	 * @param ucKeyType
	 * @throws PedException
	 */
	public void pedEraseKeysEx(byte ucKeyType) throws PedException {
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedEraseKeysEx(ucKeyType);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * This function is used to input PIN to PED
	 *
	 * @throws PedException
	 */
	public void pedInputPin(String pin, long timeoutMills, byte inputType) throws PedException {
		if (pin == null) {
			throw new PedException(98, "ExpPinLenIn cannot be null or an empty string.");
		}

		// The PIN is sent NUL-terminated in the default charset, like the other strings passed to
		// the PED.
		String pinStr = pin + '\0';
		byte[] pinBytes = pinStr.getBytes();

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedInputPin(pinBytes, timeoutMills, inputType);
				if (result != 0) {
					throw new PedException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * This function is used to calculate PIN BLOCK with the TPK of the given index.
	 *
	 * @throws PedException
	 */
	public byte[] pedPinEndGetPinBlock(byte pinKeyIndex, byte[] pucPan, byte ucPanLen) throws PedException {
		// The PIN block is 8 bytes. On failure the buffer is still attached to the exception.
		byte[] pucPinBlock = new byte[8];

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedPinEndGetPinBlock(pinKeyIndex, pucPan, pucPinBlock, ucPanLen);
				if (result != 0) {
					PedException e = new PedException(result);
					e.saveOutput_pedGetPinBlock(pucPinBlock);
					throw e;
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return pucPinBlock;
	}

	/**
	 * This function is used to perform PIN calculation in DUKPT way and return PIN BLOCK and renewed KSN
	 *
	 * @throws PedException
	 */
	public PinDukptOutput pedPinEndGetPinDukpt(byte ucKeyIdx, byte[] pucPan, byte ucPanLen) throws PedException {
		// The outputs are copied into the result before the check so the exception can carry them.
		byte[] pucIPinBlock = new byte[8];
		byte[] pucKsn = new byte[10];
		PinDukptOutput out;

		synchronized (mRpcClient.mLock) {
			try {
				out = new PinDukptOutput();
				int result = OsPaxApi.PedPinEndGetPinDukpt(ucKeyIdx, pucPan, pucKsn, pucIPinBlock, ucPanLen);
				out.setOutput(pucKsn, pucIPinBlock);
				if (result != 0) {
					PedException e = new PedException(result);
					e.savePinDukptOutput(out);
					throw e;
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return out;
	}

	/**
	 * Verify the entered plain-text PIN
	 *
	 * @return 2-byte error code
	 * @throws PedException
	 */
	public byte[] pedPinEndVerifyPlainPin(byte inputType, byte cvm) throws PedException {
		byte[] errCode = new byte[2];
		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedPinEndVerifyPlainPin(inputType, errCode, cvm);
				if (result != 0) {
					PedException e = new PedException(result);
					e.saveOutput_pedVerifyPlainPin(errCode);
					throw e;
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return errCode;
	}

	/**
	 * Verify the entered PIN as ciphertext with rsa public key
	 *
	 * @return 2-byte error code
	 * @throws PedException
	 */
	public byte[] pedPinEndVerifyCipherPin(byte inputType, RSA_PINKEY keyIn, byte cvm) throws PedException {
		byte[] errCode = new byte[2];
		if (keyIn == null) {
			throw new PedException(98, "RsaPinKeyIn cannot be null.");
		}

		synchronized (mRpcClient.mLock) {
			try {
				int result = OsPaxApi.PedPinEndVerifyCipherPin(inputType, keyIn, errCode, cvm);
				if (result != 0) {
					PedException e = new PedException(result);
					e.saveOutput_pedVerifyCipherPin(errCode);
					throw e;
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return errCode;
	}

	@Override
	public void finalize() throws PedException {
		try {
			// A second finalize after the client was cleared returns at once, so teardown runs at
			// most once per instance.
			if(null == mRpcClient){
				return;
			}
			System.out.println("PedManager finalize()");
			// Teardown runs in order: deregister, release the RPC client, then clear the singleton
			// so getInstance() can create a new one.
			RpcClient.synManagersStatus(this, false);
			mRpcClient.finalize();
			mRpcClient = null;
			uniqueInstance = null;
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
			// Any failure during teardown, including one from super.finalize, is turned into code
			// 99.
			throw new PedException(99);
		}
	}

	// Date as exchanged with the PED: little-endian year, then month, then day.
	private class ST_DATE {
		public byte day;
		public byte month;
		public short year;

		/**
		 * The 1024-byte allocation is trimmed by flip, so exactly 4 bytes are returned. For
		 * example, year 0x0102, month 3 and day 7 serialize as 02 01 03 07.
		 */
		public byte[] serialToBuffer() {
			ByteBuffer buffer = ByteBuffer.allocate(1024);
			((Buffer) buffer).clear();
			buffer.order(ByteOrder.LITTLE_ENDIAN);
			buffer.putShort(year);
			buffer.put(month);
			buffer.put(day);
			((Buffer) buffer).flip();
			byte[] data = new byte[buffer.limit()];
			buffer.get(data);
			return data;
		}

		/**
		 * This reads back in the same order as serialToBuffer: a little-endian short, then month,
		 * then day. It needs at least 4 bytes.
		 */
		public void serialFromBuffer(byte[] data) {
			ByteBuffer buffer = ByteBuffer.wrap(data);
			buffer.order(ByteOrder.LITTLE_ENDIAN);
			year = buffer.getShort();
			month = buffer.get();
			day = buffer.get();
		}
	}
}
