/*
 * Reads per-app visit records from a monitor binder service and converts each interface VisitItem
 * into the public VisitItem with count, package name and IP address. getInstance gives null while
 * the service is not registered. Both queries return null for invalid arguments but an empty list
 * when the service is missing or the call fails.
 */
package com.pax.api.network;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.pax.networkmanager.aidl.IPaxNetworkMonitorManager;

import java.util.ArrayList;
import java.util.List;

public class PaxNetworkMonitorManager {
	private static PaxNetworkMonitorManager uniqueInstance = null;
	
	public static PaxNetworkMonitorManager getInstance(){
		// The instance is kept only if the service lookup succeeds; otherwise it is dropped and
		// null returned, so callers must check for null, and a later call tries again.
		if(uniqueInstance == null){
			uniqueInstance = new PaxNetworkMonitorManager();
			if(uniqueInstance.getNetWorkMonitorService() == null){
				uniqueInstance = null;
			}
		}
		return uniqueInstance; 
	}
	
	private PaxNetworkMonitorManager(){		
	}
	
	/**
	 * Looked up again on every query, so a service lost after getInstance gives an empty result
	 * rather than an error.
	 */
	private IPaxNetworkMonitorManager getNetWorkMonitorService(){
		IBinder service = ServiceManager.getService("PaxNetWorkMonitorService");
		if(service == null){
			return null;
		}
		return IPaxNetworkMonitorManager.Stub.asInterface(service);
	}
	
	private void transList(List<VisitItem> list, List<com.pax.networkmanager.aidl.VisitItem> arr){
		for(int i=0; i<arr.size(); i++){
			com.pax.networkmanager.aidl.VisitItem temp = arr.get(i);
			list.add(new VisitItem(temp.getCount(),temp.getPkgName(),temp.getIpAddr()));
		}
	}
	
	/**
	 * get applications' VisitItems
	 * @param pkgName package name
	 * @param startTime 
	 * @param endTime
	 * @param direction 
	 * @return @see VisitItem, null if a parameter is invalid
	 */
	public List<VisitItem> listVisitItems(String pkgName, String startTime, String endTime, int direction){
		List<VisitItem> list = new ArrayList<VisitItem>();
		// Checked before any service lookup; a direction of 0 is accepted.
		if(pkgName == null || startTime == null || endTime == null) return null;
		if(direction < 0) return null;
		IPaxNetworkMonitorManager service = getNetWorkMonitorService();
		if(service != null){
			try {
				List<com.pax.networkmanager.aidl.VisitItem> arr = service.listVisitItems(pkgName, startTime, endTime, direction);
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
	 * get all applications' VisitItems
	 * @param startTime 
	 * @param endTime
	 * @param direction 
	 * @return @see VisitItem, null if a parameter is invalid
	 */
	public List<VisitItem> listAllVisitItems(String startTime, String endTime, int direction){
		List<VisitItem> list = new ArrayList<VisitItem>();
		// Same checks as listVisitItems without the package name; errors from the call are printed
		// and leave the list empty.
		if(startTime == null || endTime == null) return null;
		if(direction < 0) return null;
		IPaxNetworkMonitorManager service = getNetWorkMonitorService();
		if(service != null){
			try {
				List<com.pax.networkmanager.aidl.VisitItem> arr = service.listAllVisitItems(startTime, endTime, direction);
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
	
}
