/*
 * Base fragment: setContentView inflates a layout, binds views with ButterKnife and calls the
 * initView hook, and onDestroyView unbinds them. The fragment is on the event bus from
 * onViewCreated to onDestroyView. Progress calls forward to the dialog shared through
 * BaseApplication, using the application context when the fragment has no activity, and every
 * startActivity from here suppresses the system transition.
 */
package com.gun0912.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gun0912.library.BaseApplication;
import com.gun0912.library.util.BaseUtil;
import com.gun0912.library.util.BusProvider;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class LibraryFragment extends RxFragment {

    /**
     * Set only by setContentView; stays null when a subclass builds its view another way, hence
     * the null check on unbind.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
    }


    protected View setContentView( int resId) {
        // Inflated with no parent; initView runs after binding so subclasses see bound fields.
        View view = LayoutInflater.from( getActivity()).inflate( resId, null);
        unbinder = ButterKnife.bind( this, view);
        initView( view);
        return view;
    }


    protected void initView( View view) {

    }


    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState);
        // Registered once the view exists and unregistered in onDestroyView, so a recreated view
        // registers again.
        BusProvider.getInstance().register( this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if( unbinder != null) {
            unbinder.unbind();
        }
        BusProvider.getInstance().unregister( this);

    }


    protected void toast( String message) {
        BaseUtil.toast( getActivity(), message);
    }


    protected void startActivityWithAnimation( Intent intent, View view) {

        Context context = getActivity();
        // A LibraryActivity host gets the growth animation's start position; any other host starts
        // the intent plainly.
        if( context instanceof LibraryActivity) {
            ((LibraryActivity) context).startActivityWithAnimation( intent, view);
        } else  {
            context.startActivity( intent);
        }
    }


    /**
     * No start position is passed; the transition is only suppressed by the startActivity
     * override.
     */
    public void startActivityWithAnimation( Activity activity, Class nextClass) {
        Intent intent = new Intent( activity, nextClass);
        startActivity( intent);
    }

    @Override
    public void startActivity( Intent intent) {
        super.startActivity( intent);
        // Zero transitions suppress the system animation on the host activity.
        getActivity().overridePendingTransition( 0, 0);
    }

    public void progressON() {

        Context context = getActivity();

        if( context == null) {
            // A detached fragment falls back to the application context, which progressON's
            // finishing check does not stop.
            context = BaseApplication.getInstance().getApplicationContext();
        }
        BaseApplication.getInstance().progressON( context);
    }

    public void progressON( String message) {

        Context context = getActivity();
        if( context == null) {
            context = BaseApplication.getInstance().getApplicationContext();
        }
        BaseApplication.getInstance().progressON( context, message, true);
    }

    public void progressON( String message, boolean isTimeout) {
        Context context = getActivity();
        if( context == null) {
            context = BaseApplication.getInstance().getApplicationContext();
        }

        BaseApplication.getInstance().progressON( context, message, isTimeout);
    }

    public void progressOFF() {
        BaseApplication.getInstance().progressOFF();
    }

    public void progressSET( String status) {
        BaseApplication.getInstance().progressSET( status);
    }

}
