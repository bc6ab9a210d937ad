package com.gun0912.library.base.bind;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;

import com.gun0912.library.base.LibraryActivity;

/**
 * Activity twin of BindFragment: the layout of getLayoutId is set and bound in onCreate.
 */
public abstract class BindActivity<B extends ViewDataBinding> extends LibraryActivity {
    protected B binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @LayoutRes
    protected abstract int getLayoutId();

}
