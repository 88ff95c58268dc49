// Stand-in for ZBLibrary's BaseView (zuo.biao.library): only the members this app calls.
package zuo.biao.library.base;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

/** One list row: createView inflates {@link #convertView}, bindView fills it with {@link #data}. */
public abstract class BaseView<T> {

    private final Resources resources;
    public View convertView;
    public T data;

    public BaseView(Activity context, Resources resources) {
        this.resources = resources != null ? resources : context.getResources();
    }

    public abstract View createView(LayoutInflater inflater);

    public void bindView(T data) {
        this.data = data;
    }

    /** Looks the id up in convertView, so createView must assign convertView first. */
    public View findViewById(int id) {
        return convertView.findViewById(id);
    }

    public Resources getResources() {
        return resources;
    }
}
