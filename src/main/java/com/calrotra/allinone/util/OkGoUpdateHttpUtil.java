package com.calrotra.allinone.util;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * update_app 的网络请求: GET/POST 走 OkGo, 下载走 OkGo 的 OkHttp 客户端. 回调都在主线程.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        OkGo.<String>get(url)
                .params(params)
                .execute(answer(callBack));
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        OkGo.<String>post(url)
                .params(params)
                .execute(answer(callBack));
    }

    /**
     * GET and POST share this adapter, which passes OkGo's body through as it is.
     */
    private static StringCallback answer(final Callback callBack) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callBack.onResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                callBack.onError(response.body());
            }
        };
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        // OkHttp calls back on a background thread, so every result is posted to the main looper.
        final Handler main = new Handler(Looper.getMainLooper());
        final File file = new File(path, fileName);
        Request request;
        try {
            // A malformed URL throws here. It is reported at once on the caller's thread, not
            // posted.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callback.onError("下载地址不正确: " + url);
            return;
        }
        OkGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                String error = null;
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an error such as "HTTP 404"; the body is not
                        // saved.
                        error = "HTTP " + response.code();
                    } else {
                        // The mkdirs result is ignored. A folder that cannot be made shows up when
                        // the file stream opens.
                        file.getParentFile().mkdirs();
                        try (InputStream in = response.body().byteStream();
                             OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        }
                    }
                } catch (IOException e) {
                    error = e.getMessage();
                } finally {
                    // The response is closed on every path, so the connection is always released.
                    response.close();
                }
                // The error is copied into a final local so the posted Runnable can use it.
                final String result = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onResponse(file);
                        } else {
                            callback.onError(result);
                        }
                    }
                });
            }
        });
    }
}
