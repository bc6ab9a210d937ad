/*
 * Binds the views of layout_input to a MainActivity variable. Clicks on two media views and the
 * send text call pickPhoto, pickVideo and sendMessage, and text edits call onMessageTextChanged.
 * The visibility of viewSendMedia follows the activity's showMedia ObservableBoolean. Changes are
 * recorded as bits in mDirtyFlags: 1 when showMedia changes, 2 when the activity is set and 4 for
 * a full invalidate. executeBindings consumes and clears those bits to decide what to reapply.
 */
package com.gun0912.multimessage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnTextChanged;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gun0912.library.binding.BindingConversions;
import com.gun0912.multimessage.MainActivity;
import com.gun0912.multimessage.R;

public class LayoutInputBinding extends ViewDataBinding implements OnClickListener.Listener, OnTextChanged.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final EditText etMessage;
    @NonNull
    public final LinearLayout viewSendMedia;
    @NonNull
    public final TextView tvSendMessage;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mCallback3;
    @Nullable
    private MainActivity mActivity;
    /**
     * Bit 1 is a showMedia change, bit 2 is a new activity and bit 4 is the full initial or
     * invalidated bind. Guarded by synchronized(this) because setters and executeBindings may
     * race.
     */
    private long mDirtyFlags;

    public LayoutInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, used as local field 0 for showMedia.
        super(bindingComponent, root, 1);
        mDirtyFlags = -1L;
        // Six views are expected, and their indexes match the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etMessage = (EditText) bindings[4];
        this.etMessage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvSendMessage = (TextView) bindings[5];
        this.tvSendMessage.setTag(null);
        this.viewSendMedia = (LinearLayout) bindings[1];
        this.viewSendMedia.setTag(null);
        setRootTag(root);
        // The ids 1, 2, 3 and 4 passed here are the sourceId values switched on in the callback
        // methods, so renumbering one without the switch breaks that click or text route.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback3 = new OnTextChanged(this, 3);
        // Replaces the -1 set above with only bit 4, which still falls inside the 0x7 mask, so the
        // first executeBindings sets listeners and computes visibility.
        invalidateAll();
    }

    @NonNull
    public static LayoutInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_input, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_input, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only views inflated from this layout carry this tag; any other view, including one with
        // a null tag, throws instead of being bound.
        if (!("layout/layout_input_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutInputBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Any id other than 1 returns false, so the caller learns the variable does not belong
            // to this layout.
            setActivity((MainActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable MainActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Bit 2 alone recomputes visibility on the next bind but does not reattach listeners,
            // because that needs bit 4; the listeners read mActivity at click time anyway.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public MainActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the showMedia registration made in executeBindings; other slots report
                // no change.
                return onChangeActivityShowMedia((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActivityShowMedia(ObservableBoolean ActivityShowMedia, int fieldId) {
        // Only fieldId 0 marks bit 1 and returns true to request a rebind; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a change flagged during the bind is
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean ActivityShowMedia = null;
        MainActivity Activity = mActivity;
        boolean ActivityShowMediaGET = false;

        // Any of bits 1, 2 or 4 re-reads showMedia. If the activity or showMedia is null, the
        // value stays false.
        if ((dirtyFlags & 0x7) != 0) {

            if (Activity != null) {
                // read Activity.showMedia
                ActivityShowMedia = Activity.showMedia;
            }
            // Re-registers slot 0 on each pass so that it watches the current activity's
            // showMedia, for example after setActivity swaps activities.
            updateRegistration(0, ActivityShowMedia);


            if (ActivityShowMedia != null) {
                // read Activity.showMedia.get()
                ActivityShowMediaGET = ActivityShowMedia.get();
            }
        }
        // Listeners are attached only on a full bind (bit 4). For example, dirtyFlags 2 gives 2&4
        // == 0, so this block is skipped while visibility is still refreshed.
        if ((dirtyFlags & 4) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etMessage, (TextViewBindingAdapter.BeforeTextChanged) null, this.mCallback3,
                    (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.tvSendMessage.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x7) != 0) {
            // Runs under the same mask as the read above, so ActivityShowMediaGET is always
            // freshly computed here.
            this.viewSendMedia.setVisibility(BindingConversions.convertBooleanToVisibility(ActivityShowMediaGET));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 is the first
        // media view, 2 the second, and 4 the send text.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                MainActivity Activity = mActivity;
                // activity != null
                boolean ActivityJavaLangObjectNull = false;


                // mActivity is copied to a local first, so a concurrent setActivity(null) between
                // the check and the call cannot cause a null dereference; with no activity the
                // click does nothing.
                ActivityJavaLangObjectNull = (Activity) != (null);
                if (ActivityJavaLangObjectNull) {
                    Activity.pickPhoto();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                MainActivity Activity = mActivity;
                // activity != null
                boolean ActivityJavaLangObjectNull = false;


                ActivityJavaLangObjectNull = (Activity) != (null);
                if (ActivityJavaLangObjectNull) {
                    Activity.pickVideo();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity
                MainActivity Activity = mActivity;
                // activity != null
                boolean ActivityJavaLangObjectNull = false;


                ActivityJavaLangObjectNull = (Activity) != (null);
                if (ActivityJavaLangObjectNull) {
                    Activity.sendMessage();
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // activity
        MainActivity Activity = mActivity;
        // activity != null
        boolean ActivityJavaLangObjectNull = false;


        ActivityJavaLangObjectNull = (Activity) != (null);
        if (ActivityJavaLangObjectNull) {

            // Only the changed text is forwarded. The start, before and count arguments and the
            // sourceId are dropped because this binding has only one text callback, id 3.
            Activity.onMessageTextChanged(callbackArg_0);
        }
    }
}
