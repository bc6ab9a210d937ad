/*
 * Lets the user type a message or pick a photo or video from the gallery, then hands it to one
 * fixed target app through an ACTION_SEND intent. Every send goes through sendToApp, which first
 * checks with isExist that the target package is installed and offers a Play Store dialog if it is
 * not. It then shows a full-screen ad and launches the intent once that ad is dismissed or fails.
 * A layout listener flips the bound showMedia flag to hide the media buttons while the soft
 * keyboard is open. Facebook ad objects captured from callbacks are destroyed in onDestroy.
 */
package com.gun0912.multimessage;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.ObservableBoolean;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.gun0912.library.base.bind.BindActivity;
import com.gun0912.library.custom.CustomActivityManager;
import com.gun0912.library.util.AppUtil;
import com.gun0912.library.util.Dlog;
import com.gun0912.library.util.RemoteConfigUtil;
import com.gun0912.multimessage.databinding.ActivityMainBinding;
import com.gun0912.tedonactivityresult.TedOnActivityResult;

import gun0912.ted.tedadmobdialog.OnBackPressListener;
import gun0912.ted.tedadmobdialog.TedAdmobDialog;
import gun0912.tedadhelper.banner.OnBannerAdListener;
import gun0912.tedadhelper.banner.TedAdBanner;
import gun0912.tedadhelper.front.OnFrontAdListener;
import gun0912.tedadhelper.front.TedAdFront;

public class MainActivity extends BindActivity<ActivityMainBinding> {


    private enum MediaType {
        PHOTO, VIDEO
    }

    /**
     * Set only by the keyboard listener; the layout reaches it through binding.setActivity(this).
     */
    public final ObservableBoolean showMedia = new ObservableBoolean();
    private TedAdmobDialog tedAdmobDialog;
    /**
     * Filled only when the banner helper reports creating a Facebook banner, so onDestroy can
     * destroy it; otherwise it stays null.
     */
    AdView facebookBanner;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        // The splash screen opens on top at once, shows its own ad and finishes, while this
        // activity keeps setting up underneath.
        startActivity( new Intent( MainActivity.this, SplashActivity.class ) );

        showMedia.set(true);
        setKeyboardListener();

        binding.setActivity(this);

