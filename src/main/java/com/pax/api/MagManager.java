/*
 * Exposes magnetic-stripe reader operations from OsPaxApi through one lazily created manager
 * object. Each public method chooses its locking: when PaxUtil.isMultiLockSupport() is true it
 * calls the private helper directly, otherwise it holds mRpcClient.mLock around it. The helpers
 * make the native call, map an IOException through MagException.getMagException and an
 * UnsatisfiedLinkError to code 100. Reads fill fixed 256-byte buffers per track and wrap them in
 * TrackInfo or ExtTrackInfo, whose result-code bits pick which tracks are decoded. Construction
 * registers with RpcClient.synManagersStatus and finalize reverses it.
 */
package com.pax.api;

import android.util.Log;

import java.io.IOException;

import pax.util.OsPaxApi;
import pax.util.PaxUtil;
import pax.util.RpcClient;

public class MagManager
{
	private static final String TAG = "MagManager";

	private RpcClient mRpcClient = null;

	/**
	 * A PosSideException while getting the RpcClient is rethrown as code 99 before the manager is
	 * registered.
	 */
	private MagManager() throws MagException
	{
		try {
			mRpcClient = RpcClient.getInstance();
		} catch (PosSideException e) {
			e.printStackTrace();
			throw new MagException((byte) 99);
		}
		
		RpcClient.synManagersStatus(this, true);
	}
	
	private static MagManager uniqueInstance = null;
	
	/**
	 * Synchronized on the class, so concurrent first calls still create only one manager.
	 */
	public synchronized static MagManager getInstance() throws MagException
	{
		if(uniqueInstance == null)
			uniqueInstance = new MagManager();
		
		return uniqueInstance;
	}
	
	/**
	 * A non-static inner class, so each instance belongs to a MagManager; it is built inside
	 * magReadEx from the raw buffers.
	 */
	public class TrackInfo
	{
		public String track1 = "";
		public String track2 = "";
		public String track3 = "";
		public byte resultCode;
		
		// resultCode bits 0..2 tell which tracks were read
		public TrackInfo(byte[] track1, byte[] track2, byte[] track3, byte resultCode)
		{
			// Example: resultCode 0x05 decodes track1 and track3 and leaves track2 empty. The
			// 256-byte buffers are zero padded, and trim strips the trailing NUL characters
			// because they sort below the space character.
			if ((resultCode & 1) != 0)
				this.track1 = new String(track1).trim();
			else
				this.track1 = "";
			if ((resultCode & 2) != 0)
				this.track2 = new String(track2).trim();
			else
				this.track2 = "";
			if ((resultCode & 4) != 0)
				this.track3 = new String(track3).trim();
			else
				this.track3 = "";
			
			this.resultCode = resultCode;
			
		}
	}
	
	public class ExtTrackInfo
	{
		public String track1 = "";
		public String track2 = "";
		public String track3 = "";
		public String track4 = "";
		public byte resultCode;
		
		// resultCode bits 0..3 tell which tracks were read
		public ExtTrackInfo(byte[] track1, byte[] track2, byte[] track3,final byte[] track4, byte resultCode)
		{
			if ((resultCode & 1) != 0)
				this.track1 = new String(track1).trim();
			else
				this.track1 = "";
			if ((resultCode & 2) != 0)
				this.track2 = new String(track2).trim();
			else
				this.track2 = "";
			if ((resultCode & 4) != 0)
				this.track3 = new String(track3).trim();
			else
				this.track3 = "";
			// Bit 3 (value 8) flags the fourth track, which only this extended read returns.
			if((resultCode & 8) != 0)
				this.track4 = new String(track4).trim();
			else
				this.track4 = "";
			
			this.resultCode = resultCode;
		}
	}
	
	/**
	 * Without multi-lock support the reset runs under the shared RpcClient lock, serialized with
	 * the other managers' calls.
	 */
	public void magReset() throws MagException
	{
		if (PaxUtil.isMultiLockSupport()) {
			magResetEx();
		} else {
			synchronized (mRpcClient.mLock) {
				magResetEx();
			}
		}
	}
	
	private void magResetEx() throws MagException
	{
		try {
			OsPaxApi.MagReset();
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw MagException.getMagException(e.getMessage());
		} catch (UnsatisfiedLinkError e) {
			throw new MagException((byte) 100);
		}
	}
	
	public int magStatus() throws MagException
	{
		if (PaxUtil.isMultiLockSupport()) {
			return magStatusEx();
		} else {
			synchronized (mRpcClient.mLock) {
				return magStatusEx();
			}
		}
	}
	
	private int magStatusEx() throws MagException
	{
		try {
			return OsPaxApi.MagStatus();
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw MagException.getMagException(e.getMessage());
		} catch (UnsatisfiedLinkError e) {
			throw new MagException((byte) 100);
		}
	}
	
	public void magOpen() throws MagException
	{
		if (PaxUtil.isMultiLockSupport()) {
			magOpenEx();
		} else {
			synchronized (mRpcClient.mLock) {
				magOpenEx();
			}
		}
	}
	
