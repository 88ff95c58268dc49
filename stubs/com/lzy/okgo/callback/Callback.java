// Stand-in for OkGo's callback base (com.lzy.okgo.callback): turns the OkHttp answer into the body type.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class Callback<T> {

    /** Body of a successful answer; runs on OkHttp's thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Exception;

    /** Body handed to onError when the request failed. */
    public T convertError(Exception e) {
        return null;
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
