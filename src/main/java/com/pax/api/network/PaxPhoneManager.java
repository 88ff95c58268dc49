/*
 * Exposes slot subscription, default data, network type and selection, roaming and radio controls
 * by forwarding to one of two binder services, DeviceManagerService or pax_radio_interactor,
 * looked up again on each call. Each forwarding method keeps the same order: validate arguments
 * and throw code 98, throw SERVICE_NOT_AVAILABLE when the binder is missing, then call through.
 * RemoteException and IllegalStateException go through PaxPhoneException's String constructor,
 * which picks code 100 or 1 from the message, and NoSuchMethodError gives 100. listenPhoneState
 * skips the binders, registering with TelephonyManager and encoding the slot into the event mask.
 */
package com.pax.api.network;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.paxdroid.os.IPaxDeviceManager;
import com.paxdroid.os.PaxOperatorInfo;
import com.paxdroid.os.RadioInteractorService;

import java.util.List;

public class PaxPhoneManager {
	private static final String TAG = "PaxPhoneManager";
	/**
	 * Created on first use and never cleared; the manager holds no other state.
	 */
	private static PaxPhoneManager uniqueInstance = null;
	
	public static PaxPhoneManager getInstance(){
		if(uniqueInstance == null){
			uniqueInstance = new PaxPhoneManager();
		}
		return uniqueInstance; 
	}
	
	private PaxPhoneManager(){		
	}
	
	/**
	 * Returns null when DeviceManagerService is not registered; callers turn that into
	 * SERVICE_NOT_AVAILABLE.
	 */
	private IPaxDeviceManager getPDMBinder(){
		IBinder service = ServiceManager.getService("DeviceManagerService");
		if(service == null){
			return null;
		}
		return IPaxDeviceManager.Stub.asInterface(service);
	}
	
	/**
	 * Serves only the radio-interactor calls, registerOnDataConnErrorCauseEvent and
	 * setAirplaneModeUseATCmd.
	 */
	private static RadioInteractorService getRISBinder() {
		IBinder service = ServiceManager.getService("pax_radio_interactor");
		if (service == null) { 
			return null; 
		}
		
		return RadioInteractorService.Stub.asInterface(service);
	}
	

	/**
	 * Get subscription IDs of slot.
	 * 
	 * @param slot Slot ID
	 * @return Subscription IDs
	 * @throws PaxPhoneException
	 */
	public int[] getSubId(int slot) throws PaxPhoneException {
		// Only slots 0 and 1 pass; any other value throws code 98 before a binder lookup.
		if (slot < 0 || slot > 1) {
			throw new PaxPhoneException((byte) 98);
		}
		IPaxDeviceManager service = getPDMBinder();
		if (service == null) {
			throw new PaxPhoneException(PaxPhoneException.SERVICE_NOT_AVAILABLE);
		}
		
		try {
			return service.getSubId(slot);
		} catch (RemoteException e) {
			e.printStackTrace();
			// The message constructor sets code 100 when the message counts as a no-support
			// message and 1 otherwise.
			throw new PaxPhoneException(e.getMessage());
		} catch (NoSuchMethodError e1) {
			e1.printStackTrace();
			// A method missing from the loaded interface class maps straight to code 100.
			throw new PaxPhoneException((byte) 100);
		} catch (IllegalStateException e2) {
			e2.printStackTrace();
			throw new PaxPhoneException(e2.getMessage());
		}
	}
	
	/**
	 * Set default data subscription ID.
	 * 
	 * @param subId Subscription ID
	 * @throws PaxPhoneException
	 */
	public void setDefaultDataSubId(int subId) throws PaxPhoneException {
		// Negative IDs throw 98; 0 is passed through.
		if (subId < 0) {
			throw new PaxPhoneException((byte) 98);
		}
		IPaxDeviceManager service = getPDMBinder();
		if (service == null) {
			throw new PaxPhoneException(PaxPhoneException.SERVICE_NOT_AVAILABLE);
		}
		
		try {
			service.setDefaultDataSubId(subId);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new PaxPhoneException(e.getMessage());
		} catch (NoSuchMethodError e1) {
			e1.printStackTrace();
			throw new PaxPhoneException((byte) 100);
		} catch (IllegalStateException e2) {
			e2.printStackTrace();
			throw new PaxPhoneException(e2.getMessage());
		}
	}
	
