/*
 * Wraps native PIN-pad calls from OsPaxApi in Java methods that check their arguments, run each
 * call while holding the RpcClient's mLock, and turn failures into PedException. One instance is
 * shared through getInstance(). The constructor binds the RpcClient and registers this manager
 * with it, and finalize() undoes both and clears the singleton. Output buffers are allocated
 * before each call, sized from the RSA modulus, the input length, or a fixed 3, 8, 512 or 2048
 * bytes, and the native side fills them. ST_RSA_KEY arguments are serialized to a byte buffer for
 * the call and read back from it afterwards. pedGenCSR is the exception: it builds a certificate
 * request through CertReqMaker without any native call or lock.
 */
package com.pax.api;

import android.text.TextUtils;
import android.util.Log;

import com.pax.api.model.ST_KCV_INFO;
import com.pax.api.model.ST_RSA_KEY;

import java.io.IOException;
import java.util.Arrays;

import pax.util.CertReqMaker;
import pax.util.OsPaxApi;
import pax.util.RpcClient;

/**
 * Each public operation follows one shape: reject null inputs with code 98, take mRpcClient.mLock,
 * call OsPaxApi, and map a nonzero status to PedException(status). An IOException becomes
 * PedException.getPedException(message), and an UnsatisfiedLinkError (native function not found)
 * becomes code 100.
 */
public class PedExManager {

	private static final String TAG = "PedExManager";

	/**
	 * Set once by the constructor and nulled by finalize(). Every native call synchronizes on this
	 * client's mLock, so no two of this manager's native calls run at the same time.
	 */
	private RpcClient mRpcClient;
	/**
	 * Created lazily by getInstance() and reset to null by finalize(), so the next getInstance()
	 * after finalization builds and registers a new manager.
	 */
	private static PedExManager uniqueInstance = null;

	/**
	 * <p>
	 * Fetch the instance of PedExManager .
	 * </p>
	 * <p>
	 * 获取PedExManager类唯一的实例
	 * </p>
	 * 
	 * @return 返回PedExManager实例
	 * @throws PedException
	 * 
	 */
	public synchronized static PedExManager getInstance() throws PedException {
		// The static method is synchronized, so concurrent first callers cannot both see null and
		// construct two managers.
		if (uniqueInstance == null) {
			uniqueInstance = new PedExManager();
		}
		return uniqueInstance;
	}

	/**
	 * Private, so instances come only from getInstance(). If RpcClient cannot be obtained, the
	 * PosSideException is printed and replaced by PedException(99), and no registration takes
	 * place.
	 */
	private PedExManager() throws PedException {
		try {
			mRpcClient = RpcClient.getInstance();
		} catch (PosSideException e) {
			e.printStackTrace();
			throw new PedException(99);
		}

		// Registration happens only after mRpcClient is set. finalize() makes the matching call
		// with false.
		RpcClient.synManagersStatus(this, true);
	}

	/**
	 * 随机产生新密钥并存储在指定密钥索引中
	 * 
	 * @param keyType
	 *            密钥类型，可为下列PedManager中的取值 <br>
	 *            {@link PedManager#MK_TYPE_DES}，{@link PedManager#MK_TYPE_3DES}<br>
	 *            {@link PedManager#MK_TYPE_SM4}，{@link PedManager#WK_TYPE_TDK}<br>
	 *            {@link PedManager#WK_TYPE_PIK}，{@link PedManager#WK_TYPE_MAK}<br>
	 *            {@link PedManager#WK_TYPE_TLK}
	 * @param keyIndex
	 *            密钥索引，须小于{@link PedManager#getMaxKeyNum}的返回值
	 * @param keyLen
	 *            要设置的密钥长度，可为下列PedManager中的取值 <br>
	 *            {@link PedManager#KEY_LEN_DOUBLE},<br>
	 *            {@link PedManager#KEY_LEN_TRIPLE}<br>
	 *            {@link PedManager#KEY_LEN_SINGLE}<br>
	 *            {@link PedManager#KEY_LEN_SM4}
	 * @throws PedException
	 * 
	 */
	public void npPedGenRandomKey(int keyType, int keyIndex, int keyLen)
			throws PedException {
		// Stays 0 unless the native call returns a status. Any nonzero value is raised as the
		// exception code.
		int ret = 0;

		// The lock is held for the whole native exchange, so calls from other threads through this
		// manager wait their turn.
		synchronized (mRpcClient.mLock) {
			try {
				// keyType, keyIndex and keyLen go through unchecked. Their ranges, such as
				// keyIndex below getMaxKeyNum, are enforced only by the native side.
				ret = OsPaxApi.NpPedGenRandomKey(keyType, keyIndex, keyLen);

				// Success is exactly 0. Any other return becomes PedException(ret), thrown while
				// the lock is still held and released as the block exits.
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				// The message is logged first, then handed to PedException.getPedException, which
				// picks the exception from that message text.
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				// UnsatisfiedLinkError means the native method is absent from the loaded library.
				// It is reported as code 100 rather than escaping as an Error.
				throw new PedException(100);
			}
		}
	}

	/**
	 * Exports the key at keyIndex, encrypted under the given RSA key, into a buffer the size of
	 * the modulus. It first tries NpPedExportKey1, which takes an explicit algorithm length. Only
	 * if that entry point is missing does it use NpPedExportKey with a length-prefixed algorithm
	 * buffer.
	 */
	public byte[] npPedExportKey(ST_RSA_KEY key, String rsaAlgo, int keyType,
			int keyIndex) throws PedException {
		// Null key, null algorithm string or an empty string are all rejected with 98 before any
		// buffer is built.
		if (key == null || rsaAlgo == null || rsaAlgo.length() == 0)
			throw new PedException(98);
		// The struct is flattened into a byte array for the native call and copied back into the
		// same object afterwards.
		byte[] keyBuffer = key.serialToBuffer();
		// The modulus length is in bits, so dividing by 8 gives the output size in bytes. A
		// 2048-bit key yields a 256-byte output buffer.
		byte[] bufOut = new byte[key.iModulusLen / 8];
		// String.getBytes() uses the platform default charset, so the byte count equals the
		// character count only for single-byte characters.
		byte[] rsaAlgoBytes = rsaAlgo.getBytes();
		// Starts at -1, so if neither native call assigned it the method would still end in an
		// exception.
		int ret = -1;
		synchronized (mRpcClient.mLock) {
			try {
				ret = OsPaxApi.NpPedExportKey1(keyBuffer, rsaAlgoBytes.length,
						rsaAlgoBytes, keyType, keyIndex, bufOut);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				// Fall back to the older native call that takes a length-prefixed argument
				try {

					// One extra byte is allocated to hold the length prefix ahead of the algorithm
					// bytes.
					byte[] pszExpRsaAlgoArgIn = new byte[rsaAlgoBytes.length+1];
					// The cast keeps the low 8 bits of the length. For "04SHA-SHA" (9 bytes) the
					// buffer becomes {9, '0', '4', 'S', 'H', 'A', '-', 'S', 'H', 'A'}.
					pszExpRsaAlgoArgIn[0] = (byte) rsaAlgoBytes.length;
					System.arraycopy(rsaAlgoBytes, 0, pszExpRsaAlgoArgIn, 1,
							rsaAlgoBytes.length);
					// This fallback writes into the same keyBuffer and bufOut as the first
					// attempt, so the code after the lock handles both paths the same way.
					ret = OsPaxApi.NpPedExportKey(keyBuffer,
							pszExpRsaAlgoArgIn, keyType, keyIndex, bufOut);
				} catch (IOException e1) {
					Log.e(TAG, e1.getMessage());
					throw PedException.getPedException(e1.getMessage());
				} catch (UnsatisfiedLinkError e1) {
					// The fallback native method is missing as well, so neither export entry point
					// exists and the call fails with 100.
					throw new PedException(100);
				}
			}

		}
		// Runs after the lock is released and before the status check. Whatever the native call
		// left in keyBuffer is therefore copied back into key even when ret is nonzero. It is
		// skipped when an exception was thrown above.
		key.serialFromBuffer(keyBuffer);

		// The status is checked outside the lock. A failed export throws here, and the caller
		// never receives bufOut.
		if (ret != 0)
			throw new PedException(ret);

		return bufOut;
	}