	private void magOpenEx() throws MagException
	{
		try {
			OsPaxApi.MagOpen();
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw MagException.getMagException(e.getMessage());
		} catch (UnsatisfiedLinkError e) {
			throw new MagException((byte) 100);
		}
	}
	
	public void magClose() throws MagException
	{
		if (PaxUtil.isMultiLockSupport()) {
			magCloseEx();
		} else {
			synchronized (mRpcClient.mLock) {
				magCloseEx();
			}
		}
	}
	
	private void magCloseEx() throws MagException
	{
		try {
			OsPaxApi.MagClose();
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw MagException.getMagException(e.getMessage());
		} catch (UnsatisfiedLinkError e) {
			throw new MagException((byte) 100);
		}
	}
	
	public boolean magSwiped() throws MagException 
	{
		if (PaxUtil.isMultiLockSupport()) {
			return magSwipedEx();
		} else {
			synchronized (mRpcClient.mLock) {
				return magSwipedEx();
			}
		}
	}
	
	/**
	 * Only -1 counts as no swipe; every other return value, including other negative ones, gives
	 * true.
	 */
	private boolean magSwipedEx() throws MagException
	{
		try {
			byte ret = OsPaxApi.MagSwiped();
			if (ret == -1)
				return false;
			else
				return true;
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw MagException.getMagException(e.getMessage());
		} catch (UnsatisfiedLinkError e) {
			throw new MagException((byte) 100);
		}
	}
	
	public ExtTrackInfo magReadExt() throws MagException
	{
		if (PaxUtil.isMultiLockSupport()) {
			return magReadJISEx();
		} else {
			synchronized (mRpcClient.mLock) {
				return magReadJISEx();
			}
		}
	}
	
	/**
	 * The track objects are built before the check, and the call fails when none of the low four
	 * bits is set; for example, 0x02 returns only track2, while 0x10 throws with that code.
	 */
	private ExtTrackInfo magReadJISEx() throws MagException
	{
		byte[] track1 = new byte[256];
		byte[] track2 = new byte[256];
		byte[] track3 = new byte[256];
		byte[] track4 = new byte[256];
	
		try {
			byte resultCode = OsPaxApi.MagReadJIS(track1, track2, track3,track4);
			ExtTrackInfo trackInfo = new ExtTrackInfo(track1, track2, track3,track4, resultCode);
			if((resultCode & 0x0F)== 0)
				throw new MagException(resultCode, "read card error, exception code:" + resultCode);
			return trackInfo;
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw MagException.getMagException(e.getMessage());
		} catch (UnsatisfiedLinkError e) {
			throw new MagException((byte) 100);
		}
	}
	
	public TrackInfo magRead() throws MagException
	{
		if (PaxUtil.isMultiLockSupport()) {
			return magReadEx();
		} else {
			synchronized (mRpcClient.mLock) {
				return magReadEx();
			}
		}
	}
	
	private TrackInfo magReadEx() throws MagException
	{
		byte[] track1 = new byte[256];
		byte[] track2 = new byte[256];
		byte[] track3 = new byte[256];
	
		try {
			byte resultCode = OsPaxApi.MagRead(track1, track2, track3);
			TrackInfo trackInfo = new TrackInfo(track1, track2, track3, resultCode);
			// Only the low three bits count here, so a result with no track bits set is raised as
			// an error carrying the raw code.
			if((resultCode & 0x07)== 0)
				throw new MagException(resultCode, "read card error, exception code:" + resultCode);
			return trackInfo;
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw MagException.getMagException(e.getMessage());
		} catch (UnsatisfiedLinkError e) {
			throw new MagException((byte) 100);
		}
	}
	
	/**
	 * The lock choice is written inline around the native call; the 64-byte buffer is decoded and
	 * trimmed once the call returns.
	 */
	public String magGetVersion() throws MagException
	{
		byte[] inVer = new byte[64];
		try {
			if (PaxUtil.isMultiLockSupport()) {
				OsPaxApi.MagGetVer(inVer);
			} else {
				synchronized (mRpcClient.mLock) {
					OsPaxApi.MagGetVer(inVer);
				}
			}
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw MagException.getMagException(e.getMessage());
		} catch (UnsatisfiedLinkError e) {
			throw new MagException((byte) 100);
		}
		return new String(inVer).trim();
	}
	
	/**
	 * As in the constructor path, the null check makes a second call a no-op; a failure is
	 * converted from its message through getMagException, not to a fixed code.
	 */
	@Override
	public void finalize() throws MagException 
	{   
		try {
			if (mRpcClient != null) {
				System.out.println("MagManager finalize()");
				RpcClient.synManagersStatus(this, false);
				mRpcClient.finalize();
				mRpcClient = null;
				uniqueInstance = null;
				super.finalize();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			throw MagException.getMagException(e.getMessage());
		}
	}
}
