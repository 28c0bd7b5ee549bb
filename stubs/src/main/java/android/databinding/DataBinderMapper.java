// Stand-in: the served data binding runtime (com.android.databinding:library:1.3.1) predates this
// class, and no served version has it in this form. Only what DataBinderMapperImpl overrides and
// the constant that the served ViewDataBinding reads.
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 21;

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);
}
