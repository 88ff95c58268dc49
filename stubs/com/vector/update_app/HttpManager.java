// Stand-in for update_app's HttpManager (com.vector.update_app): what UpdateAppManager asks the app's http helper for.
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {

    /** GET url with params; answers on the main thread. */
    void asyncGet(String url, Map<String, String> params, Callback callBack);

    /** POST url with params; answers on the main thread. */
    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /** Saves url as path/fileName; answers on the main thread. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    /**
     * Unlike update_app, no onBefore or onProgress.
     */
    interface FileCallback {
        void onResponse(File file);

        void onError(String error);
    }
}
