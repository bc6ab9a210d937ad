/*
 * Base fragment whose view comes from data binding. onCreateView inflates the layout whose id the
 * subclass supplies and keeps the generated binding in a protected field, so subclasses can use it
 * once onCreateView has run. Toasts are shown through BaseUtil on the host activity.
 */
package com.gun0912.library.base.bind;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gun0912.library.base.LibraryFragment;
import com.gun0912.library.util.BaseUtil;

public abstract class BindFragment<B extends ViewDataBinding> extends LibraryFragment {
    protected B binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(container);
    }

    @LayoutRes
    protected abstract int getLayoutId();


    @Nullable
    public View setContentView(ViewGroup container) {
        // The binding is inflated against the container without attaching to it (false), because
        // the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    protected void toast(String msg) {
        BaseUtil.toast(getActivity(), msg);
    }

}
