/*
 * Base screen for the app: onCreate registers it on the event bus and with the activity manager
 * and locks portrait, while onDestroy undoes both, closes the shared progress dialog and frees a
 * Facebook interstitial. setContentView binds views, wires the toolbar and then calls the initView
 * hook. Progress calls forward to BaseApplication, and onResume records this screen as its
 * currentActivity and warns when no network is active. Subclasses that call setAnimation grow from
 * the Y position that startActivityWithAnimation put in the intent and, on back or home, slide
 * down before finishing.
 */
package com.gun0912.library.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.gun0912.library.BaseApplication;
import com.gun0912.library.R;
import com.gun0912.library.custom.CustomActivityManager;
import com.gun0912.library.util.BaseConstant;
import com.gun0912.library.util.BaseUtil;
import com.gun0912.library.util.BusProvider;
import com.gun0912.library.util.Dlog;
import com.gun0912.library.util.NetworkUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import gun0912.tedadhelper.front.OnFrontAdListener;
import gun0912.tedadhelper.front.TedAdFront;

public class LibraryActivity extends RxAppCompatActivity {

    /**
     * Taken once per instance at construction; onCreate adds this activity to it and onDestroy
     * removes it.
     */
    protected CustomActivityManager am = CustomActivityManager.getInstance();
    protected InterstitialAd admobFrontAD;
    /**
     * Assigned only from TedAdFront's onFacebookAdCreated callback; destroyed in onDestroy when
     * set.
     */
    protected com.facebook.ads.InterstitialAd facebookFrontAD;
    protected Toolbar toolbar;
    protected TextView tv_toolbar_title;
    protected int drawingStartLocation;
    /**
     * Set by setAnimation; together with isUseActivityAnimation it makes back and home run
     * finishDropDown instead of a plain finish.
     */
    private View view_root;
    protected boolean isUseActivityAnimation;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered first in onDestroy, so the bus holds
        // this activity for its whole life in between.
        BusProvider.getInstance().register( this);
        super.onCreate( savedInstanceState);
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        am.addActivity( this);
    }


    protected void showFrontAD( String facebookKey, String admobKey, final OnFrontAdListener onFrontAdListener) {
        showFrontAD( facebookKey, admobKey, 1, onFrontAdListener);
    }

    protected void showFrontAD( String facebookKey, String admobKey, int order, final OnFrontAdListener onFrontAdListener) {

        // The wrapper lets callers pass a null listener; four callbacks are forwarded only when
        // one is given, while the Facebook ad object is kept here instead.
        TedAdFront.showFrontAD( this, facebookKey, admobKey, order, new OnFrontAdListener() {
            @Override
            public void onDismissed( int adType) {
                if( onFrontAdListener != null) {
                    onFrontAdListener.onDismissed( adType);
                }
            }

            @Override
            public void onError( String errorMessage) {
                if( onFrontAdListener != null) {
                    onFrontAdListener.onError( errorMessage);
                }
            }

            @Override
            public void onLoaded( int adType) {
                if( onFrontAdListener != null) {
                    onFrontAdListener.onLoaded( adType);
                }
            }


            @Override
            public void onAdClicked( int adType) {
                if( onFrontAdListener != null) {
                    onFrontAdListener.onAdClicked( adType);
                }
            }

            @Override
            public void onFacebookAdCreated( com.facebook.ads.InterstitialAd tempFacebookFrontAD) {
                facebookFrontAD = tempFacebookFrontAD;
            }

        });


    }


    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister( this);
        super.onDestroy();
        // Removed after super.onDestroy; progressOFF then closes the dialog held by
        // BaseApplication, whichever screen opened it.
        am.removeActivity( this);
        progressOFF();

        if( facebookFrontAD != null) {
            facebookFrontAD.destroy();
        }

        Dlog.d( "");
    }


    public void progressOFF() {
        BaseApplication.getInstance().progressOFF();
    }

    @Override
    public void setContentView( int layoutResID) {
        Dlog.d( "");
        // Views must be inflated before ButterKnife binds them and before the toolbar lookup;
        // initView runs last so subclasses see bound views and a configured toolbar. Only this int
        // overload does this.
        super.setContentView( layoutResID);
        ButterKnife.bind( this);
        // May be null when the layout has no view with that id; setToolbar then does nothing.
        toolbar = findViewById( R.id.toolbar);
        setToolbar( toolbar);
        initView();
    }


    protected void initView() {

    }


    @Override
    public void setTitle( CharSequence title) {
        if( getSupportActionBar() != null) {
            if( tv_toolbar_title != null) {
                getSupportActionBar().setDisplayShowTitleEnabled( false);
                tv_toolbar_title.setText( title);
            } else {
                getSupportActionBar().setDisplayShowTitleEnabled( true);
                super.setTitle( title);
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Makes this screen the target of the timeout toast for any dialog opened while it is in
        // front.
        BaseApplication.getInstance().currentActivity = this;

        // Checked on every resume, so the warning repeats each time the screen comes back while
        // offline.
        if( !NetworkUtil.isNetworkActive( this)) {
            toast( getString( R.string.check_network), Toast.LENGTH_LONG);
        }
    }

    protected void toast( String message, int time) {
        BaseUtil.toast( this, message, time);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected void toast( String message) {
        BaseUtil.toast( this, message);
    }

    public void progressON() {
        BaseApplication.getInstance().progressON( this);
    }

    public void progressON( String message) {
        BaseApplication.getInstance().progressON( this, message, true);
    }

    public void progressON( String message, boolean isTimeout) {
        BaseApplication.getInstance().progressON( this, message, isTimeout);
    }

    public void progressSET( String status) {
        BaseApplication.getInstance().progressSET( status);
    }


    public void startActivityWithAnimation( Activity activity, View view, Class my_class) {
        Intent intent = new Intent( activity, my_class);
        startActivityWithAnimation( intent, view);
    }


    public void startActivityWithAnimation( Intent intent, View view) {
        // Stored in the extra that startIntroAnimation of the started screen reads as its growth
        // origin.
        int locationY = BaseUtil.getStartLocationY( view);
        Dlog.d( "locationY: " + locationY);
        intent.putExtra( BaseConstant.STATE_ARG_DRAWING_START_LOCATION, locationY);
        startActivity( intent);
        // Zero transitions suppress the system animation so only the started screen's own
        // animation shows.
        overridePendingTransition( 0, 0);
    }

    public void startActivityForResultWithAnimation( Intent intent, int requestCode) {
        startActivityForResultWithAnimation( intent, requestCode, null);
    }

    public void startActivityForResultWithAnimation( Intent intent, int requestCode, View view) {

        // Without a view no extra is set and the started screen grows from half the screen height.
        if( view != null) {
            int locationY = BaseUtil.getStartLocationY( view);
            intent.putExtra( BaseConstant.STATE_ARG_DRAWING_START_LOCATION, locationY);
        }

        startActivityForResult( intent, requestCode);
        overridePendingTransition( 0, 0);
    }

    protected void setAnimation( Bundle savedInstanceState, final View root) {
        isUseActivityAnimation = true;
        view_root = root;

        // Only a fresh start animates; after recreation, or without a root view, the
        // finishedAnimation hook runs at once.
        if( savedInstanceState == null && view_root != null) {
            view_root.getViewTreeObserver().addOnPreDrawListener( new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the animation starts once, on the first frame after layout
                    // when the toolbar height is known.
                    view_root.getViewTreeObserver().removeOnPreDrawListener( this);
                    startIntroAnimation( view_root);
                    return true;
                }
            });
        } else {
            finishedAnimation();
        }

    }



    private void startIntroAnimation( View view_root) {

        // Fallback origin, e.g. a 1920 px screen height gives 960.
        int defaultStartLocation = BaseUtil.getScreenHeight( this) / 2;
        int drawingStartLocation = getIntent().getIntExtra( BaseConstant.STATE_ARG_DRAWING_START_LOCATION, defaultStartLocation);

        if( toolbar != null) {
            // Elevation is removed while the root scales and restored from toolbar_elevation when
            // the animation ends.
            ViewCompat.setElevation( toolbar, 0);
        }

        // Starts at a tenth of full height and scales back to 1 over ACTIVITY_START_DURATION.
        view_root.setScaleY( 0.1f);

        int correction_y = 0;

        if( toolbar != null) {
            correction_y = toolbar.getHeight();
        }

        // Pivot is the origin minus toolbar height, e.g. origin 600 and toolbar 168 give pivot
        // 432.
        view_root.setPivotY( drawingStartLocation - correction_y);
        view_root.animate()
                .scaleY( 1)
                .setDuration( BaseConstant.ACTIVITY_START_DURATION)
                .setInterpolator( new AccelerateInterpolator())
                .setListener( new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd( Animator animation) {

                        if( toolbar != null) {
                            ViewCompat.setElevation( getToolbar(), getResources().getDimension( R.dimen.toolbar_elevation));
                        }

                        // Subclass hook, called only after the growth ends.
                        finishedAnimation();


                    }
                })
                .start();


    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    protected void setToolbar( Toolbar toolbar) {
        if( toolbar != null) {
            tv_toolbar_title = toolbar.findViewById( R.id.tv_toolbar_title);
            setSupportActionBar( toolbar);
            if( getSupportActionBar() != null) {
                // Shows the up arrow, whose clicks arrive as android.R.id.home in
                // onOptionsItemSelected.
                getSupportActionBar().setDisplayHomeAsUpEnabled( true);
                getSupportActionBar().setHomeButtonEnabled( true);
            }
        }
    }

    /**
     * Empty hook for subclasses; called when the intro animation ends or, when there is none,
     * straight from setAnimation.
     */
    protected void finishedAnimation() {
    }


    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        boolean result;
        // Home is consumed here and returns true; every other item goes to the superclass.
        switch( item.getItemId()) {
            case android.R.id.home:
                if( isUseActivityAnimation && view_root != null) {
                    finishDropDown();
                } else {
                    finish();
                }
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected( item);
                break;
        }
        return result;
    }

    public void finishDropDown() {

        // No root view: finish at once with no transition.
        if( view_root == null) {
            finish();
            overridePendingTransition( 0, 0);
        } else {
            // Keyboard is hidden first so it does not stay over the sliding content.
            hideSoftKeyboard();
            if( toolbar != null) {
                ViewCompat.setElevation( toolbar, 0);
            }
            // Slides the root down by one screen height over ACTIVITY_FINISH_DURATION, then
            // finishes with no system transition.
            view_root.animate()
                    .translationY( BaseUtil.getScreenHeight( this))
                    .setDuration( BaseConstant.ACTIVITY_FINISH_DURATION)
                    .setListener( new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd( Animator animation) {
                            finish();
                            overridePendingTransition( 0, 0);
                        }
                    }).start();
        }


    }


    public void hideSoftKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from.
        if( getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow( getCurrentFocus().getWindowToken(), 0);
        }
    }


    @Override
    public void onBackPressed() {
        if( isUseActivityAnimation && view_root != null) {
            finishDropDown();
        } else {
            super.onBackPressed();
        }
    }


    protected boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable( this);
        if( code == ConnectionResult.SUCCESS) {
            return true;
        } else {
            // Shows the Play services error dialog for the returned code, with request code 0, and
            // reports false.
            api.getErrorDialog( this, code, 0).show();
            return false;
        }
    }

}
