/*
 * Declares a face-detection service contract carried over Android Binder, with a Stub that unpacks
 * incoming transactions on the service side and a Proxy that packs calls on the client side. A
 * client gets an IPaxFaceDetect from Stub.asInterface. Each Proxy call writes the interface token
 * and its arguments into a Parcel, sends them under a fixed transaction code, then reads back
 * either a remote exception or the result. Stub.onTransact reads the same values in the same
 * order, calls the abstract method a service subclass implements, and writes the reply. Nullable
 * objects travel as a 1/0 presence int followed by the object's own parcel form, so both sides
 * must keep argument order and codes in step.
 */
package com.pax.facedetect.aidl;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

public interface IPaxFaceDetect extends IInterface {
    /**
     * Service-side base class: a concrete service extends it and implements the interface methods,
     * and the Binder framework routes incoming calls to them through onTransact.
     */
    abstract class Stub extends Binder implements IPaxFaceDetect {
        private static final java.lang.String DESCRIPTOR = "com.pax.facedetect.aidl.IPaxFaceDetect";
        /**
         * Codes shared by Stub and Proxy to name each call on the wire; changing one number on
         * only one side sends calls to the wrong method or to the default branch.
         */
        static final int TRANSACTION_detectLiveFace = 9;
        static final int TRANSACTION_faceCompare = 6;
        static final int TRANSACTION_faceCompareBitmap = 4;
        static final int TRANSACTION_faceCompareFeature = 5;
        static final int TRANSACTION_faceDetectBitmap = 3;
        static final int TRANSACTION_faceFeature = 8;
        static final int TRANSACTION_init = 1;
        static final int TRANSACTION_release = 2;
        static final int TRANSACTION_setDetectConfig = 7;

