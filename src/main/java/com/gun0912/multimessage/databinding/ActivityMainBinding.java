/*
 * Binds activity_main's views once, at construction, and passes the MainActivity variable on to
 * the included layout_input binding whenever it changes. setActivity sets bit 1 of mDirtyFlags and
 * asks for a rebind. executeBindings later copies and clears the flags under the lock, and
 * forwards the activity to includeInput when bit 1 or bit 2 is set. hasPendingBindings and
 * invalidateAll cover both this binding and the included one.
 */
package com.gun0912.multimessage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gun0912.multimessage.BR;
import com.gun0912.multimessage.MainActivity;
import com.gun0912.multimessage.R;

/**
 * Generated binding for activity_main. Dirty-flag bits: 1 means a new activity was set, and 2
 * means a full rebind. The activity is handed on to the included layout_input binding.
 */
public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are three binding slots. setIncludes registers the layout_input include under root
        // index 0 and stores it at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"layout_input"},
                new int[]{2},
                new int[]{R.layout.layout_input});
        sViewsWithIds = new SparseIntArray();
        // banner_container is found by its id and stored at slot 1.
        sViewsWithIds.put(R.id.banner_container, 1);
    }

    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final LayoutInputBinding includeInput;
    @NonNull
    public final LinearLayout viewRoot;
    @Nullable
    private MainActivity mActivity;
    private long mDirtyFlags;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits stay set during construction. invalidateAll at the end narrows them to 2, so
        // the first executeBindings is a full pass.
        mDirtyFlags = -1L;
        // Index 0 is the root, 1 the banner container found by id and 2 the included input bar.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bannerContainer = (FrameLayout) bindings[1];
        this.includeInput = (LayoutInputBinding) bindings[2];
        // Registers includeInput as a contained binding, so its own rebind requests are routed
        // through this binding.
        setContainedBinding(this.includeInput);
        this.viewRoot = (LinearLayout) bindings[0];
        // bind has already checked the layout tag, so it is cleared here. setRootTag then stores
        // this binding on the root view so it can be found from that view.
        this.viewRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of activity_main as inflated with data binding. Any other tag,
        // including null, throws.
        if (!("layout/activity_main_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which drops a pending bit 1; bit 2 alone still makes
            // executeBindings forward the activity.
            mDirtyFlags = 2;
        }
        includeInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding can have pending work even when this binding's own flags are clear.
        return includeInput.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.activity is accepted; any other id returns false. A value that is not a
        // MainActivity throws ClassCastException in the cast.
        if (BR.activity == variableId) {
            setActivity((MainActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable MainActivity Activity) {
        // There is no equality check, so setting the same activity again still marks bit 1 and
        // schedules a rebind.
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Nullable
    public MainActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock. A setActivity that arrives during this
        // pass sets its bit again and is picked up by the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainActivity Activity = mActivity;

        // 0x3 covers bit 1 (activity set) and bit 2 (full rebind). Flags of 1, 2 or 3 forward the
        // activity; 0 skips it.
        if ((dirtyFlags & 0x3) != 0) {
            this.includeInput.setActivity(Activity);
        }
        // Runs the included binding's pending work in the same pass, so it already uses the
        // activity just forwarded.
        executeBindingsOn(includeInput);
    }
}
