// Stand-in for ZBLibrary's AdapterCallBackEx (zuo.biao.library): only the members this app calls.
package zuo.biao.library.interfaces;

public interface AdapterCallBackEx<A> {

    /** Creates the adapter; called once. */
    A createAdapter();

    /** Pushes new data into the adapter. */
    void refreshAdapter();
}