        /**
         * Registers this object under the descriptor so queryLocalInterface in asInterface can
         * return it directly when client and service share a process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local Stub itself when the binder lives in this
         * process, and otherwise a new Proxy that marshals every call across processes.
         */
        public static IPaxFaceDetect asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof check guards against a local object registered under the same
            // descriptor that does not implement this interface; such a binder is wrapped in a
            // Proxy instead of being cast.
            return (iInterface == null || !(iInterface instanceof IPaxFaceDetect)) ? new Proxy(binder) : (IPaxFaceDetect) iInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches one incoming call by code. Each branch checks the interface token, reads the
         * arguments in exactly the order the matching Proxy method wrote them, calls the
         * implementation, and writes a no-exception marker before the result so Proxy's
         * readException passes. Returning true marks the code as handled.
         */
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws android.os.RemoteException {
            int result;
            // This single code is answered by writing the descriptor string and nothing else, with
            // no token check; every other code goes through the switch.
            if (code != 1598968902) {
                PaxImageData rgbData = null;
                PaxFaceConfig paxFaceConfig = null;
                Bitmap bitmap = null;

                switch (code) {
                    case TRANSACTION_init:
                        // enforceInterface reads the token written by writeInterfaceToken and
                        // throws if it is not this descriptor, so a parcel meant for another
                        // interface is rejected before any argument is read.
                        parcel.enforceInterface(DESCRIPTOR);
                        result = init(parcel.readInt());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case TRANSACTION_release:
                        parcel.enforceInterface(DESCRIPTOR);
                        result = release();
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case TRANSACTION_faceDetectBitmap:
                        parcel.enforceInterface(DESCRIPTOR);
                        Bitmap bitmap2;
                        // A leading int of 0 means the client passed null, so no Bitmap follows;
                        // any nonzero value means a Bitmap is parceled right after it.
                        if (0 != parcel.readInt()) {
                            bitmap2 = Bitmap.CREATOR.createFromParcel(parcel);
                        } else {
                            bitmap2 = null;
                        }
                        List<PaxFaceInfo> _result = faceDetectBitmap(bitmap2);
                        reply.writeNoException();
                        // The list is written as typed elements; Proxy rebuilds it with
                        // createTypedArrayList and PaxFaceInfo.CREATOR, so both must agree on the
                        // element type.
                        reply.writeTypedList(_result);
                        return true;
                    case TRANSACTION_faceCompareBitmap:
                        parcel.enforceInterface(DESCRIPTOR);
                        Bitmap _arg0;
                        Bitmap _arg1;
                        // Two presence-flagged bitmaps are read back to back, first argument
                        // first; a null first bitmap still consumes its 0 marker before the second
                        // is read.
                        if (0 != parcel.readInt()) {
                            _arg0 = Bitmap.CREATOR.createFromParcel(parcel);
                        } else {
                            _arg0 = null;
                        }
                        if (0 != parcel.readInt()) {
                            _arg1 = Bitmap.CREATOR.createFromParcel(parcel);
                        } else {
                            _arg1 = null;
                        }
                        float _result2 = faceCompareBitmap(_arg0, _arg1);
                        reply.writeNoException();
                        reply.writeFloat(_result2);
                        return true;
                    case TRANSACTION_faceCompareFeature:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Java evaluates the two createFloatArray calls left to right, which
                        // matches the order featureValues1 then featureValues2 were written by
                        // Proxy.
                        float _result3 = faceCompareFeature(parcel.createFloatArray(), parcel.createFloatArray());
                        reply.writeNoException();
                        reply.writeFloat(_result3);
                        return true;
                    case TRANSACTION_faceCompare:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Here the bitmap comes before the float array, mirroring faceCompare in
                        // Proxy; reading the array first would misparse both.
                        Bitmap _arg0_ = null;
                        if (0 != parcel.readInt()) {
                            _arg0_ = Bitmap.CREATOR.createFromParcel(parcel);
                        }
                        float _result4 = faceCompare(_arg0_, parcel.createFloatArray());
                        reply.writeNoException();
                        reply.writeFloat(_result4);
                        return true;
                    case TRANSACTION_setDetectConfig:
                        parcel.enforceInterface(DESCRIPTOR);
                        // A zero marker leaves paxFaceConfig null, so setDetectConfig must be
                        // ready to receive null.
                        if (0 != parcel.readInt()) {
                            paxFaceConfig = PaxFaceConfig.CREATOR.createFromParcel(parcel);
                        }
                        result = setDetectConfig(paxFaceConfig);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case TRANSACTION_faceFeature:
                        parcel.enforceInterface(DESCRIPTOR);
                        if (parcel.readInt() != 0) {
                            bitmap = Bitmap.CREATOR.createFromParcel(parcel);
                        }
                        // The int array is read only after the optional bitmap, as Proxy writes it
                        // after the bitmap block.
                        float[] _result5 = faceFeature(bitmap, parcel.createIntArray());
                        reply.writeNoException();
                        reply.writeFloatArray(_result5);
                        return true;
                    case TRANSACTION_detectLiveFace:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Both image objects use their own presence markers, so either may be null
                        // independently.
                        if (parcel.readInt() != 0) {
                            rgbData = PaxImageData.CREATOR.createFromParcel(parcel);
                        }

                        PaxImageData infraredData = null;
                        if (parcel.readInt() != 0) {
                            infraredData = PaxImageData.CREATOR.createFromParcel(parcel);
                        }
                        // Argument evaluation order is left to right, so the first readInt fills
                        // flag and the second fills timeout, matching the order Proxy writes them.
                        int _result8 = detectLiveFace(rgbData, infraredData, parcel.readInt(), parcel.readInt());
                        reply.writeNoException();
                        reply.writeInt(_result8);
                        return true;
                    // Unknown codes fall to Binder's default handling, which returns false for
                    // codes it does not recognise.
                    default:
                        return super.onTransact(code, parcel, reply, flags);
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        private static class Proxy implements IPaxFaceDetect {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * Every Proxy method follows one pattern: obtain two pooled parcels, write token and
             * arguments, transact with flags 0 so the call blocks until the reply arrives, rethrow
             * any remote exception, read the result, and recycle both parcels in finally even when
             * an exception escapes.
             */
            public int init(int type) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(type);
                    this.mRemote.transact(Stub.TRANSACTION_init, _data, reply, 0);
                    // readException must come before reading the result because the Stub writes
                    // the exception marker first; it rethrows any exception the service reported.
                    reply.readException();

                    return reply.readInt();
                } finally {
                    reply.recycle();
                    _data.recycle();
                }
            }

            public int release() throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_release, _data, reply, 0);
                    reply.readException();

                    return reply.readInt();
                } finally {
                    reply.recycle();
                    _data.recycle();
                }
            }

            public java.util.List<com.pax.facedetect.aidl.PaxFaceInfo> faceDetectBitmap(android.graphics.Bitmap bitmap) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A null bitmap is sent as a lone 0 so the Stub can return null instead of
                    // trying to rebuild a Bitmap from the following bytes.
                    if (bitmap != null) {
                        _data.writeInt(1);
                        bitmap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_faceDetectBitmap, _data, reply, 0);
                    reply.readException();

