// Stand-in for OkGo's Response (com.lzy.okgo.model): carries the body handed to the callback.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
