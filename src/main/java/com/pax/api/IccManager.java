/*
 * Wraps native card-reader calls from OsPaxApi in one lazily created manager object. Each public
 * operation holds the shared lock of the RpcClient obtained at construction, makes the native
 * call, and converts the outcome: a nonzero return byte becomes an IccException with that code, an
 * IOException is logged and mapped through IccException.getIccException, and an
 * UnsatisfiedLinkError becomes code 100. Commands and setup parameters pass through byte buffers
 * serialized from model objects and read back after the call. Construction registers the manager
 * with RpcClient.synManagersStatus(this, true), and finalize reverses it and clears the singleton.
 */
package com.pax.api;

import android.util.Log;

import com.pax.api.model.APDU_RESP;
import com.pax.api.model.APDU_SEND;
import com.pax.api.model.ICC_PRAR;

import java.io.IOException;

import pax.util.OsPaxApi;
import pax.util.RpcClient;

public class IccManager
{
	private static final String TAG = "IccManager";

	/**
	 * Its mLock is the monitor held around every native call here, so these calls never overlap
	 * with each other or with other code locking the same object; it is null only after finalize.
	 */
	private RpcClient mRpcClient = null;

	/**
	 * A PosSideException from RpcClient.getInstance is rethrown as code 99 before registration, so
	 * a failed construction leaves nothing registered.
	 */
	private IccManager() throws IccException
	{
		try {
			mRpcClient = RpcClient.getInstance();
		} catch (PosSideException e) {
			e.printStackTrace();
			throw new IccException((byte) 99);
		}
		
		RpcClient.synManagersStatus(this, true);
	}

	private static IccManager uniqueInstance = null;

	/**
	 * Returns the same object on every call until finalize resets uniqueInstance to null, after
	 * which the next call builds and registers a new manager.
	 */
	public static IccManager getInstance() throws IccException
	{
		if (uniqueInstance == null) {
			uniqueInstance = new IccManager();
		}
		
		return uniqueInstance;
	}
	
	public byte[] iccInit(byte chnNo) throws IccException
	{
		byte[] atr = new byte[1];
		// The native call fills this buffer: byte 0 is a length and the ATR bytes follow, so at
		// most 32 ATR bytes fit; for example, buf[0] = 4 yields atr = buf[1..4].
		byte[] buf = new byte[33];
		byte ret = 0;
		
		synchronized (mRpcClient.mLock) {
			try {
				ret = OsPaxApi.IccInit(chnNo, buf);
				if (ret != 0)
					throw new IccException(ret);
				
				// first byte holds the ATR length, the ATR follows
				byte len = buf[0];
				atr = new byte[len];
				System.arraycopy(buf, 1, atr, 0, len);
				return atr;
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw IccException.getIccException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new IccException((byte) 100);
			}
		}
	}

	public void iccClose(byte chnNo) throws IccException
	{
		synchronized (mRpcClient.mLock) {
			try {
				OsPaxApi.IccClose(chnNo);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw IccException.getIccException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new IccException((byte) 100);
			}
		}
	}
	
	public void iccLight(byte chnNo) throws IccException
	{
		synchronized (mRpcClient.mLock) {
			try {
				OsPaxApi.IccLight(chnNo);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw IccException.getIccException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new IccException((byte) 100);
			}
		}
	}

	public void iccAutoResp(byte chnNo, byte bautoResp) throws IccException
	{
		synchronized (mRpcClient.mLock) {
			try {
				OsPaxApi.IccAutoResp(chnNo, bautoResp);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw IccException.getIccException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new IccException((byte) 100);
			}
		}
	}

	/**
	 * Both buffers are sized by serializing the request and an empty response; the native call
	 * writes its answer into recvBuf, and ApduResp is filled from it only when the return code is
	 * 0.
	 */
	public APDU_RESP iccIsoCommand(byte chnNo, APDU_SEND ApduSend) throws IccException
	{
		byte ret = 0;
		APDU_RESP ApduResp = new APDU_RESP();
		
		// Checked before taking the lock, so a null request fails with code 98 without touching
		// the device.
		if(ApduSend == null){
			throw new IccException((byte) 98, "APDU_SEND cannot be null.");
		}
		
		byte[] sendBuf = ApduSend.serialToBuffer();
		byte[] recvBuf = ApduResp.serialToBuffer();
		
		synchronized (mRpcClient.mLock) {
			try {
				ret = OsPaxApi.IccIsoCommand(chnNo, sendBuf, recvBuf);
				if (ret != 0)
					throw new IccException(ret);
				ApduResp.serialFromBuffer(recvBuf);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw IccException.getIccException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new IccException((byte) 100);
			}
		}
		
		return ApduResp;
	}

	/**
	 * A return of 0 gives true and -1 gives false; any other code is raised as an IccException.
	 */
	public boolean iccDetect(byte chnNo) throws IccException
	{
		synchronized (mRpcClient.mLock) {
			try {
				byte ret = OsPaxApi.IccDetect(chnNo);
				if (ret == 0)
					return true;
				else
				if (ret == -1)
					return false;
				else
					throw new IccException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw IccException.getIccException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new IccException((byte) 100);
			}
		}
	}
	
	/**
	 * Locks the card.
	 * @throws IccException
	 */
	public void iccLockCard() throws IccException
	{		
		synchronized (mRpcClient.mLock) {
			try {
				byte ret = OsPaxApi.IccLockCard();
				if (ret != 0)
					throw new IccException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw IccException.getIccException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new IccException((byte) 100);
			}
		}
	}
	
	/**
	 * Unlocks the card.
	 * @throws IccException
	 */
	public void iccUnlockCard() throws IccException
	{		
		synchronized (mRpcClient.mLock) {
			try {
				byte ret = OsPaxApi.IccUnlockCard();
				if (ret != 0)
					throw new IccException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw IccException.getIccException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new IccException((byte) 100);
			}
		}
	}
	
	/**
	 * Passes the parameters to the device and returns them as updated by it.
	 * @param cardMode Card mode
	 * @param reserve Reserved
	 * @param prar Parameters to set
	 * @return The same parameters object, filled from the device
	 * @throws IccException
	 */
	public ICC_PRAR iccSetup(byte cardMode, byte reserve, ICC_PRAR prar) throws IccException
	{
		// The same buffer carries the parameters in and the device's values out; prar is
		// overwritten from it after the lock is released, and a null prar fails with code 98.
		if (prar == null)
			throw new IccException((byte) 98);
		byte[] prarBuf = prar.serialToBuffer();
		synchronized (mRpcClient.mLock) {
			try {
				byte ret = OsPaxApi.iccSetup(cardMode, reserve, prarBuf);
				if (ret != 0)
					throw new IccException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw IccException.getIccException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new IccException((byte) 100);
			}
		}
		
		prar.serialFromBuffer(prarBuf);
		return prar;
	}

	/**
	 * The null check on mRpcClient makes a repeated call do nothing; any Throwable raised inside,
	 * including one from super.finalize, is reported as code 99.
	 */
	@Override
	public void finalize() throws IccException
	{
		try {
			if (mRpcClient != null) {
				System.out.println("IccManager finalize()");
				RpcClient.synManagersStatus(this, false);
				mRpcClient.finalize();
				mRpcClient = null;
				// Clearing the singleton lets getInstance create a fresh manager after this one is
				// torn down.
				uniqueInstance = null;
				super.finalize();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			throw new IccException((byte) 99);
		}
	}
}
