/*
 * Wraps a face-detection service in another app, reached over Binder through an AIDL interface,
 * behind one shared manager object. Each public call checks its arguments, checks any bitmap's
 * size, and gets the binder from getPFDBinder. The service is picked by the stored type; if it is
 * not registered yet, the method binds to start it and waits, and if its binder has died, it
 * fetches it again. Calls then go to the service, and its integer or float results become returns
 * or PaxFaceDetectException codes. The cached binder, the type and the init flag are shared by
 * every call, and init(type) must run first to set a type other than 0.
 */
package com.pax.api.facedetect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemClock;
import android.util.Log;

import com.pax.facedetect.aidl.IPaxFaceDetect;

import java.util.ArrayList;
import java.util.List;

import pax.util.PaxUtil;

public class PaxFaceDetectManager {
    private static final String TAG = "PaxFaceDetectManager";

    /**
     * Created lazily on the first getInstance call and then shared, so every caller sees the same
     * cached binder, type and init state.
     */
    private static PaxFaceDetectManager uniqueInstance;

    private Context mContext;

    private IPaxFaceDetect mIPaxFaceDetect = null;

    private String pkg;
    private String serviceName;
    /**
     * Selects which service package and name getPFDBinder uses; it stays 0 until init stores
     * another value, so calls made before init go to the first service.
     */
    private int type;
    /**
     * Set only after the service accepts init and cleared after a successful release; getPFDBinder
     * reads it to run init again on a service it had to fetch anew.
     */
    private boolean isInit;

    private PaxFaceDetectManager(Context context) {
        mContext = context;
    }

