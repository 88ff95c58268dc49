// Stand-in for ZBLibrary's BaseModel (zuo.biao.library): only the members this app calls.
package zuo.biao.library.base;

public abstract class BaseModel {

    /** Whether this instance holds valid data. */
    protected abstract boolean isCorrect();

    /** Null-safe check: false for null. */
    public static boolean isCorrect(BaseModel data) {
        return data != null && data.isCorrect();
    }
}