	/**
	 * Same flow as the String overload, but the RSA configuration is passed as raw bytes. Only
	 * null is rejected, so an empty array goes through with length 0.
	 */
	public byte[] npPedExportKey(ST_RSA_KEY key, byte[] cfgRSA, int keyType,
			int keyIndex) throws PedException {
		if (key == null || cfgRSA == null)
			throw new PedException(98);

		byte[] keyBuffer = key.serialToBuffer();
		// Sized from the key's modulus, like the other export: a 1024-bit key gives 128 bytes.
		byte[] bufOut = new byte[key.iModulusLen / 8];
		int ret = -1;
		synchronized (mRpcClient.mLock) {
			try {
				// The explicit-length entry point is tried first, and cfgRSA.length is passed
				// alongside the bytes.
				ret = OsPaxApi.NpPedExportKey1(keyBuffer, cfgRSA.length,
						cfgRSA, keyType, keyIndex, bufOut);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				try {

					// Builds the length-prefixed form for the fallback. An empty cfgRSA yields the
					// single byte {0}.
					byte[] pszExpRsaAlgoArgIn = new byte[cfgRSA.length + 1];
					// The length is truncated to one byte by the cast. The caller's bytes follow
					// at offset 1.
					pszExpRsaAlgoArgIn[0] = (byte) cfgRSA.length;
					System.arraycopy(cfgRSA, 0, pszExpRsaAlgoArgIn, 1,
							cfgRSA.length);
					ret = OsPaxApi.NpPedExportKey(keyBuffer,
							pszExpRsaAlgoArgIn, keyType, keyIndex, bufOut);
				} catch (IOException e1) {
					Log.e(TAG, e1.getMessage());
					throw PedException.getPedException(e1.getMessage());
				} catch (UnsatisfiedLinkError e1) {
					throw new PedException(100);
				}
			}

		}
		// The key is read back from the native buffer before ret is checked, matching the String
		// overload.
		key.serialFromBuffer(keyBuffer);

		if (ret != 0)
			throw new PedException(ret);

		return bufOut;
	}

