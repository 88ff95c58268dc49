package com.calrotra.allinone.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    public static boolean exist(String path) {
        // A null path counts as not existing.
        return path != null && new File(path).exists();
    }

    /**
     * Whole file as text in the given charset (e.g. "GBK"); "" if it cannot be read.
     */
    public static String readText(String path, String charset) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of file. With a non-empty buffer it never returns 0.
            while ((n = in.read(buffer)) > 0) {
                bout.write(buffer, 0, n);
            }
            // An unknown charset throws UnsupportedEncodingException, an IOException, so it also
            // yields "".
            return new String(bout.toByteArray(), charset);
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
