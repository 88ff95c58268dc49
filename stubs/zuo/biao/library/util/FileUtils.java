// Stand-in for ZBLibrary's FileUtils (zuo.biao.library): only the members this app calls.
package zuo.biao.library.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /** Opens the file for writing, creating its parent folders first. */
    public static FileOutputStream openOutputStream(File file) throws IOException {
        if (file.isDirectory()) {
            throw new IOException("'" + file + "' is a directory");
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.mkdirs() && !parent.isDirectory()) {
            throw new IOException("cannot create folder '" + parent + "'");
        }
        return new FileOutputStream(file);
    }
}
