// Stand-in for ZBLibrary's Menu model (zuo.biao.library): only the members this app calls.
package zuo.biao.library.model;

/** A menu entry: name, icon and the code of the screen it opens. */
public class Menu {

    private final String name;
    private final int iconResId;
    private final int intentCode;

    public Menu(String name, int iconResId, int intentCode) {
        this.name = name;
        this.iconResId = iconResId;
        this.intentCode = intentCode;
    }
}
