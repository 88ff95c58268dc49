/*
 * Wraps a fingerprint binder service looked up by name in one shared client that tracks "opened"
 * and "started" state locally. Each public method checks that state and its arguments, gets the
 * binder through getBinderService, and makes one remote call. A false result, RemoteException,
 * NoSuchMethodError or IllegalStateException from that call becomes a PaxFingerprintException.
 * fingerOpen must succeed before any capture or verify call. Capture and verify calls mark the
 * client as started, fingerStop clears that mark, and fingerClose stops a started capture before
 * closing.
 */
package com.pax.api.fingerprint;

import android.os.RemoteException;
import android.os.ServiceManager;

import com.pax.fingerservice.aidl.IPaxFingerService;

/**
 * An interface to PAX Fingerprint service.
 */
public class PaxFingerprintManager {
    /**
     * Created on the first getInstance call and returned to every later caller, so both state
     * flags are shared by all code that uses getInstance.
     */
    private static PaxFingerprintManager uniqueInstance=null;

    /**
     * The binder interface of the fingerprint service, fetched lazily.
     */
    private IPaxFingerService mIPaxFingerManager = null;
    /**
     * Set by fingerOpen before its remote call and cleared again if that call fails. Capture and
     * verify calls require it, and a second fingerOpen while it is set is rejected with code -101.
     */
    private boolean isFingerOpened = false;
    /**
     * fingerStop refuses to run unless this is set, and fingerClose checks it to decide whether to
     * stop a capture first.
     */
    private boolean isFingerStarted = false;

    /**
     * The constructor.
     * This should be called by method getInstance.
     */
    private PaxFingerprintManager(){
    }

    /*
    * Get the only one instance of PaxFingerprintManager
    */
    public static PaxFingerprintManager getInstance() throws PaxFingerprintException {
        if(uniqueInstance == null){
            uniqueInstance = new PaxFingerprintManager();
        }
        return uniqueInstance;
    }

    /*
    * Get binder service
    */
    private IPaxFingerService getBinderService() throws PaxFingerprintException {
        // The binder is cached once found. If the lookup returns null the field stays null, so the
        // next call looks the service up again.
        if (mIPaxFingerManager == null) {
            mIPaxFingerManager = IPaxFingerService.Stub.asInterface(ServiceManager.getService("PaxFingerService"));
        }
        if (mIPaxFingerManager == null) {
            // A service that is not registered surfaces as code 1 from every public method that
            // fetches the binder.
            throw new PaxFingerprintException((byte) 1);
        }
        return mIPaxFingerManager;
    }

