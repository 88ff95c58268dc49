// Stand-in for OkGo's request base (com.lzy.okgo.request): tag, params and an async execute over OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (R) this;
    }

    /** The OkHttp request: url, method and body. */
    protected abstract okhttp3.Request.Builder builder();

    /** Sends the request on OkHttp's threads; the callback runs on the main thread. */
    public void execute(final Callback<T> callback) {
        okhttp3.Request request = builder().tag(tag).build();
        OkGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, callback.convertError(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (response.isSuccessful()) {
                        deliver(callback, true, callback.convertResponse(response));
                    } else {
                        deliver(callback, false, callback.convertError(
                                new IOException("HTTP " + response.code() + " " + response.message())));
                    }
                } catch (Exception e) {
                    deliver(callback, false, callback.convertError(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final boolean ok, T body) {
        final Response<T> response = new Response<>(body);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
