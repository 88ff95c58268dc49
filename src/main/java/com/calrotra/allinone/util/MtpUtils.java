package com.calrotra.allinone.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * 让导出的文件在电脑(MTP)上可见: media-scans the files of a folder.
 */
public class MtpUtils {

    public static void scanMtpAsync(Context context, String dir) {
        // listFiles returns null when dir is missing or not a folder. Subfolders are passed as
        // paths themselves and are not walked.
        File[] files = new File(dir).listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        // Fire and forget, with no completion callback. The application context keeps an activity
        // from being held.
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, null);
    }
}