	/**
	 * 使用OAEP填充方案导出密钥
	 * 
	 * @param key
	 *            密钥，包括公钥及私钥
	 * @param oaepCfg
	 *            RSA参数配置，长度需小于30字节。格式：长度 算法 SHA算法-MGF1算法，长度为1字节，
	 *            算法可为SHA，SM3，如“04SHA-SHA”“03SM3-SHA” <br>
	 *            长度 算法 SHA算法(算法可为SHA，SM3)-MGF1算法，长度为1字节 [,长度 标签(可选)]，长度为1字节，
	 *            标签内容HEX(小于16字节) <br>
	 *            如“06SHA-SHA,01F0”，mac为SHA-SHA算法，标签为0xF0
	 * @param enKeyType
	 *            要导出密钥的类型，参照PedManager中参数enKeyType的释义
	 * @param keyIndex
	 *            要导出密钥的索引
	 * @return 返回导出密钥的密文，数据格式为：密文长度x 密文
	 * @throws PedException
	 * 
	 */
	public byte[] npPedExportKeyOAEP(ST_RSA_KEY key, byte[] oaepCfg,
			int enKeyType, int keyIndex) throws PedException {
		// Both the key and the OAEP configuration must be non-null. Unlike the plain export, there
		// is no fallback entry point: a missing native method fails at once with 100.
		if (key == null || oaepCfg == null)
			throw new PedException(98);
		byte[] keyBuffer = key.serialToBuffer();
		// The ciphertext buffer is one modulus long, for example 256 bytes for a 2048-bit key.
		byte[] out = new byte[key.iModulusLen / 8];
		int ret = -1;
		synchronized (mRpcClient.mLock) {
			try {
				// The configuration length is passed explicitly, so the configuration bytes need
				// no terminator or prefix here.
				ret = OsPaxApi.NpPedExportKeyOAEP(keyBuffer, oaepCfg.length,
						oaepCfg, enKeyType, keyIndex, out);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}

		// The key object is refreshed from keyBuffer before ret is checked, so it reflects the
		// native buffer even on failure.
		key.serialFromBuffer(keyBuffer);
		if (ret != 0)
			throw new PedException(ret);

		return out;
	}

	/**
	 * 将rsa密钥加密导出
	 * 
	 * @param rsaKeyType
	 *            密钥类型,可为下列PedManager中的取值 <br>
	 *            {@link PedManager#RSA_KEY_N},{@link PedManager#RSA_KEY_E},<br>
	 *            {@link PedManager#RSA_KEY_D},{@link PedManager#RSA_KEY_P},<br>
	 *            {@link PedManager#RSA_KEY_Q},{@link PedManager#RSA_KEY_DP},<br>
	 *            {@link PedManager#RSA_KEY_DQ},{@link PedManager#RSA_KEY_QP}
	 * @param rsaKeyIndex
	 *            密钥索引，须小于{@link PedManager#getMaxKeyNum}的返回值
	 * @param destKeyType
	 *            密钥类型，参照PedManager中参数enKeyType的释义
	 * @param destKeyIdx
	 *            密钥索引，参照PedManager中参数enKeyIndex的释义
	 * @return 将密钥rsaKeyIndex加密后的密钥块数据
	 * @throws PedException
	 * 
	 */
	public byte[] npPedExportKeyEncByRsa(int rsaKeyType, int rsaKeyIndex,
			int destKeyType, byte destKeyIdx) throws PedException {
		// Fixed 512-byte receive area. The native call reports how much of it was used.
		byte[] outBuffer = new byte[512];
		// A one-element array serves as an out parameter, so the native side can return the
		// produced length next to the status.
		short[] keyOutLen = new short[1];
		int ret = 0;
		synchronized (mRpcClient.mLock) {
			try {
				// destKeyIdx is declared as a byte while the other indexes are ints, and each is
				// passed through as given.
				ret = OsPaxApi.NPPedExportKeyEncByRsa(rsaKeyType, rsaKeyIndex,
						destKeyType, destKeyIdx, keyOutLen, outBuffer);

				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		// Trims the fixed buffer to the reported length. If keyOutLen[0] is 16, the caller gets
		// only the first 16 bytes.
		return Arrays.copyOf(outBuffer, keyOutLen[0]);
	}

	/**
	 * 将密钥数据直接写入指定密钥索引中
	 * 
	 * @param keyType
	 *            密钥类型，可为下列PedManager中的取值 <br>
	 *            {@link PedManager#MK_TYPE_DES}，{@link PedManager#MK_TYPE_3DES}<br>
	 *            {@link PedManager#MK_TYPE_SM4}，{@link PedManager#WK_TYPE_TDK}<br>
	 *            {@link PedManager#WK_TYPE_PIK}，{@link PedManager#WK_TYPE_MAK}<br>
	 *            {@link PedManager#WK_TYPE_TLK}
	 * @param keyIndex
	 *            密钥索引，须小于{@link PedManager#getMaxKeyNum}的返回值
	 * @param keyLen
	 *            要设置的密钥长度
	 * @param keyValue
	 *            要设置的密钥数据
	 * @throws PedException
	 * 
	 */
	public void npPedWriteKeyVar(int keyType, int keyIndex, int keyCheck,
			int keyLen, byte[] keyValue) throws PedException {
		// Only keyValue is null-checked. keyLen is passed separately and is not compared with
		// keyValue.length.
		int ret = 0;
		if (keyValue == null)
			throw new PedException(98);
		synchronized (mRpcClient.mLock) {
			try {
				// keyCheck is passed through unvalidated, next to the key type, index and length.
				ret = OsPaxApi.NpPedWriteKeyVar(keyType, keyIndex, keyCheck,
						keyLen, keyValue);

				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 将密钥数据直接写入指定密钥索引中
	 * 
	 * @param keyType
	 *            密钥类型，可为下列PedManager中的取值 <br>
	 *            {@link PedManager#MK_TYPE_DES}，{@link PedManager#MK_TYPE_3DES}<br>
	 *            {@link PedManager#MK_TYPE_SM4}，{@link PedManager#WK_TYPE_TDK}<br>
	 *            {@link PedManager#WK_TYPE_PIK}，{@link PedManager#WK_TYPE_MAK}<br>
	 *            {@link PedManager#WK_TYPE_TLK}
	 * @param keyIdx
	 *            密钥索引，须小于{@link PedManager#getMaxKeyNum}的返回值
	 * @param rootKeyIdx
	 *            密钥用来解密当前密钥数据的根密钥索引
	 * @param pszPlainKeyCheckInfo
	 *            密钥数据明文
	 * @param pszKeyCheck
	 *            用来检查密钥正确性的密钥检验值
	 * @throws PedException
	 * 
	 */
	public void npPedWriteKey(byte keyType, byte keyIdx, byte keyVersion,
			byte rootKeyIdx, byte rootKeyVer, byte[] pszPlainKeyCheckInfo,
			byte keyAlgor, byte[] pszKeyCheck) throws PedException {
		// Only the plain key data is required. pszKeyCheck is passed through without a null check.
		int ret = 0;
		if (pszPlainKeyCheckInfo == null)
			throw new PedException(98);
		synchronized (mRpcClient.mLock) {
			try {
				// The key data length is sent as a byte, so only its low 8 bits reach the native
				// call.
				ret = OsPaxApi.NpPedWriteKey(keyType, keyIdx, keyVersion,
						rootKeyIdx, rootKeyVer, pszPlainKeyCheckInfo,
						(byte) pszPlainKeyCheckInfo.length, keyAlgor,
						pszKeyCheck);

				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 随机产生RSA密钥对，并将其存储在指定密钥索引中
	 * 
	 * @param keyType
	 *            rsa密钥类型，参见PedManager.RSA_KEY_PRIVATE 和
	 *            PedManager.RSA_KEY_PUBLIC
	 * @param keyIdx
	 *            密钥索引
	 * @param iModulusLen
	 *            密钥的模长度
	 * @param keyAlgor
	 *            密钥算法
	 * @throws PedException
	 * 
	 */
	public void npPedGenRsaKey(byte keyType, byte keyIdx, int iModulusLen,
			int keyAlgor) throws PedException {
		// No argument validation at all. The key type, index, modulus length and algorithm reach
		// the native call as given.
		int ret = 0;
		synchronized (mRpcClient.mLock) {
			try {
				// Nothing is returned. The generated pair stays at keyIdx and is only reported
				// through the status code.
				ret = OsPaxApi.NpPedGenRsaKey(keyType, keyIdx, iModulusLen,
						keyAlgor);

				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 将密钥用rsa公钥加密写入
	 * 
	 * @param pszKeyBlock
	 *            密钥用rsa密钥加密后的数据块
	 * @param keyDstType
	 *            密钥类型，参照PedManager中参数enKeyType的释义
	 * @param keyDstIdx
	 *            目标密钥索引，参照PedManager中参数enKeyIndex的释义
	 * @param rsaKeyType
	 *            rsa密钥类型，参照PedManager中参数enKeyType的释义
	 * @param rsaKeyIdx
	 *            用来加密密钥的rsa密钥索引
	 * @param pszKeyCheck
	 *            用来检查密钥正确性的密钥检验值
	 * @throws PedException
	 * 
	 */
	public void npPedWriteKeyEncByRsa(byte[] pszKeyBlock, byte keyDstType,
			byte keyDstIdx, byte rsaKeyType, byte rsaKeyIdx, byte[] pszKeyCheck,
			ST_KCV_INFO keyCheck) throws PedException {
		// The key block and the KCV info object must be non-null. pszKeyCheck is not checked.
		int ret = 0;
		if (pszKeyBlock == null || keyCheck == null)
			throw new PedException(98);
		synchronized (mRpcClient.mLock) {
			try {
				// The block length is narrowed to a short. The ST_KCV_INFO object is handed to the
				// native call directly, without serialization.
				ret = OsPaxApi.NpPedWriteKeyEncByRsa(pszKeyBlock,
						(short) pszKeyBlock.length, keyDstType, keyDstIdx,
						rsaKeyType, rsaKeyIdx, pszKeyCheck, keyCheck);

				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/***********************************************************/
	/******************* 以下为密钥处理相关接口 ***********************/
	/***********************************************************/

	/**
	 * 从机获取临时密钥
	 * 
	 * @param cfgOnleResp
	 *            RSA密钥
	 * @param tstKeyType
	 *            临时密钥类型
	 * @return 返回临时密钥数据
	 * @throws PedException
	 * 
	 */
	public byte[] wpPedGetTstKey(ST_RSA_KEY cfgOnleResp, byte tstKeyType)
			throws PedException {
		// The RSA key is mandatory. Without it neither the output size nor the serialized key
		// buffer could be built.
		if (cfgOnleResp == null)
			throw new PedException(98);
		// Output size comes from the modulus: a 1024-bit key gives 128 bytes.
		byte[] out = new byte[cfgOnleResp.iModulusLen / 8];
		int ret = 0;
		byte[] keyBuffer = cfgOnleResp.serialToBuffer();

		synchronized (mRpcClient.mLock) {
			try {
				// The serialized key goes in and the temporary key comes back in out.
				ret = OsPaxApi.WPPedGetTstKey(keyBuffer, tstKeyType, out);
				// Unlike the export methods, the key is read back inside the lock, right after the
				// call and before ret is checked.
				cfgOnleResp.serialFromBuffer(keyBuffer);
				if (ret != 0)
					throw new PedException(ret);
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
	 * 装载主密钥MM
	 * 
	 * @param ptMmKeyBlock
	 *            要加载的主密钥数据
	 * @param ptKTKcv
	 *            主密钥的kcv
	 * @throws PedException
	 * 
	 */
	public void wpPedLoadKtkMan(byte[] ptMmKeyBlock, byte[] ptKTKcv)
			throws PedException {
		// Both the key block and its KCV are required.
		int ret = 0;
		if (ptMmKeyBlock == null || ptKTKcv == null)
			throw new PedException(98);

		synchronized (mRpcClient.mLock) {
			try {
				// Only the block's length is passed explicitly. The KCV array goes through without
				// one.
				ret = OsPaxApi.WPPedLoadKtkMan(ptMmKeyBlock.length,
						ptMmKeyBlock, ptKTKcv);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 装载从密钥SM
	 * 
	 * @param sMasterKeyBlock
	 *            密钥用“序列号密钥”加密后的密文+KCV
	 * @throws PedException
	 * 
	 */
	public void wpPedLoadKtkSpn(byte[] sMasterKeyBlock) throws PedException {
		int ret = 0;
		// The block is expected to hold ciphertext followed by its KCV as one array.
		if (sMasterKeyBlock == null)
			throw new PedException(98);
		synchronized (mRpcClient.mLock) {
			try {
				// The whole array length is sent, so the KCV must already be appended to the
				// ciphertext.
				ret = OsPaxApi.WPPedLoadKtkSpn(sMasterKeyBlock.length,
						sMasterKeyBlock);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 装载主密钥MK
	 * 
	 * @param pszKeyDataIn
	 *            密钥数据
	 * @throws PedException
	 * 
	 */
	public void wpPedLoadMasterKeys(byte keyType, byte keyIndex,
			byte algorithmValue, byte keyCheckMode, byte keyAlgor,
			byte[] pszKeyDataIn) throws PedException {
		int ret = 0;
		// Only the key data is checked. The mode and algorithm bytes are passed through
		// unvalidated.
		if (pszKeyDataIn == null)
			throw new PedException(98);
		synchronized (mRpcClient.mLock) {
			try {
				// The key data length is taken from the array and passed as an int.
				ret = OsPaxApi.WPPedLoadMasterKeys(keyType, keyIndex,
						algorithmValue, keyCheckMode, keyAlgor,
						pszKeyDataIn.length, pszKeyDataIn);

				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 装载密钥加密密钥
	 * 
	 * @param pszKeyDataIn
	 *            密钥数据
	 * @param pszKeyCheckInfo
	 *            密钥检验信息
	 * @return 返回KEK的KCV
	 * @throws PedException
	 * 
	 */
	public byte[] wpPedLoadKEK(byte nKeyType, byte keyIdx, byte algoMode,
			byte[] pszKeyDataIn, byte[] pszKeyCheckInfo) throws PedException {
		int ret = 0;
		// Both the key data and the check info must be present before the lock is taken.
		if (pszKeyDataIn == null || pszKeyCheckInfo == null)
			throw new PedException(98);
		// Fixed 8-byte output for the KCV that the native call writes and this method returns.
		byte[] pszKeyCheck = new byte[8];

		synchronized (mRpcClient.mLock) {
			try {
				// Only the check info gets an explicit length. pszKeyDataIn is passed without one.
				ret = OsPaxApi.WPPedLoadKEK(nKeyType, keyIdx, algoMode,
						pszKeyDataIn, pszKeyCheckInfo.length, pszKeyCheckInfo,
						pszKeyCheck);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return pszKeyCheck;
	}

	/**
	 * 工作密钥的滚动更新接口
	 * 
	 * @param checkCode
	 *            密钥的校验码，密钥类型+密钥索引+KCV, 密钥类型与索引为单字节，KCV为3个字节
	 * @throws PedException
	 * 
	 */
	public void wpPedRollKeys(byte[] bufIn, byte[] bufKey, byte[][] bufKcv,
			byte[] checkCode) throws PedException {
		int ret = 0;
		// All four arrays are required, including the two-dimensional KCV table.
		if (bufIn == null || bufKey == null || bufKcv == null
				|| checkCode == null)
			throw new PedException(98);
		synchronized (mRpcClient.mLock) {
			try {
				// bufKcv is passed as a byte[][]. Only checkCode's length is supplied explicitly.
				ret = OsPaxApi.WPPedRollKeys(bufIn, bufKey, bufKcv,
						checkCode.length, checkCode);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/***************************************************/
	/*********************** 以下为身份认证相关接口 **********************/
	/***************************************************/
	/**
	 * 读取身份认证PPID
	 * 
	 * @param ppozIn
	 *            PPID索引
	 * @return 返回PPID数据
	 * @throws PedException
	 * 
	 */
	public byte[] wpPedReadPpid(byte ppozIn) throws PedException {
		// Fixed 8-byte buffer. The PPID is returned as whatever the native call placed in it.
		byte[] buffer = new byte[8];
		synchronized (mRpcClient.mLock) {
			try {
				// The status check is the only result validation. The buffer's contents are not
				// inspected.
				int ret = OsPaxApi.WPPedReadPpid(ppozIn, buffer);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return buffer;
	}

	/**
	 * 写入身份认证PPID
	 * 
	 * @param ppozIn
	 *            PPID索引
	 * @param bufIn
	 *            PPID数据
	 * @throws PedException
	 * 
	 */
	public void wpPedWritePpid(byte ppozIn, byte[] bufIn) throws PedException {
		// Null data is rejected. Its length is not checked against the 8-byte size used by the
		// read method.
		if (bufIn == null)
			throw new PedException(98);

		synchronized (mRpcClient.mLock) {
			try {
				// No explicit length parameter here, unlike most writers in this class.
				int ret = OsPaxApi.WPPedWritePpid(ppozIn, bufIn);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 读取身份认证PPASN、INK
	 * 
	 * @param asnpz
	 *            PPASN索引
	 * @param assnlx
	 *            INK索引
	 * @return 返回PPASN、INK数据
	 * @throws PedException
	 * 
	 */
	public byte[] wpPedReadPpasn(byte asnpz, byte assnlx) throws PedException {
		// Same fixed 8-byte result as the PPID read, filled from two indexes.
		byte[] buffer = new byte[8];
		synchronized (mRpcClient.mLock) {
			try {
				// Both indexes go to a single native call, which fills one shared buffer.
				int ret = OsPaxApi.WPPedReadPpasn(asnpz, assnlx, buffer);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return buffer;
	}

	/**
	 * 写入身份认证PPASN
	 * 
	 * @param asnpz
	 *            PPASN索引
	 * @param bufIn
	 *            PPASN数据
	 * @throws PedException
	 * 
	 */
	public void wpPedWritePpasn(byte asnpz, byte[] bufIn) throws PedException {
		// Only the data array is validated. The index byte goes through as given.
		if (bufIn == null)
			throw new PedException(98);
		synchronized (mRpcClient.mLock) {
			try {
				int ret = OsPaxApi.WPPedWritePpasn(asnpz, bufIn);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 获取一个mac值
	 * 
	 * @param nAlgType
	 *            Mac密钥的索引
	 * @param pszDataIn
	 *            待计算mac的数据
	 * @return 返回Mac值
	 * @throws PedException
	 * 
	 */
	public byte[] wpPedGetMac(byte nAlgType, byte[] pszDataIn, byte nMac)
			throws PedException {
		// The input must be non-null. An empty array is accepted and sent with length 0.
		if (pszDataIn == null)
			throw new PedException(98);
		// Fixed 8-byte MAC result buffer.
		byte pszMacBlock[] = new byte[8];
		synchronized (mRpcClient.mLock) {
			try {
				// The data length is narrowed to a short for the native signature.
				int ret = OsPaxApi
						.WPPedGetMac(nAlgType, (short) pszDataIn.length,
								pszDataIn, nMac, pszMacBlock);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return pszMacBlock;
	}

	/**
	 * 验证mac值
	 * 
	 * @param nAlgType
	 *            Mac密钥的索引
	 * @param pszDataIn
	 *            待验证mac的数据
	 * @param pszMacBlock
	 *            mac值
	 * @throws PedException
	 * 
	 */
	public void wpPedVerifyMac(byte nAlgType, byte[] pszDataIn, byte nDataLen,
			byte[] pszMacBlock) throws PedException {
		// Both the data and the MAC to compare are required. Success means the native side
		// accepted the MAC, and nothing is returned.
		if (pszDataIn == null || pszMacBlock == null)
			throw new PedException(98);
		synchronized (mRpcClient.mLock) {
			try {
				// Two lengths reach the native call: the array length as a short and the caller's
				// nDataLen byte, and the method does not reconcile them.
				int ret = OsPaxApi.WPPedVerifyMac(nAlgType,
						(short) pszDataIn.length, pszDataIn, nDataLen,
						pszMacBlock);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 使用指定密钥进行加/解密运算
	 * 
	 * @param nAlgType
	 *            密钥的索引
	 * @param pszDataIn
	 *            输入数据
	 * @return 返回运算结果
	 * @throws PedException
	 * 
	 */
	public byte[] wpPedDes(byte nAlgType, byte[] pszDataIn, byte nDataLen,
			byte[] pszDesIv) throws PedException {
		if (pszDataIn == null)
			throw new PedException(98);
		// The output is the same length as the input, so 16 input bytes give a 16-byte result.
		byte[] bufOut = new byte[pszDataIn.length];
		synchronized (mRpcClient.mLock) {
			try {
				// pszDesIv is not null-checked and is passed through as given.
				int ret = OsPaxApi.WPPedDes(nAlgType,
						(short) pszDataIn.length, pszDataIn, nDataLen,
						pszDesIv, bufOut);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return bufOut;
	}

	/**
	 * Both the key value and its check value must be present. The key is stored by the native
	 * call, and only the status is reported.
	 */
	public void wpPedGenerateKPE(byte keyType, byte keyIndex, byte[] keyValue,
			byte[] kcv) throws PedException {
		if (keyValue == null || kcv == null)
			throw new PedException(98);

		synchronized (mRpcClient.mLock) {
			try {
				// The key bytes and KCV go through without explicit lengths.
				int ret = OsPaxApi.WPPedGenerateKPE(keyType, keyIndex,
						keyValue, kcv);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 获取pin block
	 * 
	 * @param wpk_index
	 *            工作密钥索引
	 * @param pszExpPinLenIn
	 *            支持密码输入长度，表明可支持多个长度密码，如"06,08,12"表示密码长度为6、8、12，其他长度密码无效
	 * @param pszDataIn
	 *            存储PAN卡号的buffer
	 * @param nDataLen
	 *            数据实际长度
	 * @param timeoutMs
	 *            获取PIN超时时间，单位为毫秒
	 * @return 返回pin block
	 * @throws PedException
	 * 
	 */
	public byte[] wpPedGetPinblock(byte wpk_index, String pszExpPinLenIn,
			byte[] pszDataIn, byte nDataLen, int timeoutMs)
			throws PedException {
		// Fixed 8-byte PIN block, allocated before validation so a failure can still expose it.
		byte[] pszPinBlock = new byte[8];
		// An empty length list is rejected like null, with an explanatory message.
		if (pszDataIn == null || TextUtils.isEmpty(pszExpPinLenIn))
			throw new PedException(98, "pszExpPinLenIn cannot be null or an empty string.");
		// A NUL character is appended, so the native side receives a terminated string. "06,08,12"
		// becomes 9 bytes.
		byte[] bufExpPinLenIn = (pszExpPinLenIn + (char) 0).getBytes();
		synchronized (mRpcClient.mLock) {
			try {
				// The PAN buffer's length is passed as a byte, separately from nDataLen.
				int ret = OsPaxApi.WPPedGetPinblock(wpk_index, bufExpPinLenIn,
						(byte) pszDataIn.length, pszDataIn, pszPinBlock,
						nDataLen, timeoutMs);
				// Any nonzero status is treated as failure, including whatever status the native
				// side returns for timeouts.
				if (0 != ret) {
					PedException pe = new PedException(ret);
					// Attaches whatever the native call wrote into the PIN block buffer to the
					// exception, so callers can still read it after a failure.
					pe.saveOutput_pedGetPinBlock(pszPinBlock);
					throw pe;
				}
	
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return pszPinBlock;
	}

	/**
	 * 获取KCV
	 * 
	 * @param nKeyType
	 *            密钥类型
	 * @param nKeyIdx
	 *            密钥索引
	 * @return 返回3字节KCV数据
	 * @throws PedException
	 * 
	 */
	public byte[] wpPedGetKeyKvc(byte nKeyType, byte nKeyIdx)
			throws PedException {
		// The KCV output is always 3 bytes.
		byte[] pszKcv = new byte[3];
		synchronized (mRpcClient.mLock) {
			try {
				// The key type and index are not range-checked here.
				int ret = OsPaxApi.WPPedGetKeyKvc(nKeyType, nKeyIdx, pszKcv);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return pszKcv;
	}

	public ST_RSA_KEY bgPedReadRsaKey(byte pozKeyIn) throws PedException {
		// A fresh struct is serialized only to get a correctly sized buffer for the native call to
		// fill.
		ST_RSA_KEY publicKey = new ST_RSA_KEY();
		byte[] bufOut = publicKey.serialToBuffer();
		synchronized (mRpcClient.mLock) {
			try {
				// The index byte selects which stored RSA key the native call writes into bufOut.
				int ret = OsPaxApi.BGPedReadRsaKey(pozKeyIn, bufOut);
				// The buffer is parsed back into the struct before ret is checked. On failure the
				// partly filled object is discarded with the exception.
				publicKey.serialFromBuffer(bufOut);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return publicKey;
	}

	/**
	 * 从终端读取证书密钥
	 * 
	 * @param pozKeyIn
	 *            [in]证书密钥索引
	 * @return 返回读取到的数据
	 * @throws PedException
	 */
	public byte[] bgPedReadCipherPKtcu(byte pozKeyIn) throws PedException {
		// Fixed 2048-byte receive buffer. The native return value says how much was filled.
		byte[] bufOut = new byte[1024 * 2];
		int ret = 0;
		synchronized (mRpcClient.mLock) {
			try {
				// A non-negative result is the number of bytes read
				ret = OsPaxApi.BGPedReadCipherPKtcu(pozKeyIn, bufOut);
				// Unlike most methods, zero and positive results are both success here.
				if (ret < 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		// Returns just the bytes read: a return of 300 yields a 300-byte array, and 0 yields an
		// empty array.
		return Arrays.copyOf(bufOut, ret);
	}

	/**
	 * 写入证书密钥密文PKtcu
	 * 
	 * @param pozKeyIn
	 *            [in]证书密钥索引
	 * @param bufInPKtcu
	 *            [in]证书密钥密文PKtcu
	 * @throws PedException
	 */
	public void bgPedWriteCipherPKtcu(byte pozKeyIn, byte[] bufInPKtcu)
			throws PedException {
		// Only null is rejected. The array's length is passed along with it.
		if (bufInPKtcu == null)
			throw new PedException(98);
		synchronized (mRpcClient.mLock) {
			try {
				// The full array length is sent as an int, with no upper bound checked here.
				int ret = OsPaxApi.BGPedWriteCipherPKtcu(pozKeyIn,
						bufInPKtcu.length, bufInPKtcu);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 获取KI
	 * 
	 * @param CardManageIn
	 *            卡应用的管理员密钥
	 * @param pinIn
	 *            pin密文
	 * @param sysIn
	 *            单总线设备序列号
	 * @param tcuIn
	 *            终端控制单元口令
	 * @return 返回KI数据
	 * @throws PedException
	 */
	public byte[] bgPedGetKi(ST_RSA_KEY CardManageIn, byte[] pinIn,
			byte[] sysIn, byte[] tcuIn) throws PedException {
		// All four inputs are required.
		if (CardManageIn == null || pinIn == null || sysIn == null
				|| tcuIn == null)
			throw new PedException(98);
		// The KI result buffer is one modulus long, for example 128 bytes for a 1024-bit key.
		byte[] pbData = new byte[CardManageIn.iModulusLen / 8];
		// The serialized key buffer is what the native call reads, and it is parsed back
		// afterwards.
		byte[] pri = CardManageIn.serialToBuffer();
		synchronized (mRpcClient.mLock) {
			try {
				// The pin and sys lengths are sent as shorts. tcuIn goes without a length,
				// followed by the fixed value 16.
				int ret = OsPaxApi.BGPedGetKi(pri, (short) pinIn.length, pinIn,
						(short) sysIn.length, sysIn, tcuIn, (byte) 16,
						pbData);
				// The key struct is refreshed from the buffer inside the lock, before the status
				// is checked.
				CardManageIn.serialFromBuffer(pri);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return pbData;
	}

	/**
	 * 导入卡应用的管理密钥KCA
	 * 
	 * @param entryin
	 *            密钥索引
	 * @param arrayin
	 *            密文密钥数据+密钥校验值
	 * @return 返回3字节KCV
	 * @throws PedException
	 */
	public byte[] bgPedLoadKca(byte entryin, byte[] arrayin) throws PedException {
		if (arrayin == null)
			throw new PedException(98);
		// The 3-byte array receives the KCV and is the method's result.
		byte[] out = new byte[3];
		synchronized (mRpcClient.mLock) {
			try {
				// The input length is sent as a single byte, keeping only its low 8 bits.
				int ret = OsPaxApi.BGPedLoadKca(entryin, (byte) arrayin.length,
						arrayin, out);
				if (ret != 0)
					throw new PedException(ret);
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
	 * 生成卡应用的身份密钥KIA
	 * 
	 * @param ucKeyIdxIn
	 *            密钥索引
	 * @param KTIdx
	 *            用于算导入密钥的密钥索引
	 * @return 返回生成密钥的KCV
	 * @throws PedException
	 */
	public byte[] bgPedGenerateKia(byte ucKeyIdxIn, byte KTIdx, byte[] pKC)
			throws PedException {
		if (pKC == null)
			throw new PedException(98);
		// KCV output of 3 bytes, returned on success.
		byte[] pbKCV = new byte[3];
		synchronized (mRpcClient.mLock) {
			try {
				// pKC is passed without an explicit length.
				int ret = OsPaxApi.BGPedGenerateKia(ucKeyIdxIn, KTIdx, pKC,
						pbKCV);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return pbKCV;
	}

	/**
	 * 导入密钥加密密钥(导入密钥到密码模块)
	 * 
	 * @param itemIn
	 *            密钥条目
	 * @param formIn
	 *            密钥模式
	 * @param MasterKeyIn
	 *            根私钥
	 * @param carIdIn
	 *            卡号数据
	 * @throws PedException
	 */
	public byte[] bgPedLoadKEK(byte itemIn, byte formIn, byte MasterKeyIn,
			byte[] carIdIn, byte[] cipherTextSignIn, byte[] kcv)
			throws PedException {
		// The card ID, signed ciphertext and KCV must all be non-null.
		if (carIdIn==null||cipherTextSignIn == null || kcv == null)
			throw new PedException(98);

		// Fixed 8-byte result buffer, returned on success.
		byte[] pBbuf = new byte[8];
		synchronized (mRpcClient.mLock) {
			try {
				// Only kcv has its length passed. The other arrays go through as they are.
				int ret = OsPaxApi.BGPedLoadKEK(itemIn, formIn, MasterKeyIn,
						carIdIn, cipherTextSignIn, kcv.length,
						kcv, pBbuf);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return pBbuf;
	}

	/**
	 * 工作密钥的滚动更新接口
	 * 
	 * @param EntryIn
	 *            密钥条目
	 * @param FormIn
	 *            密钥模式
	 * @param MasterKeyIn
	 *            根私钥
	 * @param pDataIn
	 *            密钥数据
	 * @throws PedException
	 */
	public void bgPedRollKeys(byte EntryIn, byte FormIn, byte MasterKeyIn,
			byte[] pDataIn) throws PedException {
		// The key data must be non-null. The entry, form and master key bytes are not validated.
		if (pDataIn == null)
			throw new PedException(98);
		synchronized (mRpcClient.mLock) {
			try {
				// Nothing is returned on success; failure surfaces only as a PedException.
				int ret = OsPaxApi.BGPedRollKeys(EntryIn, FormIn, MasterKeyIn,
						pDataIn);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 会话密钥的滚动更新接口
	 * 
	 * @param key
	 *            密钥密文部分
	 * @param Data
	 *            密钥相关数据
	 * @param keyCheckInfo
	 *            密钥校验数据
	 * @throws PedException
	 */
	public void bgPedLoadSessionKeys(byte[] key, byte[][] Data,
			byte[] keyCheckInfo) throws PedException {
		// The key, the 2-D data table and the check info are all required.
		if (key == null || Data == null || keyCheckInfo == null)
			throw new PedException(98);
		synchronized (mRpcClient.mLock) {
			try {
				// Only the check info's length is passed. The byte[][] goes through as a whole.
				int ret = OsPaxApi.BGPedLoadSessionKeys(key, Data,
						keyCheckInfo.length, keyCheckInfo);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 读取身份认证PPID
	 * 
	 * @param ppidIn
	 *            PPID索引
	 * @return 返回PPID数据
	 * @throws PedException
	 */
	public byte[] bgPedReadPpid(byte ppidIn) throws PedException {
		// Same 8-byte contract as wpPedReadPpid, but through a different native function.
		byte[] buffer = new byte[8];
		synchronized (mRpcClient.mLock) {
			try {
				// The status is the only validation of the filled buffer.
				int ret = OsPaxApi.BGPedReadPpid(ppidIn, buffer);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return buffer;
	}

	/**
	 * 写入身份认证PPID
	 * 
	 * @param ppidIn
	 *            PPID索引
	 * @param bufOut
	 *            PPID数据
	 * @throws PedException
	 */
	public void bgPedWritePpid(byte ppidIn, byte[] bufOut) throws PedException {
		// The parameter is named bufOut but is the data written. Only null is rejected.
		if (bufOut == null)
			throw new PedException(98);
		synchronized (mRpcClient.mLock) {
			try {
				int ret = OsPaxApi.BGPedWritePpid(ppidIn, bufOut);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 读取身份认证PPASN、INK
	 * 
	 * @param ppasnIn
	 *            PPASN索引
	 * @param inkIn
	 *            INK索引
	 * @return 返回PPASN、INK数据
	 * @throws PedException
	 */
	public byte[] bgPedReadPpasn(byte ppasnIn, byte inkIn) throws PedException {
		// Fixed 8-byte buffer shared by the PPASN and INK result.
		byte[] buffer = new byte[8];
		synchronized (mRpcClient.mLock) {
			try {
				// Both indexes go to one native call.
				int ret = OsPaxApi.BGPedReadPpasn(ppasnIn, inkIn, buffer);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return buffer;
	}

	/**
	 * 写入身份认证PPASN
	 * 
	 * @param ppasnIn
	 *            PPASN索引
	 * @param bufOut
	 *            PPASN数据
	 * @throws PedException
	 */
	public void bgPedWritePpasn(byte ppasnIn, byte[] bufOut)
			throws PedException {
		// Null data is refused. Other lengths pass through.
		if (bufOut == null)
			throw new PedException(98);
		synchronized (mRpcClient.mLock) {
			try {
				// No length argument is given, so the native side works from the array itself.
				int ret = OsPaxApi.BGPedWritePpasn(ppasnIn, bufOut);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 计算mac
	 * 
	 * @param ucAlgId
	 *            MAC密钥的索引
	 * @param pbData
	 *            待计算MAC的数据
	 * @param ucFlag
	 *            标志
	 * @return 返回Mac值
	 * @throws PedException
	 */
	public byte[] bgPedGetMac(byte ucAlgId, byte[] pbData, byte ucFlag)
			throws PedException {
		// Data must be present. An empty array is sent with length 0.
		if (pbData == null)
			throw new PedException(98);
		// MAC output of 8 bytes.
		byte[] macBlock = new byte[8];
		synchronized (mRpcClient.mLock) {
			try {
				// The length is narrowed to a short, next to the flag byte.
				int ret = OsPaxApi.BGPedGetMac(ucAlgId,
						(short) pbData.length, pbData, ucFlag, macBlock);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return macBlock;
	}

	/**
	 * 验证mac
	 * 
	 * @param ucAlgId
	 *            MAC密钥的索引
	 * @param pbData
	 *            待验证MAC的数据
	 * @param ucFlag
	 *            标志
	 * @param uspMACOut
	 *            MAC数据
	 * @throws PedException
	 */
	public void bgPedVerifyMac(byte ucAlgId, byte[] pbData, byte ucFlag,
			byte[] uspMACOut) throws PedException {
		// Both the data and the MAC to check are required.
		if (pbData == null || uspMACOut == null)
			throw new PedException(98);
		synchronized (mRpcClient.mLock) {
			try {
				// Verification succeeds only when the native call returns 0.
				int ret = OsPaxApi.BGPedVerifyMac(ucAlgId,
						(short) pbData.length, pbData, ucFlag, uspMACOut);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 使用指定密钥进行加/解密运算
	 * 
	 * @param ucAlgId
	 *            密钥的索引
	 * @param pbData
	 *            输入数据
	 * @param ucFlag
	 *            标志
	 * @param ucInitVctor
	 *            初始化向量
	 * @return 返回运算结果
	 * @throws PedException
	 */
	public byte[] bgPedDes(byte ucAlgId, byte[] pbData, byte ucFlag,
			byte[] ucInitVctor) throws PedException {
		// Only the data is checked. ucInitVctor may be null and is passed through.
		if (pbData == null)
			throw new PedException(98);
		// The length is computed once and used for both the native length argument and the output
		// size, so the result is exactly as long as the input.
		short usInput_Len = (short) pbData.length;
		byte[] macBlock_out = new byte[usInput_Len];
		synchronized (mRpcClient.mLock) {
			try {
				// The output buffer matches the input: an 8-byte block in gives an 8-byte block
				// out.
				int ret = OsPaxApi.BGPedDes(ucAlgId, usInput_Len, pbData,
						ucFlag, ucInitVctor, macBlock_out);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return macBlock_out;
	}

	/**
	 * 获取KPE
	 * 
	 * @param ucKeyIdxIn
	 *            密钥索引
	 * @param entry
	 *            密钥条目
	 * @param plaintext
	 *            密钥数据
	 * @param Check
	 *            密钥校验数据
	 * @throws PedException
	 */
	public void bgPedGenerateKPE(byte ucKeyIdxIn, byte entry, byte[] plaintext,
			byte[] Check) throws PedException {
		// Both the plaintext key and its check data must be non-null.
		if (plaintext == null || Check == null)
			throw new PedException(98);
		synchronized (mRpcClient.mLock) {
			try {
				// The entry and key index bytes are passed unvalidated.
				int ret = OsPaxApi.BGPedGenerateKPE(ucKeyIdxIn, entry,
						plaintext, Check);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 获取pin block
	 * 
	 * @param entry
	 *            工作密钥索引
	 * @param ExpPinIn
	 *            支持密码输入长度，表明可支持多个长度密码，如"06,08,12"表示密码长度为6、8、12，其他长度密码无效
	 * @param uspinIn
	 *            账号
	 * @param ucFlag
	 *            标志
	 * @param usTimeOut
	 *            超时时间，单位毫秒，不得超过300000
	 * @return 返回pin block
	 * @throws PedException
	 */
	public byte[] bgPedGetPinblock(byte entry, String ExpPinIn,
			byte[] uspinIn, byte ucFlag, int usTimeOut)
			throws PedException {
		// 8-byte PIN block, allocated before validation so it can be attached to a failure
		// exception.
		byte[] pinBlock_out = new byte[8];
		// Besides null and empty checks, timeouts above 300000 ms are rejected with 98. 300000
		// itself is allowed.
		if (uspinIn == null || TextUtils.isEmpty(ExpPinIn)
				|| usTimeOut>300000)
			throw new PedException(98);
		// NUL-terminated for the native side. "04,06" becomes 6 bytes.
		byte[] buf = (ExpPinIn + (char) 0).getBytes();
		synchronized (mRpcClient.mLock) {
			try {
				// The account data length goes as a single byte ahead of the data itself.
				int ret = OsPaxApi.BGPedGetPinblock(entry, buf, (byte) uspinIn.length,
						uspinIn, pinBlock_out, ucFlag, usTimeOut);
				if (0 != ret) {
					PedException pe = new PedException(ret);
					// As in the wp variant, a failed call still hands the PIN block buffer to the
					// caller through the exception.
					pe.saveOutput_pedGetPinBlock(pinBlock_out);
					throw pe;
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return pinBlock_out;
	}

	/**
	 * 获取KCV
	 * 
	 * @param enType
	 *            密钥类型
	 * @param ucKeyID_IN
	 *            密钥索引
	 * @return 返回KCV数据
	 * @throws PedException
	 */
	public byte[] bgPedGetKeyKvc(byte enType, byte ucKeyID_IN)
			throws PedException {
		// The native call writes the KCV into this 3-byte buffer.
		byte[] pbKCV = new byte[3];
		synchronized (mRpcClient.mLock) {
			try {
				// Type and index go through without range checks.
				int ret = OsPaxApi.BGPedGetKeyKvc(enType, ucKeyID_IN, pbKCV);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return pbKCV;
	}

	/**
	 * 密钥滚动接口
	 * 
	 * @throws PedException
	 */
	public void asPedRollKeys(byte ucAType, byte Entry, byte Form, byte ClrKey)
			throws PedException {
		// There are no array arguments, so nothing is validated before the lock.
		synchronized (mRpcClient.mLock) {
			try {
				// All four bytes are passed straight through.
				int ret = OsPaxApi.ASPedRollKeys(ucAType, Entry, Form, ClrKey);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 导入密钥加密密钥
	 * 
	 * @param ucAEntry
	 *            密钥条目
	 * @param ucAForm
	 *            密钥模式
	 * @param ucAType
	 *            密钥类型(KEK)
	 * @param ucAZMK
	 *            主密钥(系统密钥)
	 * @param pbACardID
	 *            所用到的卡号数据
	 * @param pbKEK_KCV
	 *            密钥校验数据
	 * @param uspinIn
	 *            密文密钥数据
	 * @param ucAAl
	 *            算法类型
	 * @throws PedException
	 */
	public void asPedLoadKEK(byte ucAEntry, byte ucAForm, byte ucAType,
			byte ucAZMK, byte[] pbACardID, byte[] pbKEK_KCV, byte[] uspinIn,
			byte ucAAl) throws PedException {
		// The card ID, KCV and key ciphertext are required. The byte options are not checked.
		if (pbACardID == null || pbKEK_KCV == null || uspinIn == null)
			throw new PedException(98);
		synchronized (mRpcClient.mLock) {
			try {
				// Only the ciphertext's length is passed. The card ID and KCV arrays go without
				// lengths.
				int ret = OsPaxApi.ASPedLoadKEK(ucAEntry, ucAForm, ucAType,
						ucAZMK, pbACardID, pbKEK_KCV, uspinIn.length, uspinIn,
						ucAAl);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 加载非对称加密的密钥到密码键盘中
	 * 
	 * @param ucAType
	 *            密钥类型
	 * @param ucEntry
	 *            密钥条目
	 * @param pbIn
	 *            密钥密文数据
	 * @param ucAl
	 *            算法类型
	 * @return 返回8字节输出数据
	 * @throws PedException
	 */

	public byte[] asPedLoadKeyAsym(byte ucAType, byte ucEntry, byte[] pbIn,
			byte ucAl) throws PedException {
		if (pbIn == null)
			throw new PedException(98);
		// Fixed 8-byte output returned to the caller.
		byte[] pbOut = new byte[8];
		synchronized (mRpcClient.mLock) {
			try {
				// The order differs from the signature: pbOut comes before the algorithm byte.
				int ret = OsPaxApi.ASPedLoadKeyAsym(ucAType, ucEntry, pbIn,
						pbOut, ucAl);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
		return pbOut;
	}

	/**
	 * 由主密钥派生工作密钥
	 * 
	 * @param ucEntry
	 *            密钥条目
	 * @param ucForm
	 *            密钥形式
	 * @param ucAType
	 *            密钥类型
	 * @param ucAl
	 *            算法类型
	 * @throws PedException
	 */
	public void asPedDeriveKey(byte ucEntry, byte ucForm, byte ucAType,
			byte ucZMK, byte[] pbIn, byte[] pbOut, byte[] pbUPozs, byte ucAl)
			throws PedException {
		// Only pbIn is checked. pbOut and pbUPozs are handed to the native call as the caller gave
		// them, so the caller must size pbOut.
		if (pbIn == null)
			throw new PedException(98);
		synchronized (mRpcClient.mLock) {
			try {
				// Results come back through the caller's pbOut array, since this method returns
				// nothing.
				int ret = OsPaxApi.ASPedDeriveKey(ucEntry, ucForm, ucAType,
						ucZMK, pbIn, pbOut, pbUPozs, ucAl);
				if (ret != 0)
					throw new PedException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}
		}
	}

	/**
	 * 产生CSR证书请求文件。
	 * 
	 * @param ucKeyTypeIn
	 *            密钥类型，取值1~10
	 * @param ucKeyIdxIn
	 *            密钥索引，取值1~10
	 * @param pszCommonName
	 *            请求主题中的CN字段。
	 * @return 证书申请报文
	 * @throws PedException
	 */
	public String pedGenCSR(byte ucKeyTypeIn, byte ucKeyIdxIn,
			String pszCommonName) throws PedException {
		// Both values must be within 1 to 10 inclusive. 0 or 11 for either fails with
		// PED_RET_ERR_KEYIDX_ERR before the name is looked at.
		if (ucKeyTypeIn < 1 || ucKeyTypeIn > 10 || ucKeyIdxIn < 1
				|| ucKeyIdxIn > 10)
			throw new PedException(PedException.PED_RET_ERR_KEYIDX_ERR);
		// An empty or null common name is rejected with 98.
		if (TextUtils.isEmpty(pszCommonName))
			throw new PedException(98);

		// Builds the request through CertReqMaker without taking mLock or calling OsPaxApi
		// directly.
		return new CertReqMaker().genCertReq(ucKeyTypeIn, ucKeyIdxIn,
				pszCommonName);
	}

	@Override
	public void finalize() throws PedException {
		try {
			// Once mRpcClient is null the manager is already torn down, so a repeated call returns
			// at once.
			if (mRpcClient == null) {
				return;
			}
			System.out.println("PedExManager" + " finalize()");
			// Unregisters from RpcClient, matching the registration in the constructor, before the
			// client itself is finalized.
			RpcClient.synManagersStatus(this, false);
			mRpcClient.finalize();
			// Clearing both fields makes later calls on this object fail the null guard, and makes
			// getInstance() build a new manager.
			mRpcClient = null;
			uniqueInstance = null;
			super.finalize();
		} catch (Throwable e) {
			// Any Throwable raised during teardown, including from the client or super.finalize(),
			// is printed and rethrown as PedException(99).
			e.printStackTrace();
			throw new PedException(99);
		}
	}

}
