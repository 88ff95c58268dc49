package com.pax.api.facedetect;

/**
 * Detection options for PaxFaceDetectManager.setDetectConfig: the 13 flags of the service's
 * config, all false by default.
 */
public class PaxFaceConfig extends com.pax.facedetect.aidl.PaxFaceConfig {
}