	/**
	 * Provide a way to switch listener for different slot.
	 * 
	 * @param context Context environment
	 * @param listener Phone state listener
	 * @param events Events
	 * @param slot Slot ID
	 * @throws PaxPhoneException
	 */
	public void listenPhoneState(Context context, PhoneStateListener listener,
			int events, int slot) throws PaxPhoneException {
		boolean upToApi22 = Build.VERSION.SDK_INT <= 22;
		// The slot limit depends on how many high bits are free above the event flags: below 32768
		// up to API 22, and below 2048 after it.
		int slotLimit = upToApi22 ? 1 << 15 : 1 << 11;
		// Slot 2047 is the largest accepted after API 22: 2047 << 20 = 2146435072, still below
		// 2^31, while 2048 << 20 would reach the sign bit.
		if (slot >= slotLimit || slot < 0) {
			throw new PaxPhoneException((byte) 98);
		}
		
		// the slot is carried in the high bits of the event mask
		int extends_event = events + (slot << (upToApi22 ? 16 : 20));
		// No binder is used here, so this method never throws SERVICE_NOT_AVAILABLE; the listener
		// is registered on the given context's TelephonyManager.
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(listener, extends_event);
	}

	/**
	 * Set preferred network type.
	 *
	 * @param level
	 * @throws PaxPhoneException
	 */
	public boolean setPreferredNetworkType(int level) throws PaxPhoneException {
		// Only positive levels reach the service; 0 and negatives throw 98.
		if (level <= 0) {
			throw new PaxPhoneException((byte) 98);
		}
		
		IPaxDeviceManager service = getPDMBinder();
		if (service == null) {
			throw new PaxPhoneException(PaxPhoneException.SERVICE_NOT_AVAILABLE);
		}
		
		try {
			return service.setPreferredNetworkType(level);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new PaxPhoneException(e.getMessage());
		} catch (NoSuchMethodError e1) {
			e1.printStackTrace();
			throw new PaxPhoneException((byte) 100);
		} catch (IllegalStateException e2) {
			e2.printStackTrace();
			// An IllegalStateException whose message is exactly "98" becomes code 98; any other
			// message goes through the message constructor like the other methods.
			if ("98".equals(e2.getMessage())) {
				throw new PaxPhoneException((byte) 98);
			} else {
				throw new PaxPhoneException(e2.getMessage());
			}
		}
	}
	
	/**
	 * Gives the service's operator list unchanged for a non-negative subscription ID; its entries
	 * have the type setNetworkSelectionModeManual takes.
	 */
	public List<PaxOperatorInfo> getCellNetworkScanResults(int subId) throws PaxPhoneException {
		if (subId < 0) {
			throw new PaxPhoneException((byte) 98);
		}
		
		IPaxDeviceManager service = getPDMBinder();
		if (service == null) {
			throw new PaxPhoneException(PaxPhoneException.SERVICE_NOT_AVAILABLE);
		}
		
		try {
			return service.getCellNetworkScanResults(subId);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new PaxPhoneException(e.getMessage());
		} catch (NoSuchMethodError e1) {
			e1.printStackTrace();
			throw new PaxPhoneException((byte) 100);
		} catch (IllegalStateException e2) {
			e2.printStackTrace();
			throw new PaxPhoneException(e2.getMessage());
		}
	}
	
