package pax.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zip helpers for MiscSettings' app-data backup and restore: one archive bundles the per-package
 * zips, each stored under its file name.
 */
public class ZipUtil {
    private static final String TAG = "ZipUtil";

    /**
     * Writes the files into zipPath under their base names; a file that cannot be read is logged
     * and left out.
     */
    public static void zipFiles(List<String> files, String zipPath) {
        // If zipPath cannot be opened, the error is only logged. The caller gets no signal and no
        // archive is written.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (String path : files) {
                File file = new File(path);
                try (InputStream in = new FileInputStream(file)) {
                    // Entries are named by base name only. A second file with the same name makes
                    // putNextEntry throw ZipException, and the inner catch skips that file.
                    out.putNextEntry(new ZipEntry(file.getName()));
                    copy(in, out);
                    out.closeEntry();
                } catch (IOException e) {
                    Log.e(TAG, "zipFiles skips " + path + ": " + e.getMessage());
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "zipFiles " + zipPath + ": " + e.getMessage());
        }
    }

    public static void removeZipFiles(List<String> files) {
        for (String path : files) {
            // A failed delete is only logged; the remaining paths are still tried.
            if (!new File(path).delete()) {
                Log.e(TAG, "removeZipFiles cannot delete " + path);
            }
        }
    }

    /**
     * Extracts zip into dir (created if missing) and returns the paths of the extracted ".zip"
     * files, or null when the archive cannot be read. Entries with directories in their name are
     * stored by base name only.
     */
    public static List<String> unzip(String zip, String dir) {
        File outDir = new File(dir);
        // An existing directory is used as it is; only a missing one is created.
        if (!outDir.isDirectory() && !outDir.mkdirs()) {
            Log.e(TAG, "unzip cannot create " + dir);
            return null;
        }
        List<String> zips = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                // Only the entry's base name is kept, so every file lands directly in dir. Later
                // entries with the same base name overwrite earlier ones.
                File out = new File(outDir, new File(entry.getName()).getName());
                try (OutputStream os = new FileOutputStream(out)) {
                    // copy stops at the end of the current entry, because ZipInputStream reports
                    // end of stream there.
                    copy(in, os);
                }
                if (out.getName().endsWith(".zip")) {
                    zips.add(out.getPath());
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "unzip " + zip + ": " + e.getMessage());
            // A failure partway through returns null, even though files extracted before it stay
            // on disk.
            return null;
        }
        return zips;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        // read returns -1 at end of stream; with a non-empty buffer a blocking read does not
        // return 0.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
