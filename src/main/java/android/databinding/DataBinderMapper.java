/*
 * Maps root view tags and layout resource ids to the generated binding classes of this app's two
 * data-bound layouts, and turns binding variable ids into their names. getLayoutId turns a root
 * tag into a layout id, and getDataBinder uses that id to pick the binding class to build. Unknown
 * input gives 0 or null rather than an exception. convertBrIdToString reads a fixed name table
 * indexed by the variable id.
 */
package android.databinding;

import android.view.View;

import com.gun0912.multimessage.R;
import com.gun0912.multimessage.databinding.ActivityMainBinding;
import com.gun0912.multimessage.databinding.LayoutInputBinding;

/**
 * Generated mapper from layout ids and root tags to the binding classes of this app.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Only the two known layouts produce a binding; any other id falls through to null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.layout_input:
                return LayoutInputBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * This multi-root overload has no layouts to handle and always returns null.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Root tags end in "_0". A null or unknown tag maps to 0, which getDataBinder matches to no
     * layout.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/layout_input_0":
                return R.layout.layout_input;
        }
        return 0;
    }

    /**
     * Id 0 gives "_all" and id 1 gives "activity". A negative id, or one of 2 or more, returns
     * null instead of throwing.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
                "_all",
                "activity"};
    }
}
