// Stand-in for FilePicker's ExplorerConfig (com.github.gzuliyujiang.filepicker): what FilePicker lists.
// Only the members this app calls; loading is always done at once and only files are picked.
package com.github.gzuliyujiang.filepicker;

import android.content.Context;

import com.github.gzuliyujiang.filepicker.contract.OnFilePickedListener;

import java.io.File;

public class ExplorerConfig {
    File rootDir;
    String[] allowExtensions;
    OnFilePickedListener onFilePickedListener;

    public ExplorerConfig(Context context) {
    }

    public void setRootDir(File rootDir) {
        this.rootDir = rootDir;
    }

    public void setAllowExtensions(String[] allowExtensions) {
        this.allowExtensions = allowExtensions;
    }

    public void setLoadAsync(boolean loadAsync) {
    }

    public void setExplorerMode(int explorerMode) {
    }

    public void setOnFilePickedListener(OnFilePickedListener listener) {
        this.onFilePickedListener = listener;
    }
}
