// Stand-in for QMUI's QMUISkinManager (com.qmuiteam.qmui.skin): only the members this app calls.
package com.qmuiteam.qmui.skin;

import android.content.Context;

/** No skins here: the instance is only passed along to the builders. */
public class QMUISkinManager {

    private static final QMUISkinManager DEFAULT = new QMUISkinManager();

    public static QMUISkinManager defaultInstance(Context context) {
        return DEFAULT;
    }
}