        setBanner();
        setBackPressDialog();
    }

    private void setBanner() {
        // The priority list is read from remote config under the banner key and passed along with
        // both the Facebook and AdMob unit ids.
        Integer[] adPriorityList = RemoteConfigUtil.getAdPriorityFromRemoteConfig(
                RemoteConfigUtil.AD_PRIORITY_BANNER);
        TedAdBanner.showBanner(binding.bannerContainer,
                               getString(R.string.facebook_banner_id),
                               getString(R.string.admob_banner_id),
                               adPriorityList,
                               new OnBannerAdListener() {
                                   @Override
                                   public void onError(final String errorMessage) {
                                       Dlog.e(errorMessage);
                                   }

                                   @Override
                                   public void onLoaded(final int adType) {
                                       Dlog.d("adType: " + adType);
                                   }

                                   @Override
                                   public void onAdClicked(final int adType) {

                                   }

                                   @Override
                                   public void onFacebookAdCreated(final AdView facebookBanner) {
                                       MainActivity.this.facebookBanner = facebookBanner;
                                   }

                               });
    }

    private void setKeyboardListener() {

        // Runs on every layout pass. If the root view is 2000 px tall and the visible frame ends
        // at 1200, the difference of 800 exceeds 300 (15%), so the keyboard counts as open and the
        // media buttons are hidden.
        binding.viewRoot.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            binding.viewRoot.getWindowVisibleDisplayFrame( r );
            int heightDiff = binding.viewRoot.getRootView().getHeight() - r.bottom;
            Dlog.d( "keypadHeight: " + heightDiff );
            Dlog.d( "screenHeight * 0.15: " + binding.viewRoot.getRootView().getHeight() * 0.15 );

            if( heightDiff > binding.viewRoot.getRootView().getHeight() * 0.15 ) {
                //soft key pad on
                showMedia.set(false);
            } else {
                //soft key pad off
                showMedia.set(true);
            }

        });
    }

    public void pickPhoto() {
        loadMedia( MediaType.PHOTO );
    }

    public void loadMedia(final MediaType mediaType) {

        // The target app is checked before the picker opens, so the user never picks media for an
        // app that is absent; isExist shows the install dialog itself.
        if( !isExist() )
            return;

        Uri uri;
        String type;

        switch( mediaType ) {
            case PHOTO:
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                type = "image/*";
                break;
            case VIDEO:
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                type = "video/*";
                break;
            default:
                return;

        }

        Intent intent = new Intent( Intent.ACTION_PICK, uri );
        // Setting data and type together makes the picker filter by MIME type; the URI is the same
        // one passed to the constructor.
        intent.setDataAndType( uri, type );

        // A null result means no installed app can handle the pick, so a toast is shown instead of
        // risking ActivityNotFoundException.
        if( intent.resolveActivity( getPackageManager() ) == null ) {
            toast( getString( R.string.error_gallery_open ) );
        } else {
            TedOnActivityResult.with( MainActivity.this )
                               .setIntent( intent )
                               .setListener( ( resultCode, data ) -> {

                                   // A cancelled pick, or one that returns no data, ends silently.
                                   if( resultCode != RESULT_OK || data == null )
                                       return;

                                   Uri resultUri = data.getData();

                                   sendMedia( mediaType, resultUri );

                               } )
                               .startActivityForResult();

        }

    }

    private void sendMedia(final MediaType mediaType, final Uri resultUri) {

        if( resultUri == null )
            return;

        String type;
        switch( mediaType ) {

            case PHOTO:
                type = "image/*";
                break;
            case VIDEO:
                type = "video/*";
                break;
            default:
                return;

        }

        Intent intent = new Intent( Intent.ACTION_SEND );
        intent.setType( type );
        intent.putExtra( Intent.EXTRA_STREAM, resultUri );
        // sendToApp checks isExist again, so a target app removed while the user was picking is
        // still caught.
        sendToApp( intent );

    }

    private void sendToApp(final Intent intent) {

        if( !isExist() )
            return;

        // Restricting the intent to the target package sends it straight there, with no chooser.
        intent.setPackage( getString( R.string.target_package_name ) );

        // Progress stays on while the ad loads; onLoaded or onError turns it off.
        progressON();

        Integer[] adPriorityList = RemoteConfigUtil.getAdPriorityFromRemoteConfig(
                RemoteConfigUtil.AD_PRIORITY_SPLASH);


        // The send intent starts only from onDismissed or onError, so the ad always comes first.
        // Failures from startActivity are logged rather than thrown.
        TedAdFront.showFrontAD(this,
                               getString(R.string.facebook_front_id),
                               getString(R.string.admob_front_id),
                               adPriorityList,
                               new OnFrontAdListener() {
                                   @Override
                                   public void onDismissed(final int adType) {
                                       try {
                                           startActivity( intent );
                                       } catch( Exception e ) {
                                           Dlog.e( e.toString() );
                                       }

                                   }

                                   @Override
                                   public void onError(final String errorMessage) {
                                       progressOFF();
                                       try {
                                           startActivity( intent );
                                       } catch( Exception e ) {
                                           Dlog.e( e.toString() );
                                       }
                                   }

                                   @Override
                                   public void onLoaded(final int adType) {
                                       progressOFF();
                                   }

                                   @Override
                                   public void onAdClicked(final int adType) {

                                   }

                                   @Override
                                   public void onFacebookAdCreated(final InterstitialAd tempFacebookFrontAD) {
                                       // Kept so onDestroy can destroy the interstitial.
                                       facebookFrontAD = tempFacebookFrontAD;
                                   }
                               });



    }


    /**
     * Returns whether the target package is installed. When it is not, it also shows the install
     * dialog, so callers only need to return on false.
     */
    boolean isExist() {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo( getString( R.string.target_package_name ), 0 );
            app_installed = true;
        } catch( PackageManager.NameNotFoundException e ) {
            app_installed = false;

            // Inserts the target app's name into the need_install_app format string.
            String message = String.format( getString( R.string.need_install_app ), getString( R.string.target_app_name ) );

            new AlertDialog.Builder( this )
                    .setMessage( message )
                    .setPositiveButton( R.string.go_to_install, ( dialog, whichButton ) -> {
                        AppUtil.openPlayStore( MainActivity.this, getString( R.string.target_package_name ) );

                    } )
                    .create()
                    .show();

        }

        return app_installed;
    }

    public void pickVideo() {
        loadMedia( MediaType.VIDEO );
    }

    public void onMessageTextChanged(CharSequence text) {
        // The send button is enabled for any non-empty text; whitespace such as "  " still enables
        // it, because TextUtils.isEmpty checks only length.
        binding.includeInput.tvSendMessage.setEnabled( !TextUtils.isEmpty( text.toString() ) );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    public void sendMessage() {
        sendMessage( binding.includeInput.etMessage.getText().toString() );
    }

    private void sendMessage(final String message) {

        // Plain text goes through the same sendToApp path as media, so it gets the same install
        // check and ad.
        Intent intent = new Intent( Intent.ACTION_SEND );
        intent.setType( "text/plain" );
        intent.putExtra( Intent.EXTRA_TEXT, message );
        sendToApp( intent );

    }

    @Override
    protected void onDestroy() {
        // Both ad references may still be null if their creation callbacks never fired.
        if( facebookBanner != null ) {
            facebookBanner.destroy();
        }

        if( facebookFrontAD != null ) {
            facebookFrontAD.destroy();
        }
        super.onDestroy();
    }

    private void setBackPressDialog() {
        tedAdmobDialog = new TedAdmobDialog.Builder(this,
                                                    2,
                                                    getString(R.string.admob_backpress_id))
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onReviewClick() {

                    }

                    @Override
                    public void onFinish() {
                        // Quitting from the dialog closes every activity tracked by the manager,
                        // not just this one.
                        CustomActivityManager.getInstance().finishAllActivity();
                    }

                    @Override
                    public void onAdShow() {
                        // After the dialog shows its native ad, another one is requested for the
                        // next back press.
                        tedAdmobDialog.loadNative();
                    }
                })
                .create();
        tedAdmobDialog.loadNative();
    }


    @Override
    public void onBackPressed() {
        // Back press never finishes the activity directly; leaving happens only through the
        // dialog's onFinish.
        tedAdmobDialog.show();
    }

}