                    return reply.createTypedArrayList(PaxFaceInfo.CREATOR);
                } finally {
                    reply.recycle();
                    _data.recycle();
                }
            }

            public float faceCompareBitmap(android.graphics.Bitmap bitmap, android.graphics.Bitmap bitmap2) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bitmap != null) {
                        _data.writeInt(1);
                        bitmap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (bitmap2 != null) {
                        _data.writeInt(1);
                        bitmap2.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // The first bitmap's block is written fully before the second's, so the Stub's
                    // sequential reads split them correctly.
                    this.mRemote.transact(TRANSACTION_faceCompareBitmap, _data, reply, 0);
                    reply.readException();

                    return reply.readFloat();
                } finally {
                    reply.recycle();
                    _data.recycle();
                }
            }

            public float faceCompareFeature(float[] featureValues1, float[] featureValues2) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The arrays are written as-is with no presence int; the Stub reads each back
                    // with createFloatArray.
                    _data.writeFloatArray(featureValues1);
                    _data.writeFloatArray(featureValues2);
                    this.mRemote.transact(Stub.TRANSACTION_faceCompareFeature, _data, reply, 0);
                    reply.readException();

                    return reply.readFloat();
                } finally {
                    reply.recycle();
                    _data.recycle();
                }
            }

            public float faceCompare(android.graphics.Bitmap bitmap, float[] featureValues) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bitmap != null) {
                        _data.writeInt(1);
                        bitmap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The array follows the bitmap block, the order the Stub's faceCompare branch
                    // expects.
                    _data.writeFloatArray(featureValues);
                    this.mRemote.transact(Stub.TRANSACTION_faceCompare, _data, reply, 0);
                    reply.readException();

                    return reply.readFloat();
                } finally {
                    reply.recycle();
                    _data.recycle();
                }
            }

            public int setDetectConfig(com.pax.facedetect.aidl.PaxFaceConfig paxFaceConfig) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (paxFaceConfig != null) {
                        _data.writeInt(1);
                        paxFaceConfig.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(TRANSACTION_setDetectConfig, _data, reply, 0);
                    reply.readException();

                    return reply.readInt();
                } finally {
                    reply.recycle();
                    _data.recycle();
                }
            }

            public float[] faceFeature(android.graphics.Bitmap bitmap, int[] args1) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bitmap != null) {
                        _data.writeInt(1);
                        bitmap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Written after the optional bitmap, matching the Stub, which reads the bitmap
                    // block first.
                    _data.writeIntArray(args1);
                    this.mRemote.transact(Stub.TRANSACTION_faceFeature, _data, reply, 0);
                    reply.readException();

                    return reply.createFloatArray();
                } finally {
                    reply.recycle();
                    _data.recycle();
                }
            }

            public int detectLiveFace(PaxImageData rgbData, PaxImageData infraredData, int flag, int timeout) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);

                    if (rgbData != null) {
                        _data.writeInt(1);
                        rgbData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (infraredData != null) {
                        _data.writeInt(1);
                        infraredData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // flag and timeout go last and in this order; the Stub reads them with two
                    // readInt calls in the same sequence.
                    _data.writeInt(flag);
                    _data.writeInt(timeout);
                    this.mRemote.transact(TRANSACTION_detectLiveFace, _data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Contract methods the service implements in a Stub subclass and the Proxy forwards; each can
     * throw RemoteException when the Binder call fails.
     */
    int init(int type) throws android.os.RemoteException;

    int release() throws android.os.RemoteException;

    java.util.List<com.pax.facedetect.aidl.PaxFaceInfo> faceDetectBitmap(android.graphics.Bitmap bitmap) throws android.os.RemoteException;

    float faceCompareBitmap(android.graphics.Bitmap bitmap, android.graphics.Bitmap bitmap2) throws android.os.RemoteException;

    float faceCompareFeature(float[] featureValues1, float[] featureValues2) throws android.os.RemoteException;

    float faceCompare(android.graphics.Bitmap bitmap, float[] featureValues) throws android.os.RemoteException;

    int setDetectConfig(com.pax.facedetect.aidl.PaxFaceConfig paxFaceConfig) throws android.os.RemoteException;

    float[] faceFeature(android.graphics.Bitmap bitmap, int[] args1) throws android.os.RemoteException;

    int detectLiveFace(PaxImageData rgbData, PaxImageData infraredData, int flag, int timeout) throws android.os.RemoteException;
}
