/*
 * Wraps a system binder service that keeps per-app filter items and system-wide forbid and allow
 * URL lists. Items are copied between the public FilterItem and the interface's own FilterItem on
 * the way in and out. Every public call first goes through getNetWorkControlService, which throws
 * code -21 while the persist.system.cus_drop property reads "true" and otherwise yields the bound
 * interface or null. Most operations print RemoteException and NoSuchMethodError and report
 * failure as -1 or an empty list. The allow-list calls instead turn service results into
 * PaxNetworkException codes, and addSysForbidItem relies on those codes when the URL is "*".
 */
package com.pax.api.network;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.text.TextUtils;
import android.util.Log;

import com.pax.api.MiscException;
import com.pax.api.MiscSettings;
import com.pax.networkmanager.aidl.IPaxNetWorkControlManager;

import java.util.ArrayList;
import java.util.List;

import pax.util.PaxUtil;

public class PaxNetWorkControlManager {
	
	private static final String TAG = "PaxNetWorkControlManager";
	/**
	 * System property read on every service lookup; the value "true" blocks each call in this
	 * class before the binder is touched.
	 */
	private static final String CUSTOMER_DROPED = "persist.system.cus_drop";
	/**
	 * Created on the first getInstance call and then kept for the life of the process.
	 */
	private static PaxNetWorkControlManager uniqueInstance = null;
	
	public static PaxNetWorkControlManager getInstance(){
		if(uniqueInstance == null){
			uniqueInstance = new PaxNetWorkControlManager();
		}
		return uniqueInstance; 
	}
	
	private PaxNetWorkControlManager(){		
	}
	
	/**
	 * The binder is looked up again on each call rather than cached, so a service registered later
	 * is found. A missing service gives null, which callers treat as plain failure rather than an
	 * error.
	 */
	private IPaxNetWorkControlManager getNetWorkControlService() throws PaxNetworkException {
		if("true".equals(PaxUtil.getSystemProperty(CUSTOMER_DROPED))){
			Log.e(TAG, "You are in customer white list mode.If you need to use " +
					"PaxNetWorkControlManager, you can call delCusWhiteList to remove this mode");
			// Thrown before the binder lookup, so code -21 reaches the caller of every public
			// method, including those that otherwise only return -1.
			throw new PaxNetworkException(-21);
		}
		IBinder service = ServiceManager.getService("PaxNetWorkControlService");
		if(service == null){
			Log.e(TAG,"getNetWorkControlService null");
			return null;
		}
		return IPaxNetWorkControlManager.Stub.asInterface(service);
	}
	
	/**
	 * add app filter item
	 * @param item @see FilterItem
	 * @return 0-success;-1-fail
	 * @throws PaxNetworkException 
	 */
	public int addAppFilterItem(FilterItem item) throws PaxNetworkException{
		// Stays -1 when item is null, the service is missing or the call fails; otherwise the
		// service's own value is returned unchanged.
		int result = -1;
		IPaxNetWorkControlManager service = getNetWorkControlService();
		if(item != null && service != null){
			try {
				// The public item is copied field by field into the interface's FilterItem, the
				// type the service method takes.
				result = service.addAppFilterItem(new com.pax.networkmanager.aidl.FilterItem(item.getOpType(),item.getPkgName(),item.getAddr()));
				return result;
			} catch (RemoteException e) {
				e.printStackTrace();
			}catch(NoSuchMethodError e1){
				// Caught so that a loaded interface class lacking this method ends in the -1
				// result instead of an error.
				e1.printStackTrace();
			}
		}
		return result;
	}
	
