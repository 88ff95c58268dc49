// Stand-in for OkGo's StringCallback (com.lzy.okgo.callback): the body as text; on error, the error's message.
package com.lzy.okgo.callback;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Exception {
        return response.body() == null ? "" : response.body().string();
    }

    @Override
    public String convertError(Exception e) {
        return e.getMessage() == null ? e.toString() : e.getMessage();
    }
}