    /**
     * Open the finger service
     */
    public void fingerOpen()throws PaxFingerprintException {
        if(isFingerOpened){
            throw new PaxFingerprintException((byte) -101);
        }
        // The binder is fetched before the flag is set, so a missing service leaves the client
        // unopened.
        IPaxFingerService paxFingerprint = getBinderService();
        // The flag is set before the remote call, and each handled failure below resets it, so
        // after any of those exceptions fingerOpen can be retried.
        isFingerOpened = true;
        try {
            if (!paxFingerprint.fingerOpen()) {
                isFingerOpened = false;
                throw new PaxFingerprintException((byte) -99);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            isFingerOpened = false;
            // The remote exception's message is handed to getFingerprintException to build the
            // thrown error.
            throw PaxFingerprintException.getFingerprintException(e.getMessage());
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            isFingerOpened = false;
            // NoSuchMethodError is raised when the called method cannot be linked at runtime; it
            // is reported as code 100.
            throw new PaxFingerprintException((byte) 100);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            isFingerOpened = false;
            throw PaxFingerprintException.getFingerprintException(e.getMessage());
        }
    }

    /**
     * Close the finger service, stopping a running capture first
     */
    public void fingerClose()throws PaxFingerprintException {
        if(isFingerStarted){
            // Stopping first satisfies fingerStop's precondition. If fingerStop throws, this
            // method exits before the open flag is cleared.
            fingerStop();
        }
        // The open flag is cleared before the remote close, so even when the close fails this
        // client treats the service as closed and fingerOpen can be called again.
        isFingerOpened = false;
        IPaxFingerService paxFingerprint = getBinderService();
        try {
            if (!paxFingerprint.fingerClose()) {
                // A false result from the service's close is reported as code -100.
                throw new PaxFingerprintException((byte) -100);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw PaxFingerprintException.getFingerprintException(e.getMessage());
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            throw new PaxFingerprintException((byte) 100);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw PaxFingerprintException.getFingerprintException(e.getMessage());
        }
    }

    /**
     * Start capturing the finger; the result is delivered to the listener.
     * Call fingerStop when done.
     */
    @Deprecated
    public void fingerStart(PaxFingerprintListener listener)throws PaxFingerprintException {
        // Rejected with code -102 unless fingerOpen has succeeded; a null listener is rejected
        // with code 98.
        if(!isFingerOpened) {
            throw new PaxFingerprintException((byte) -102);
        }
        if (listener == null) {
            throw new PaxFingerprintException((byte) 98);
        }
        // Marked as started before the remote call. A false result or any handled exception clears
        // the mark again.
        isFingerStarted = true;
        IPaxFingerService paxFingerprint = getBinderService();
        try {
            if (!paxFingerprint.fingerStart(listener)) {
                isFingerStarted = false;
                throw new PaxFingerprintException((byte) -99);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            isFingerStarted = false;
            throw PaxFingerprintException.getFingerprintException(e.getMessage());
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            isFingerStarted = false;
            throw new PaxFingerprintException((byte) 100);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            isFingerStarted = false;
            throw PaxFingerprintException.getFingerprintException(e.getMessage());
        }
    }

    /**
     * Stop the running capture
     */
    public void fingerStop() throws PaxFingerprintException {
        if(!isFingerStarted){
            // A stop without a started capture is rejected with code -104.
            throw new PaxFingerprintException((byte) -104);
        }
        // The flag is cleared before the remote stop, so it stays cleared even when that call
        // throws.
        isFingerStarted = false;
        IPaxFingerService paxFingerprint = getBinderService();
        try {
            // The service's return value is not checked here, unlike the open, close and capture
            // calls.
            paxFingerprint.fingerStop();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw PaxFingerprintException.getFingerprintException(e.getMessage());
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            throw new PaxFingerprintException((byte) 100);
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
            throw PaxFingerprintException.getFingerprintException(e.getMessage());
        }
    }

    /**
     * Only positive timeouts are forwarded; zero or a negative value gets code 98. This call needs
     * no fingerOpen and leaves both flags untouched.
     */
    public void setTimeOut(int timeOut) throws PaxFingerprintException {
        if (timeOut <= 0) {
            throw new PaxFingerprintException((byte) 98);
        }
        IPaxFingerService paxFingerprint = getBinderService();
        try {
            paxFingerprint.setTimeOut(timeOut);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw PaxFingerprintException.getFingerprintException(e.getMessage());
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            throw new PaxFingerprintException((byte) 100);
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
            throw PaxFingerprintException.getFingerprintException(e.getMessage());
        }
    }

    /**
     * Capture a finger image; the result is delivered to the listener.
     */
    public void fingerCaptureImage(int timeout,int imgType,PaxFingerprintListener listener) throws PaxFingerprintException {//only get image
        // Uses the same checks, flag handling and error mapping as fingerStart; timeout and
        // imgType are passed to the service unchanged.
        if(!isFingerOpened) {
            throw new PaxFingerprintException((byte) -102);
        }
        if (listener == null) {
            throw new PaxFingerprintException((byte) 98);
        }
        isFingerStarted = true;
        IPaxFingerService paxFingerprint = getBinderService();
        try {
            if (!paxFingerprint.fingerCaptureImage(timeout, imgType, listener)) {
                isFingerStarted = false;
                throw new PaxFingerprintException((byte) -99);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            isFingerStarted = false;
            throw PaxFingerprintException.getFingerprintException(e.getMessage());
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            isFingerStarted = false;
            throw new PaxFingerprintException((byte) 100);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            isFingerStarted = false;
            throw PaxFingerprintException.getFingerprintException(e.getMessage());
        }
    }

    /**
     * Capture a finger feature; the result is delivered to the listener.
     */
    public void fingerCaptureFeature(int timeout,PaxFingerprintListener listener)throws PaxFingerprintException {
        // Follows the same pattern as fingerCaptureImage, but passes no image type.
        if(!isFingerOpened) {
            throw new PaxFingerprintException((byte) -102);
        }
        if (listener == null) {
            throw new PaxFingerprintException((byte) 98);
        }
        isFingerStarted = true;
        IPaxFingerService paxFingerprint = getBinderService();
        try {
            if (!paxFingerprint.fingerCaptureFeature(timeout, listener)) {
                isFingerStarted = false;
                throw new PaxFingerprintException((byte) -99);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            isFingerStarted = false;
            throw PaxFingerprintException.getFingerprintException(e.getMessage());
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            isFingerStarted = false;
            throw new PaxFingerprintException((byte) 100);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            isFingerStarted = false;
            throw PaxFingerprintException.getFingerprintException(e.getMessage());
        }
    }

    /**
     * Verify two finger features against each other
     *
     * @param level     the content of safe level
     * @param feature0  compare the feature
     * @param feature1  compare the feature
     */
    public int fingerVerify(int level, byte[] feature0, byte[] feature1) throws PaxFingerprintException {
        // Requires an open service and two non-null feature arrays. The lengths and contents of
        // the arrays are not checked here.
        if(!isFingerOpened) {
            throw new PaxFingerprintException((byte) -102);
        }
        if(feature0 == null || feature1 == null) {
            throw new PaxFingerprintException((byte) 98);
        }
        // Here the started flag is cleared only in the exception handlers below. After a
        // successful verify it stays set, so a later fingerClose calls fingerStop first.
        isFingerStarted = true;
        // Any path that skips the assignment throws, so the value returned is whatever the service
        // returned.
        int ret = -1;
        IPaxFingerService paxFingerprint = getBinderService();
        try {
            ret = paxFingerprint.fingerVerify(level,feature0,feature1);
        } catch (RemoteException e) {
            e.printStackTrace();
            isFingerStarted = false;
            throw PaxFingerprintException.getFingerprintException(e.getMessage());
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            isFingerStarted = false;
            throw new PaxFingerprintException((byte) 100);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            isFingerStarted = false;
            throw PaxFingerprintException.getFingerprintException(e.getMessage());
        }
        return ret;
    }
}