	public int addSysForbidItem(String forbidurl) throws PaxNetworkException{
		// forbidding everything is refused when the allow list is not supported
		if("*".equals(forbidurl))
		{
			try {
				// Only the exception matters here; the returned list is discarded. An empty allow
				// list from the service also surfaces as code 100, so it blocks "*" as well.
				listSysAllowItems();
			} catch (PaxNetworkException e) {
				e.printStackTrace();
				// Other codes, such as 1 for a missing service or -21 from the property check, are
				// only printed; the lookup below then throws -21 again or yields -1 on its own.
				if(e.exceptionCode == 100){
					throw new PaxNetworkException(-10);
				}
			}
		}
		int result = -1;
		IPaxNetWorkControlManager service = getNetWorkControlService();
		if(forbidurl != null && service != null){
			try {
				result = service.addSysForbidItem(forbidurl);
				// 0 and -1 are returned as they are, and any other value is thrown as its own
				// code, e.g. a result of 5 becomes PaxNetworkException(5). That exception is not a
				// RemoteException, so it leaves the method.
				if(result != 0 && result != -1){
					throw new PaxNetworkException(result);
				}
				return result;
			} catch (RemoteException e) {
				e.printStackTrace();
			}catch(NoSuchMethodError e1){
				e1.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Appends one converted public FilterItem per element of arr to list, in order; both lists
	 * must be non-null, which each caller ensures.
	 */
	private void transList(List<FilterItem> list, List<com.pax.networkmanager.aidl.FilterItem> arr){
		for(int i=0; i<arr.size(); i++){
			com.pax.networkmanager.aidl.FilterItem temp = arr.get(i);
			list.add(new FilterItem(temp.getOpType(),temp.getPkgName(),temp.getAddr()));
		}
	}
	
	/**
	 * get applications' FilterItem
	 * @param appname 
	 * @return @see FilterItem, empty if there is none
	 * @throws PaxNetworkException 
	 */
	public List<FilterItem> listAppFilterItems(String appname) throws PaxNetworkException{
		// Starts empty so a null name, a missing service or a failed call all give an empty list
		// rather than null.
		List<FilterItem> list = new ArrayList<FilterItem>();
		IPaxNetWorkControlManager service = getNetWorkControlService();
		if(appname != null && service !=null){
			try {
				List<com.pax.networkmanager.aidl.FilterItem> arr = service.listAppFilterItems(appname);
				if(arr != null){
					transList(list,arr);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}catch(NoSuchMethodError e1){
				e1.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * get all applications' FilterItem
	 * @return @see FilterItem, empty if there is none
	 * @throws PaxNetworkException 
	 */
	public List<FilterItem> listAllAppFilterItems() throws PaxNetworkException{
		// Empty unless the service returns a non-null list; failures are printed and never thrown
		// past the property check.
		List<FilterItem> list = new ArrayList<FilterItem>();
		IPaxNetWorkControlManager service = getNetWorkControlService();
		if(service != null){
			try {
				List<com.pax.networkmanager.aidl.FilterItem> arr = service.listAllAppFilterItems();
				if(arr != null){
					transList(list,arr);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}catch(NoSuchMethodError e1){
				e1.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * get forbid url items
	 * @return String url items, empty if there is none
	 * @throws PaxNetworkException 
	 */
	public List<String> listSysForbidItems() throws PaxNetworkException{
		List<String> list = new ArrayList<String>();
		IPaxNetWorkControlManager service = getNetWorkControlService();
		if(service != null){
			try {
				List<String> listTemp = service.listSysForbidItems();
				if(listTemp != null){
					// The caller receives the list object the service call returned, not a new
					// list filled from it.
					list = listTemp;
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}catch(NoSuchMethodError e1){
				e1.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * delete app filter item
	 * @param item see FilterItem
	 * @return 0-suc;-1-fail
	 * @throws PaxNetworkException 
	 */
	public int delAppFilterItem(FilterItem item) throws PaxNetworkException{
		int result = -1;
		IPaxNetWorkControlManager service = getNetWorkControlService();
		if(item != null && service != null){
			try {
				result = service.delAppFilterItem(new com.pax.networkmanager.aidl.FilterItem(item.getOpType(),item.getPkgName(),item.getAddr()));
				return result;
			} catch (RemoteException e) {
				e.printStackTrace();
			}catch(NoSuchMethodError e1){
				e1.printStackTrace();
			}
		}
		return result;
	}
	/**
	 * Removes by package name alone; gives the service's value, or -1 for a null name, a missing
	 * service or a failed call.
	 */
	public int delAppFilterItemByName(String pkgname) throws PaxNetworkException{
		int result = -1;
		IPaxNetWorkControlManager service = getNetWorkControlService();
		if(pkgname != null && service != null){
			try {
				result = service.delAppFilterItemByName(pkgname);
				return result;
			} catch (RemoteException e) {
				e.printStackTrace();
			}catch(NoSuchMethodError e1){
				e1.printStackTrace();
			}
		}
		return result;
	}
	
		/**
		 * Same flow as delAppFilterItemByName with uid passed through to the service; only pkgname
		 * is checked for null.
		 */
		public int delAppFilterItemByNameAndUid(String pkgname,long uid) throws PaxNetworkException{
		int result = -1;
		IPaxNetWorkControlManager service = getNetWorkControlService();
		if(pkgname != null && service != null){
			try {
				result = service.delAppFilterItemByNameAndUid(pkgname,uid);
				return result;
			} catch (RemoteException e) {
				e.printStackTrace();
			}catch(NoSuchMethodError e1){
				e1.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * delete forbid url item
	 * @param url item
	 * @return 0-suc;-1-fail
	 * @throws PaxNetworkException 
	 */
	public int delSysForbidItem(String url) throws PaxNetworkException{
		int result = -1;
		IPaxNetWorkControlManager service = getNetWorkControlService();
		if(url != null && service != null){
			try {
				result = service.delSysForbidItem(url);
				return result;
			} catch (RemoteException e) {
				e.printStackTrace();
			}catch(NoSuchMethodError e1){
				e1.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Failures are only printed, so callers cannot tell whether anything was cleared.
	 */
	public void delAllItems() throws PaxNetworkException{
		IPaxNetWorkControlManager service = getNetWorkControlService();
		if(service != null){
			try {
				service.delAllItems();
			} catch (RemoteException e) {
				e.printStackTrace();
			}catch(NoSuchMethodError e1){
				e1.printStackTrace();
			}
		}
	}

	/**
	 * add an allowed url
	 * @param alloweurl option
	 * @return 0-suc;-1-fail
	 * @throws PaxNetworkException 
	 */
	public int addSysAllowItem(String alloweurl) throws PaxNetworkException
	{
		int result = -1;
		IPaxNetWorkControlManager service = getNetWorkControlService();
		// TextUtils.isEmpty rejects both null and "", so either returns -1 without a service call,
		// though the property check above can still throw.
		if(!TextUtils.isEmpty(alloweurl) && service != null)
		{
			try {
				result = service.addSysAllowItem(alloweurl);
				// Maps the service value: 1 becomes 0, 0 is thrown as code 100, -1 is returned as
				// is, and any other value v is thrown as PaxNetworkException(v). E.g. a service
				// reply of 1 gives the caller 0.
				if(result != -1)
				{
					if(result == 0)
						throw new PaxNetworkException(100);
					if(result != 1)
						throw new PaxNetworkException(result);
					result = 0;
				}
			} catch (RemoteException e) {
				e.printStackTrace();
				Log.e(TAG, "addSysAllowItem:"+e.toString());
			}catch(NoSuchMethodError e1){
				e1.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * delete an allowed url
	 * @param alloweurl option
	 * @return 0-suc;-1-fail
	 * @throws PaxNetworkException 
	 */
	public int delSysAllowItem(String alloweurl) throws PaxNetworkException
	{
		int result = -1;
		IPaxNetWorkControlManager service = getNetWorkControlService();
		if(!TextUtils.isEmpty(alloweurl) && service != null)
		{
			try {
				result = service.delSysAllowItem(alloweurl);
				// Same mapping as addSysAllowItem: 1 becomes 0, 0 throws code 100, -1 stays, any
				// other value is thrown as its own code.
				if(result != -1)
				{
					if(result == 0)
						throw new PaxNetworkException(100);
					if(result != 1)
						throw new PaxNetworkException(result);
					result = 0;
				}
			} catch (RemoteException e) {
				e.printStackTrace();
				Log.e(TAG, "delSysAllowItem:"+e.toString());
			}catch(NoSuchMethodError e1){
				e1.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * list the allowed urls
	 * @return allowed url items
	 * @throws PaxNetworkException 
	 */
	public List<String> listSysAllowItems() throws PaxNetworkException
	{
		// Unlike the other list methods, failure here is an exception: code 1 for a missing
		// service or RemoteException, code 100 for an empty reply or a missing method. Only a null
		// reply yields an empty list.
		List<String> result = null;
		IPaxNetWorkControlManager service = getNetWorkControlService();
		if(service == null){
			throw new PaxNetworkException(1);
		}
			try {
				result = service.listSysAllowItems();
				if(result == null)
				{
					result = new ArrayList<String>();
				}else if(0 == result.size())
					throw new PaxNetworkException(100);
			} catch (RemoteException e) {
				e.printStackTrace();
				Log.e(TAG, "listSysAllowItems:"+e.toString());
				
				throw new PaxNetworkException(1);
			}catch(NoSuchMethodError e1){
				e1.printStackTrace();
				throw new PaxNetworkException(100);
			}
			return result;
	}

	/**
	 * Delegates to MiscSettings.clearDnsCache and turns a MiscException into a PaxNetworkException
	 * built from its message.
	 */
	@Deprecated
	public boolean clearDnsCache() throws PaxNetworkException {
		try {
			return MiscSettings.clearDnsCache();
		} catch (MiscException e) {
			e.printStackTrace();
			throw PaxNetworkException.getNetworkException(e.getMessage());
		}
	}
}
