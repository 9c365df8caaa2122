/*
 * Android activity that hosts the libGDX game and acts as its platform side. onCreate passes this
 * one object into all eight BottleFlip constructor slots, so every ad, share, rate, toast,
 * connectivity and leaderboard call the game makes lands back here. Activity lifecycle callbacks,
 * touch events, the back button and sign-in results are forwarded to CoreUtility. When CoreUtility
 * does not take a back press, a quit dialog offers exit, cancel or a store page of more games.
 */
package com.garranex.flipbottles;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication implements IActionResolver, IAdsController, IChartboost, IRate, IShare, IToast, IWifiDataConnection, ILeaderBoard {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Accelerometer and compass are switched off in the backend config, so libGDX does not
        // register listeners for those sensors.
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        // The constructor reads its arguments as ads, toast, share, rate, action resolver,
        // Chartboost, connectivity and leaderboard. Since every slot is this activity, the methods
        // below are exactly what the game reaches.
        BottleFlip bottleFlip = new BottleFlip(this, this, this, this, this, this,
                this, this);

        initialize(bottleFlip, config);
        // CoreUtility.init runs only after initialize has set up the libGDX backend for this
        // activity.
        CoreUtility.init(this);
    }

    // ILeaderBoard

    public void submitHighestScore(final int score) {
        // The score is passed on to CoreUtility as given; no comparison with an earlier best is
        // made here.
        CoreUtility.submitGamesServicesScore(score);
    }

    // end

    @Override protected void onDestroy() {
        // Teardown mirrors setup. CoreUtility hears about destroy, stop and pause before the
        // superclass handles them, and about start and resume after it.
        CoreUtility.cbOnDestroy(this);
        super.onDestroy();
    }

    @Override protected void onStart() {
        super.onStart();
        CoreUtility.onStart(this);
    }

    @Override protected void onStop() {
        CoreUtility.onStop(this);
        super.onStop();
    }

    @Override protected void onResume() {
        super.onResume();
        CoreUtility.cbOnResume(this);
    }

    @Override protected void onPause() {
        CoreUtility.cbOnPause(this);
        super.onPause();
    }

    @Override public void onBackPressed() {
        // cbOnBackPressed returning true means the press was handled elsewhere. Otherwise the quit
        // dialog opens. super.onBackPressed is never called, so the back key alone never closes
        // the activity.
        if (!CoreUtility.cbOnBackPressed()) {
            showQuitDialog(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches CoreUtility before normal dispatch. The return value comes only from
        // super, so CoreUtility cannot consume an event.
        CoreUtility.handleMotionEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super sees every result first. Only the sign-in request code is handled below, and other
        // request codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the Games Services sign-in flow
        if (requestCode == CoreUtility.REQUEST_CODE_SIGN_IN) {
            // The code must match the one used to start the sign-in flow. Any result other than
            // RESULT_OK is reported as an error.
            if (resultCode == Activity.RESULT_OK) {
                CoreUtility.connectGamesServices();
            }
            else {
                // The error shown uses the app's own string resource, together with the raw
                // request and result codes.
                CoreUtility.showActivityResultError(this, requestCode, resultCode,
                        getString(R.string.signin_other_error));
            }
        }
    }

    @Override public void getLeaderboardGPGS() {

    }

    @Override
    public void submitScore(int highscore) {

    }

    @Override
    public void signIn() {

    }

    @Override
    public void showLeaderBoard() {
        CoreUtility.showGamesServicesLeaderBoard();

    }

    @Override public void logInfo(String msg) {
        CoreUtility.log(msg);
    }

    @Override
    public boolean isSignedIn() {
        return true;
    }

    @Override
    public void onStarted() {

    }

    @Override public void hideBannerAd() {

    }

    @Override public boolean isDataConnected() {
        return true;
    }

    @Override
    public boolean isWifiConnected() {
        return true;
    }

    @Override public void showBannerAd() {

    }

    @Override public void onCbBackPressed() {

    }

    @Override public void onCbDestroy() {

    }

    @Override public void onCbPause() {

    }

    @Override public void onCbResume() {

    }

    @Override public void onCbStart() {

    }

    @Override public void onCbStop() {

    }

    @Override public void runVidAd() {

    }

    @Override public void showInterstitial() {
        CoreUtility.showInterstitialAd();
    }

    @Override
    public void rateApp() {
        // Rate and share hand this activity to CoreUtility as the context for their dialogs, while
        // the interstitial call passes nothing.
        CoreUtility.showRateDialog(this);
    }

    @Override
    public void shareApp() {
        CoreUtility.showShareDialog(this);
    }


    // stubs
    @Override
    public void adToast() {

    }

    @Override
    public void comingSoonToast() {

    }

    @Override
    public void rateToast() {

    }

    @Override
    public void screenshotToast() {

    }


    @Override public boolean checkData() {
        return true;
    }

    @Override
    public boolean checkWifi() {
        return true;
    }

    @Override public void shareImage(String fileName) {

    }

    // Quit dialog //
    private static void showQuitDialog(final Activity activity) {
        AlertDialog.Builder builder;
        // From API 11 on, the dialog is themed with Holo light through a ContextThemeWrapper;
        // older devices get the activity's own theme.
        if (Build.VERSION.SDK_INT >= 11) {
            builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog));
        }
        else {
            builder = new AlertDialog.Builder(activity);
        }
        builder.setTitle("Would you like to exit?");

        // When CoreUtility supplies a native ad view, it becomes the dialog body. On null, the
        // dialog shows only the title and buttons.
        View contentView = CoreUtility.getAdMobNativeAdView();
        if (contentView != null) {
            builder.setView(contentView);
        }


        // Exit the game when 'Yes' button is clicked.
        builder.setPositiveButton(activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                // Exit is requested through the libGDX application object rather than by finishing
                // the activity directly.
                Gdx.app.exit();
            }
        });

        builder.setNegativeButton(activity.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                // Just close the dialog.
            }
        });

        builder.setNeutralButton(activity.getString(R.string.more_games), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                showMoreGames(activity);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        // The window layout is set after show(), once the dialog's window exists. Width fills the
        // screen and height wraps the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title view is looked up by the platform's "alertTitle" id name at runtime. If the
        // theme has no such view, the result is null and centring is skipped.
        TextView alertTitle = (TextView) dialog.findViewById(activity.getResources().getIdentifier("alertTitle", "id", "android"));
        if (alertTitle != null) {
            alertTitle.setGravity(Gravity.CENTER);
        }
    }

    private static void showMoreGames(Context context) {
        try {
            // The market: scheme opens the store app. If no activity handles it,
            // ActivityNotFoundException switches to the same listing over https. An exception from
            // that second start propagates to the click handler.
            Uri uri = Uri.parse("market://search?q=pub:Example+Games");
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Games");
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

}
