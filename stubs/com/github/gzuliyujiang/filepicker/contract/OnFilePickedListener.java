// Stand-in for FilePicker's OnFilePickedListener (com.github.gzuliyujiang.filepicker.contract).
package com.github.gzuliyujiang.filepicker.contract;

import java.io.File;

public interface OnFilePickedListener {
    void onFilePicked(File file);
}
