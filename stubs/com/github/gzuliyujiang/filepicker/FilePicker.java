// Stand-in for FilePicker (com.github.gzuliyujiang.filepicker): a plain list dialog of the root folder's
// sub-folders and of its files with the allowed extensions; picking a file calls onFilePicked(file).
package com.github.gzuliyujiang.filepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilePicker {
    private final Activity activity;
    private ExplorerConfig config;

    public FilePicker(Activity activity) {
        this.activity = activity;
    }

    public void setExplorerConfig(ExplorerConfig config) {
        this.config = config;
    }

    public void show() {
        show(config.rootDir);
    }

    private void show(final File dir) {
        final List<File> items = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (dir != null && !dir.equals(config.rootDir) && dir.getParentFile() != null) {
            items.add(dir.getParentFile());
            names.add("..");
        }
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.isDirectory()) {
                    items.add(f);
                    names.add(f.getName() + "/");
                }
            }
            for (File f : files) {
                if (f.isFile() && allowed(f.getName())) {
                    items.add(f);
                    names.add(f.getName());
                }
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(dir == null ? "" : dir.getAbsolutePath())
                .setNegativeButton("取消", null);
        if (names.isEmpty()) {
            builder.setMessage("没有可选的文件");
        } else {
            builder.setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    File picked = items.get(which);
                    if (picked.isDirectory()) {
                        show(picked);
                    } else if (config.onFilePickedListener != null) {
                        config.onFilePickedListener.onFilePicked(picked);
                    }
                }
            });
        }
        builder.show();
    }

    private boolean allowed(String name) {
        if (config.allowExtensions == null || config.allowExtensions.length == 0) {
            return true;
        }
        for (String ext : config.allowExtensions) {
            if (name.endsWith("." + ext)) {
                return true;
            }
        }
        return false;
    }
}
