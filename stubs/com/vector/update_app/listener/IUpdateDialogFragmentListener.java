// Stand-in for update_app's IUpdateDialogFragmentListener (com.vector.update_app.listener).
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

public interface IUpdateDialogFragmentListener {
    /** The user closed the update dialog without updating. */
    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