	public boolean setNetworkSelectionModeManual(int subId, PaxOperatorInfo info) throws PaxPhoneException {
		// A negative ID and a null operator both count as invalid parameters.
		if (subId < 0 || info == null) {
			throw new PaxPhoneException((byte) 98);
		}
		
		IPaxDeviceManager service = getPDMBinder();
		if (service == null) {
			throw new PaxPhoneException(PaxPhoneException.SERVICE_NOT_AVAILABLE);
		}
		
		try {
			// The third argument is always false from this class.
			return service.setNetworkSelectionModeManual(subId, info, false);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new PaxPhoneException(e.getMessage());
		} catch (NoSuchMethodError e1) {
			e1.printStackTrace();
			throw new PaxPhoneException((byte) 100);
		} catch (IllegalStateException e2) {
			e2.printStackTrace();
			throw new PaxPhoneException(e2.getMessage());
		}
	}
	
	/**
	 * Shares its checks with getDataRoamingEnabled: a negative ID throws 98 before any lookup.
	 */
	public void setDataRoamingEnabled(int subId, boolean enable) throws PaxPhoneException {
		if (subId < 0) {
			throw new PaxPhoneException((byte) 98);
		}
		
		IPaxDeviceManager service = getPDMBinder();
		if (service == null) {
			throw new PaxPhoneException(PaxPhoneException.SERVICE_NOT_AVAILABLE);
		}
		
		try {
			service.setDataRoamingEnabled(subId, enable);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new PaxPhoneException(e.getMessage());
		} catch (NoSuchMethodError e1) {
			e1.printStackTrace();
			throw new PaxPhoneException((byte) 100);
		} catch (IllegalStateException e2) {
			e2.printStackTrace();
			throw new PaxPhoneException(e2.getMessage());
		}
	}
	
	public boolean getDataRoamingEnabled(int subId) throws PaxPhoneException {
		if (subId < 0) {
			throw new PaxPhoneException((byte) 98);
		}
		
		IPaxDeviceManager service = getPDMBinder();
		if (service == null) {
			throw new PaxPhoneException(PaxPhoneException.SERVICE_NOT_AVAILABLE);
		}
		
		try {
			return service.getDataRoamingEnabled(subId);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new PaxPhoneException(e.getMessage());
		} catch (NoSuchMethodError e1) {
			e1.printStackTrace();
			throw new PaxPhoneException((byte) 100);
		} catch (IllegalStateException e2) {
			e2.printStackTrace();
			throw new PaxPhoneException(e2.getMessage());
		}
	}
	
	/**
	 * Goes to the radio interactor service, not DeviceManagerService; slotId must be 0 or 1, and
	 * cb is passed to the service as given.
	 */
	public void registerOnDataConnErrorCauseEvent(int slotId, boolean forRadioReset, PaxRadioInteractorCallback cb) throws PaxPhoneException {
		if (slotId < 0 || slotId > 1) {
			throw new PaxPhoneException((byte) 98);
		}
		
		RadioInteractorService service = getRISBinder();
		if (service == null) {
			throw new PaxPhoneException(PaxPhoneException.SERVICE_NOT_AVAILABLE);
		}
		
		try {
			service.registerOnDataConnErrorCauseEvent(slotId, forRadioReset, cb);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new PaxPhoneException(e.getMessage());
		} catch (NoSuchMethodError e1) {
			e1.printStackTrace();
			throw new PaxPhoneException((byte) 100);
		} catch (IllegalStateException e2) {
			e2.printStackTrace();
			throw new PaxPhoneException(e2.getMessage());
		}
	}
	
	/**
	 * type must be 0 or 1; the string the service returns is handed back unchanged.
	 */
	public String setAirplaneModeUseATCmd(int type, boolean enable) throws PaxPhoneException {
		if (type != 0 && type != 1) {
			throw new PaxPhoneException((byte) 98);
		}
		RadioInteractorService service = getRISBinder();
		if (service == null) { 
			throw new PaxPhoneException(PaxPhoneException.SERVICE_NOT_AVAILABLE); 
		}
		
		try {
			return service.setAirplaneModeUseATCmd(type, enable);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new PaxPhoneException(e.getMessage());
		} catch (NoSuchMethodError e1) {
			e1.printStackTrace();
			throw new PaxPhoneException((byte) 100);
		} catch (IllegalStateException e2) {
			e2.printStackTrace();
			throw new PaxPhoneException(e2.getMessage());
		}
	}
}
