// Stand-in for QMUI's QMUIDialogAction (com.qmuiteam.qmui.widget.dialog): only the members this app calls.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {

    /** Red button. Some callers pass the literal 2. */
    public static final int ACTION_PROP_NEGATIVE = 2;

    /** Called when the action's button is clicked; the dialog stays open until dismissed. */
    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