    /**
     * Only the context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static PaxFaceDetectManager getInstance(final Context context) {
        if (uniqueInstance == null) {
            uniqueInstance = new PaxFaceDetectManager(context);
        }
        return uniqueInstance;
    }

    /**
     * Both callbacks are empty because the binder is looked up by name through ServiceManager;
     * binding with BIND_AUTO_CREATE only serves to get the service process started.
     */
    private ServiceConnection mPaxFaceDetectManagerConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

    };

    /**
     * Returns a live interface or throws: code 100 when the selected package is not installed,
     * code 1 when the service never registers or cannot be fetched.
     */
    private IPaxFaceDetect getPFDBinder() throws PaxFaceDetectException {
        // Values outside 0..2 leave pkg and serviceName as they were, but init rejects those types
        // before they are stored.
        switch (type) {
            case 0:
                pkg = "com.pax.paxfacedetectservice";
                serviceName = "PaxFaceDetectServiceBF";
                break;
            case 1:
                pkg = "com.paxsz.tencentiai";
                serviceName = "PaxFaceDetectService";
                break;
            case 2:
                pkg = "cn.cloudwalk.infraredbinocular";
                serviceName = "PaxFaceDetectServiceCW";
                break;
            default:
                break;
        }

        // A null result means no service with that name is registered yet, so it has to be
        // started.
        IBinder iBinder = ServiceManager.checkService(serviceName);
        if (iBinder == null) {
            if (!PaxUtil.checkAppInstalled(mContext, pkg)) {
                Log.e(TAG, pkg + " not install");
                throw new PaxFaceDetectException(100);
            }

            Intent intent = new Intent();
            intent.setAction("com.pax.facedetect.bootservice");
            intent.setPackage(pkg);
            // Starting the service is asynchronous, so the loop below polls the service registry
            // instead of waiting for a callback.
            mContext.bindService(intent, mPaxFaceDetectManagerConnection,
                    Context.BIND_AUTO_CREATE);

            // Polls up to 30 times, 500 ms apart, so the caller's thread can block for about 15
            // seconds before giving up.
            for (int i = 0; i < 30; i++) {
                PaxUtil.log(TAG, "PaxFaceDetectService[" + i + "]");
                if (ServiceManager.checkService(serviceName) != null) {
                    break;
                }
                SystemClock.sleep(500);
            }

            // Checked again after the loop because the loop can also end by running out of tries.
            if (ServiceManager.checkService(serviceName) == null) {
                Log.e(TAG, "PaxFaceDetectService error");
                throw new PaxFaceDetectException(1);
            }
        }

        // The cached interface is reused across calls; it is only rebuilt here, in the regain loop
        // below, or after release or init with another type clears it.
        if (mIPaxFaceDetect == null) {
            mIPaxFaceDetect = IPaxFaceDetect.Stub.asInterface(ServiceManager.getService(serviceName));
        }

        // A cached proxy can point to a service process that has since died; pingBinder fails in
        // that case, and the proxy must be replaced.
        if (mIPaxFaceDetect != null && !mIPaxFaceDetect.asBinder().pingBinder()) {
            PaxUtil.log(TAG, "===Regain PaxFaceDetectService===");
            mIPaxFaceDetect = null;
            // Up to 30 tries, each after a 500 ms sleep, ending at the first proxy that answers a
            // ping.
            for (int i = 0; i < 30; i++) {
                SystemClock.sleep(500);
                PaxUtil.log(TAG, "===Regain PaxFaceDetectService " + i);
                mIPaxFaceDetect = IPaxFaceDetect.Stub.asInterface(ServiceManager.getService(serviceName));
                if (mIPaxFaceDetect != null && mIPaxFaceDetect.asBinder().pingBinder()) {
                    break;
                }
            }

            // A restarted service has lost the earlier init, so init runs again with the saved
            // type; the type is unchanged, so init keeps the new cached binder.
            if (isInit) {
                init(type);
            }
        }

        if (mIPaxFaceDetect == null) {
            throw new PaxFaceDetectException(1);
        }

        return mIPaxFaceDetect;
    }

    /**
     * Maps an integer service result: -1 means success and returns normally, 0 becomes code 100,
     * and any other value is thrown as its own code, e.g. 5 gives PaxFaceDetectException(5).
     */
    private void transResult(int result) throws PaxFaceDetectException {
        switch (result) {
            case 0:
                throw new PaxFaceDetectException(100);
            case -1:
                return;
            default:
                throw new PaxFaceDetectException(result);
        }
    }

    /**
     * Accepts an image that fits within 1080x1920 in portrait or 1920x1080 in landscape, and
     * throws -8 otherwise. For example, 1920x1080 passes because the second clause is false,
     * 1200x1500 fails both clauses, and 2000x1000 fails both. A null bitmap would throw
     * NullPointerException, so callers check for null first.
     */
    private void isVaildBitmap(Bitmap bitmap) throws PaxFaceDetectException {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        if ((w > 1080 || h > 1920) && (w > 1920 || h > 1080)) {
            throw new PaxFaceDetectException(-8);
        }
    }

    /**
     * face detect init
     *
     * @param type service type, 0 to 2
     * @throws PaxFaceDetectException
     */
    public void init(int type) throws PaxFaceDetectException {
        // Code 98 is thrown for bad arguments here and in the other public methods.
        if (type < 0 || type > 2) {
            throw new PaxFaceDetectException(98);
        }

        // The type is stored before the binder lookup, because getPFDBinder picks the package and
        // service from it; a binder cached for another type is dropped.
        if (this.type != type) {
            mIPaxFaceDetect = null;
        }
        this.type = type;

        IPaxFaceDetect iPFD = getPFDBinder();
        if (iPFD == null) {
            throw new PaxFaceDetectException(1);
        }

        try {
            // isInit is set only after transResult returns, so an init the service rejects leaves
            // the flag as it was.
            int ret = iPFD.init(type);
            transResult(ret);
            isInit = true;
        } catch (RemoteException e) {
            e.printStackTrace();
            throw PaxFaceDetectException.getPaxFaceDetectException(e.getMessage());
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            throw new PaxFaceDetectException(100);
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
            Log.e(TAG, "PaxFaceDetectException: " + ise.getMessage());
            throw PaxFaceDetectException.getPaxFaceDetectException(ise.getMessage());
        }
    }

    /**
     * face detect release
     *
     * @throws PaxFaceDetectException
     */
    public void release() throws PaxFaceDetectException {
        IPaxFaceDetect iPFD = getPFDBinder();
        if (iPFD == null) {
            throw new PaxFaceDetectException(1);
        }

        try {
            int ret = iPFD.release();
            transResult(ret);
            // The cached binder is dropped only after the service accepts release, so the next
            // call fetches a fresh one.
            mIPaxFaceDetect = null;
            isInit = false;
        } catch (RemoteException e) {
            e.printStackTrace();
            throw PaxFaceDetectException.getPaxFaceDetectException(e.getMessage());
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            throw new PaxFaceDetectException(100);
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
            Log.e(TAG, "PaxFaceDetectException: " + ise.getMessage());
            throw PaxFaceDetectException.getPaxFaceDetectException(ise.getMessage());
        }
    }

    /**
     * Copies each service object into the public PaxFaceInfo, keeping the list order. A missing
     * rectangle or angle stays null instead of being turned into zeros.
     */
    private List<PaxFaceInfo> transPaxFaceInfo(List<com.pax.facedetect.aidl.PaxFaceInfo> aidls) {
        List<PaxFaceInfo> infoList = new ArrayList<>();
        for (com.pax.facedetect.aidl.PaxFaceInfo aidl : aidls) {
            PaxFaceInfo.FaceRectangle faceRectangle = null;
            PaxFaceInfo.FaceAngle agl = null;

            if (aidl.getRectangle() != null) {
                faceRectangle = new PaxFaceInfo.FaceRectangle(aidl.getRectangle());
            }

            if (aidl.getAgl() != null) {
                agl = new PaxFaceInfo.FaceAngle(aidl.getAgl());
            }

            infoList.add(new PaxFaceInfo(
                    aidl.getEyeStatus(), aidl.getMouthStatus(), aidl.getFaceCover(), aidl.getPupilDistance(),
                    aidl.getPoints(), aidl.getPointsVis(), aidl.getFeature(),
                    aidl.getQuality(), aidl.getClarity(), aidl.getBrightness(), aidl.getOverexposure(),
                    agl, faceRectangle
            ));
        }

        return infoList;
    }

    /**
     * @param bitmap the face image
     * @return list of face info, include feature(maybe) and other face info
     * @throws PaxFaceDetectException
     */
    public List<PaxFaceInfo> faceDetect(Bitmap bitmap) throws PaxFaceDetectException {
        if (bitmap == null) {
            throw new PaxFaceDetectException(98);
        }

        // The size check runs before the binder lookup, so an oversized image fails at once
        // without waiting for the service to start.
        isVaildBitmap(bitmap);

        IPaxFaceDetect iPFD = getPFDBinder();
        if (iPFD == null) {
            throw new PaxFaceDetectException(1);
        }

        try {
            List<com.pax.facedetect.aidl.PaxFaceInfo> aidlInfos = iPFD.faceDetectBitmap(bitmap);
            // A null list from the service is passed on to the caller as null, not turned into an
            // error.
            if (aidlInfos == null) {
                return null;
            }
            // An empty list is an error with code 100, so a caller never receives an empty list.
            if (aidlInfos.size() == 0) {
                throw new PaxFaceDetectException(100);
            }

            return transPaxFaceInfo(aidlInfos);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw PaxFaceDetectException.getPaxFaceDetectException(e.getMessage());
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            throw new PaxFaceDetectException(100);
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
            Log.e(TAG, "PaxFaceDetectException: " + ise.getMessage());
            throw PaxFaceDetectException.getPaxFaceDetectException(ise.getMessage());
        }
    }

    /**
     * @param first  the first face image
     * @param second the second face image
     * @return score of similarity, the max value is 1.0
     * @throws PaxFaceDetectException
     */
    public float faceCompareBitmap(Bitmap first, Bitmap second) throws PaxFaceDetectException {
        if (first == null || second == null) {
            throw new PaxFaceDetectException(98);
        }

        isVaildBitmap(first);
        isVaildBitmap(second);

        IPaxFaceDetect iPFD = getPFDBinder();
        if (iPFD == null) {
            throw new PaxFaceDetectException(1);
        }

        try {
            float ret = iPFD.faceCompareBitmap(first, second);
            // Scores in (0, 1] are returned. 0 becomes code 100, and any other value is cut to an
            // int error code, e.g. -8.0f gives -8 and -3.7f gives -3.
            if (ret == 0) {
                throw new PaxFaceDetectException(100);
            } else if (ret > 0 && ret <= 1) {
                return ret;
            } else {
                throw new PaxFaceDetectException((int) ret);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw PaxFaceDetectException.getPaxFaceDetectException(e.getMessage());
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            throw new PaxFaceDetectException(100);
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
            Log.e(TAG, "PaxFaceDetectException: " + ise.getMessage());
            throw PaxFaceDetectException.getPaxFaceDetectException(ise.getMessage());
        }
    }

    /**
     * @param first  feature of first face image
     * @param second feature of second face image
     * @return score of similarity, the max value is 1.0
     * @throws PaxFaceDetectException
     */
    public float faceCompareFeature(float[] first, float[] second) throws PaxFaceDetectException {
        if (first == null || second == null) {
            throw new PaxFaceDetectException(98);
        }

        IPaxFaceDetect iPFD = getPFDBinder();
        if (iPFD == null) {
            throw new PaxFaceDetectException(1);
        }

        try {
            // Interprets the score the same way as faceCompareBitmap; the feature arrays are not
            // checked for length here.
            float ret = iPFD.faceCompareFeature(first, second);
            if (ret == 0) {
                throw new PaxFaceDetectException(100);
            } else if (ret > 0 && ret <= 1) {
                return ret;
            } else {
                throw new PaxFaceDetectException((int) ret);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw PaxFaceDetectException.getPaxFaceDetectException(e.getMessage());
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            throw new PaxFaceDetectException(100);
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
            Log.e(TAG, "PaxFaceDetectException: " + ise.getMessage());
            throw PaxFaceDetectException.getPaxFaceDetectException(ise.getMessage());
        }
    }

    /**
     * @param bitmap the face image
     * @param feature the face feature
     * @return score of similarity, the max value is 1.0
     * @throws PaxFaceDetectException
     */
    public float faceCompare(Bitmap bitmap, float[] feature) throws PaxFaceDetectException {
        if (bitmap == null || feature == null) {
            throw new PaxFaceDetectException(98);
        }

        isVaildBitmap(bitmap);

        IPaxFaceDetect iPFD = getPFDBinder();
        if (iPFD == null) {
            throw new PaxFaceDetectException(1);
        }

        try {
            // Same score mapping as the two other compare methods: 0 becomes code 100, and values
            // outside (0, 1] become their truncated int code.
            float ret = iPFD.faceCompare(bitmap, feature);
            if (ret == 0) {
                throw new PaxFaceDetectException(100);
            } else if (ret > 0 && ret <= 1) {
                return ret;
            } else {
                throw new PaxFaceDetectException((int) ret);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw PaxFaceDetectException.getPaxFaceDetectException(e.getMessage());
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            throw new PaxFaceDetectException(100);
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
            Log.e(TAG, "PaxFaceDetectException: " + ise.getMessage());
            throw PaxFaceDetectException.getPaxFaceDetectException(ise.getMessage());
        }
    }

    /**
     * Copies the thirteen enable flags one to one into the service's config type; the
     * constructor's argument order has to match that type's parameter order.
     */
    private com.pax.facedetect.aidl.PaxFaceConfig transDetectConfig(PaxFaceConfig config) {
        return new com.pax.facedetect.aidl.PaxFaceConfig(
                config.enableEye, config.enableMouth, config.enableFaceCover, config.enablePupil,
                config.enableFeature, config.enableQuality, config.enableClarity, config.enableBrightness,
                config.enableOverexposure, config.enableFaceAngle, config.enablePoints, config.enablePointsVis,
                config.enableMultipleFaces);
    }

    /**
     * Sets which face attributes are detected.
     *
     * @param config detect config
     * @throws PaxFaceDetectException
     */
    public void setDetectConfig(PaxFaceConfig config) throws PaxFaceDetectException {
        if (config == null) {
            throw new PaxFaceDetectException(98);
        }

        IPaxFaceDetect iPFD = getPFDBinder();
        if (iPFD == null) {
            throw new PaxFaceDetectException(1);
        }

        try {
            // No result from the service is read here, so failure shows up only as one of the
            // exceptions below.
            iPFD.setDetectConfig(transDetectConfig(config));
        } catch (RemoteException e) {
            e.printStackTrace();
            throw PaxFaceDetectException.getPaxFaceDetectException(e.getMessage());
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            throw new PaxFaceDetectException(100);
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
            Log.e(TAG, "PaxFaceDetectException: " + ise.getMessage());
            throw PaxFaceDetectException.getPaxFaceDetectException(ise.getMessage());
        }
    }

    /**
     * @param image the face image
     * @return the face feature
     * @throws PaxFaceDetectException
     */
    public float[] extractFaceFeature(Bitmap image) throws PaxFaceDetectException {
        if (image == null) {
            throw new PaxFaceDetectException(98);
        }

        isVaildBitmap(image);

        IPaxFaceDetect iPFD = getPFDBinder();
        if (iPFD == null) {
            throw new PaxFaceDetectException(1);
        }

        try {
            float[] ret = iPFD.faceFeature(image, null);
            // A null feature array is reported as code 100, so a successful call never returns
            // null.
            if (ret == null) {
                throw new PaxFaceDetectException(100);
            }

            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            throw PaxFaceDetectException.getPaxFaceDetectException(e.getMessage());
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            throw new PaxFaceDetectException(100);
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
            Log.e(TAG, "PaxFaceDetectException: " + ise.getMessage());
            throw PaxFaceDetectException.getPaxFaceDetectException(ise.getMessage());
        }
    }
}
