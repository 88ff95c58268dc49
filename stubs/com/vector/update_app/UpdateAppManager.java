// Stand-in for update_app's UpdateAppManager (com.vector.update_app): asks the HttpManager for the update
// description and shows a plain dialog with it; "升级" only downloads the file (no APK install here).
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private Activity activity;
    private HttpManager httpManager;
    private String updateUrl;
    private ExceptionHandler exceptionHandler;
    private boolean isPost;
    private Map<String, String> params = new HashMap<>();
    private int topPic;
    private int themeColor;
    private IUpdateDialogFragmentListener dialogListener;
    private UpdateAppBean updateApp;

    public static class Builder {
        private final UpdateAppManager manager = new UpdateAppManager();

        public Builder setActivity(Activity activity) {
            manager.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            manager.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            manager.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            manager.exceptionHandler = handler;
            return this;
        }

        public Builder setPost(boolean isPost) {
            manager.isPost = isPost;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            manager.params = params;
            return this;
        }

        public Builder setTopPic(int topPic) {
            manager.topPic = topPic;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            manager.themeColor = themeColor;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            manager.dialogListener = listener;
            return this;
        }

        public UpdateAppManager build() {
            return manager;
        }
    }

    /** onBefore, request, onAfter, parseJson, then hasNewApp (update "Yes") or noNewApp. */
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                try {
                    UpdateAppBean bean = callback.parseJson(result);
                    if (bean != null && "Yes".equalsIgnoreCase(bean.update)) {
                        updateApp = bean;
                        callback.hasNewApp(bean, UpdateAppManager.this);
                    } else {
                        callback.noNewApp("没有新版本");
                    }
                } catch (Exception e) {
                    report(e);
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        try {
            if (isPost) {
                httpManager.asyncPost(updateUrl, params, answer);
            } else {
                httpManager.asyncGet(updateUrl, params, answer);
            }
        } catch (Exception e) {
            report(e);
            answer.onError(String.valueOf(e.getMessage()));
        }
    }

    /** Shows the new version's text; "升级" downloads the file, "暂不升级" tells the listener. */
    public void showDialogFragment() {
        if (updateApp == null || activity == null || activity.isFinishing()) {
            return;
        }
        final UpdateAppBean bean = updateApp;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        if (topPic != 0) {
            ImageView top = new ImageView(activity);
            top.setImageResource(topPic);
            top.setAdjustViewBounds(true);
            content.addView(top);
        }
        TextView text = new TextView(activity);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        String msg = TextUtils.isEmpty(bean.targetSize) ? "" : "新版本大小：" + bean.targetSize + "\n\n";
        text.setText(msg + (bean.updateLog == null ? "" : bean.updateLog));
        content.addView(text);

        // A plain AlertDialog, where update_app shows its UpdateDialogFragment.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + bean.newVersion + "版本？")
                .setView(content)
                .setCancelable(!bean.constraint)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(bean);
                    }
                });
        if (!bean.constraint) {
            builder.setNegativeButton("暂不升级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialogListener != null) {
                        dialogListener.onUpdateNotifyDialogCancel(bean);
                    }
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        if (themeColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
        }
    }

    private void download(UpdateAppBean bean) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        String url = bean.apkFileUrl == null ? "" : bean.apkFileUrl;
        String name = url.replaceAll("[?#].*$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            name = "update.apk";
        }
        Toast.makeText(activity, "正在下载新版本", Toast.LENGTH_SHORT).show();
        // No progress or notification, unlike update_app's download service.
        httpManager.download(url, dir.getAbsolutePath(), name, new HttpManager.FileCallback() {
            @Override
            public void onResponse(File file) {
                Toast.makeText(activity, "下载完成：" + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(activity, "下载失败：" + error, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void report(Exception e) {
        if (exceptionHandler != null) {
            exceptionHandler.onException(e);
        }
    }
}
