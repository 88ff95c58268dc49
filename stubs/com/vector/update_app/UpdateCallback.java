// Stand-in for update_app's UpdateCallback (com.vector.update_app): the steps of UpdateAppManager.checkNewApp.
package com.vector.update_app;

public abstract class UpdateCallback {

    /** Turns the server's answer into a bean; update "Yes" means a new version. */
    protected abstract UpdateAppBean parseJson(String json);

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    public void onBefore() {
    }

    public void onAfter() {
    }

    public void noNewApp(String error) {
    }
}
