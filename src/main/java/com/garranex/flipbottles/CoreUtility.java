/*
 * Runs the game's ads, analytics and Google Play Games support as static helpers that the activity
 * calls through its lifecycle. init must run first: it creates the Handler, Random, container
 * sizes and the bottom ad container, which are shared by nearly every other method. It also loads
 * several banner networks into that container, hidden below the screen edge. Load callbacks set
 * shared readiness flags, and showAdWithPriority, showToast and handleMotionEvent read them.
 * Delayed runnables then slide the container in and out on a repeating cycle. onStart and onStop
 * reattach the container, pair the analytics sessions, connect or disconnect the games client and
 * dismiss the sign-in dialog.
 */
package com.garranex.flipbottles;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.chartboost.sdk.Chartboost;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;
import com.millennialmedia.android.RequestListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.TimeZone;

public class CoreUtility
{
    private final static int MAX_TICKER = 5;
    /**
     * Caps the dismiss-hint toasts for the whole process, because init resets smAdShowCount but
     * never smToastShowCount.
     */
    private final static int MAX_TOAST_SHOW_COUNT = 3;
    /**
     * Reload periods in milliseconds for the self-reposting Amazon and Millennial Media runnables:
     * 50 s and 60 s.
     */
    private final static int AMAZON_AD_REFRESH_RATE = 50000;
    private final static int MM_AD_REFRESH_RATE = 60000;

    /**
     * Indexes into smIsAdEnabledArray and smIsAdReadyArray; AD_NUMBER is the length of both arrays
     * and the loop bound in showRandomAd.
     */
    private final static int AD_INDEX_AMAZON = 0;
    private final static int AD_INDEX_MM = 1;
    private final static int AD_INDEX_ADMOB = 2;
    private final static int AD_INDEX_MOPUB = 3;
    private final static int AD_NUMBER = 4;

    /**
     * The activity given to init; it supplies resource strings, startActivityForResult, dialogs
     * and runOnUiThread for later calls.
     */
    private static Activity smMainActivity = null;
    private static CoreUtility smInstance = null;
    /**
     * Both MoPub banners are destroyed and nulled in cbOnDestroy.
     */
    private static MoPubView smMoPubAdView = null;
    private static MoPubView smMoPubAdView2 = null;
    /**
     * Set by init's date check on every init; it gates interstitials, the native ad getter, the
     * Unity and Chartboost calls and the first reveal timer.
     */
    private static boolean smShowAd = false;
    /**
     * Counts showInterstitialAd calls since the last init; every fourth one triggers an
     * interstitial.
     */
    private static int smAdShowCount = 0;
    /**
     * Negative bottom margin of twice the container height, which pushes the whole container below
     * the bottom edge of the content frame.
     */
    private static int smInvisibleMargin;
    /**
     * Negative top margin of one container height, which parks each banner above the container's
     * top edge; showAdWithPriority sets it to 0 to drop one banner into view.
     */
    private static int smBannerInvisibleMargin;
    private static int smAdContainerWidth = 0;
    private static int smAdContainerHeight = 0;
    private static int smToastShowCount = 0;

    private static FrameLayout smAdContainer = null;
    private static AdLayout smAmazonAdView = null;
    private static MMAdView smMMAdView = null;
    private static com.google.android.gms.ads.AdView smAdMobAdView = null;
    private static InterstitialAd smAdMobInterstitial = null;
    private static com.google.android.gms.ads.NativeExpressAdView smAdMobNativeAdView = null;
    /**
     * Created in init on the calling thread's Looper; every delayed show, hide, refresh and
     * connect runnable is posted here.
     */
    private static Handler smHandler = null;
    private static Random smRandom = null;
    private static Runnable smAmazonRunnable = null;
    private static Runnable smMMAdRunnable = null;
    private static Runnable smConnectRunnable = null;
    private static boolean[] smIsAdEnabledArray = {true, true, true, true};
    /**
     * Set true by a network's load callback and false by its failure callback; showing an ad
     * leaves the flag unchanged.
     */
    private static boolean[] smIsAdReadyArray = {false, false, false, false};
    /**
     * Application context, so Toasts do not hold a reference to an activity.
     */
    private static Context smAppContext = null;

    //WhenToShowToast
    private static boolean smIsAdViewShowed = false;
    /**
     * smIsAdViewShowed and this flag must both be true for the hint toast to appear: the container
     * holds a lowered banner and the activity is between onStart and onStop.
     */
    private static boolean smIsActivityShowed = false;

    // Request code used to invoke sign in user interactions.
    public static final int REQUEST_CODE_RESOLVE = 5000;
    public static final int REQUEST_CODE_UNUSED = 5001;
    /**
     * REQUEST_CODE_SIGN_IN is passed to startResolutionForResult when the user accepts the login
     * dialog, so the activity's onActivityResult receives it.
     */
    public static final int REQUEST_CODE_SIGN_IN = 5002;

    /**
     * Built only by initGamesServices, and only when the API check passes; the methods that use it
     * are gated by the same API-level test, so they touch it only where it was built.
     */
    private static GoogleApiClient googleApiClient = null;

    /**
     * Holds the login dialog so that onStop can dismiss it and leave nothing attached to a stopped
     * activity.
     */
    private static Dialog currentDialog = null;

    /**
     * True from init until the first gamesServicesOnStart, which uses it to choose the longer
     * first connect delay.
     */
    private static boolean isActivityOnCreate = false;

    /**
     * Written only through setIsActivityOnStartFlag.
     */
    private static boolean isActivityOnStart = false;

    public static void cbOnResume(Activity context)
    {
        if (smShowAd)
        {

        }
    }

    public static void cbOnPause(Activity context)
    {
        if (smShowAd)
        {

        }
    }

    /**
     * Called first from onStart.
     */
    public static void cbOnStart(Activity context)
    {
        if (smShowAd)
        {

        }
    }

    /**
     * Called first from onStop.
     */
    public static void cbOnStop(Activity context)
    {
        if (smShowAd)
        {

        }
    }

    /**
     * Releases both MoPub banners and stops the Amazon reload chain. smHandler is dereferenced, so
     * init must have run before this is called.
     */
    public static void cbOnDestroy(Activity context)
    {
        if (smMoPubAdView != null)
        {
            smMoPubAdView.destroy();
            smMoPubAdView = null;
        }

        if (smMoPubAdView2 != null)
        {
            smMoPubAdView2.destroy();
            smMoPubAdView2 = null;
        }

        // Ends the Amazon refresh chain, which would otherwise keep this activity and reload ads
        // after it is gone; the next init starts a new one.
        smHandler.removeCallbacks(smAmazonRunnable);

        if (smShowAd)
        {

        }
    }

    /**
     * Nothing in the body changes result, so this returns false.
     */
    public static boolean cbOnBackPressed()
    {
        boolean result = false;
        if (smShowAd)
        {

        }

        return result;
    }

    /**
     * Starts the Chartboost SDK and forwards the activity's onCreate to it; it needs an Activity
     * rather than a plain Context.
     */
    private static void initChartboost(Activity context)
    {
        String appId = "YOUR_CHARTBOOST_APP_ID";
        String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
        Chartboost.startWithAppId(context, appId, appSignature);
        Chartboost.onCreate(context);
    }


    public static boolean isAdFeatureEnabled()
    {
        return smShowAd;
    }

    /**
     * Turns off Flurry's logging and initialises it with the application context, only on API
     * level 10 and above.
     */
    private static void initFlurry(Context activity)
    {
        if (isFlurryAvailable())
        {
            FlurryAgent.setLogEnabled(false);
            FlurryAgent.init(activity, "YOUR_FLURRY_API_KEY");
        }
    }

    /**
     * Paired with endFlurrySession; onStart and onStop call them so each visible period is one
     * session.
     */
    public static void startFlurrySession(Context context)
    {
        if (isFlurryAvailable())
        {
            FlurryAgent.onStartSession(context);
        }
    }

    public static void endFlurrySession(Context context)
    {
        if (isFlurryAvailable())
        {
            FlurryAgent.onEndSession(context);
        }
    }

    /**
     * The same API-level-10 test appears in isGameCircleAvailable and isGamesServicesAvailable;
     * the three must agree for the games client null checks to hold.
     */
    private static boolean isFlurryAvailable()
    {
        return android.os.Build.VERSION.SDK_INT >= 10;//API Level >= Gingerbread(2.3)
    }

    /**
     * Adds two MoPub banners to the container, each sized to the container. addView gives each
     * view FrameLayout.LayoutParams, which is what makes the cast work. The first is parked one
     * container height above the container's top edge and the second two heights above, so both
     * are out of sight. Only the first banner's listener updates the MoPub readiness flag.
     */
    private static void initMoPubAd(Activity activity)
    {
        smMoPubAdView = new MoPubView(activity);
        smMoPubAdView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
        smAdContainer.addView(smMoPubAdView);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) smMoPubAdView.getLayoutParams();
        if (layoutParams != null)
        {
            layoutParams.width = smAdContainerWidth;
            layoutParams.height = smAdContainerHeight;
            layoutParams.topMargin = smBannerInvisibleMargin;
            smMoPubAdView.setLayoutParams(layoutParams);
        }

        smMoPubAdView.setBannerAdListener(new MoPubView.BannerAdListener()
        {
            @Override
            public void onBannerLoaded(MoPubView moPubView)
            {
                smIsAdReadyArray[AD_INDEX_MOPUB] = true;
            }

            @Override
            public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode)
            {
                smIsAdReadyArray[AD_INDEX_MOPUB] = false;
            }

            @Override
            public void onBannerClicked(MoPubView moPubView)
            {

            }

            @Override
            public void onBannerExpanded(MoPubView moPubView)
            {

            }

            @Override
            public void onBannerCollapsed(MoPubView moPubView)
            {

            }
        });
        smMoPubAdView.loadAd();

        smMoPubAdView2 = new MoPubView(activity);
        smMoPubAdView2.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID_2");
        smAdContainer.addView(smMoPubAdView2);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) smMoPubAdView2.getLayoutParams();
        if (layoutParams2 != null)
        {
            layoutParams2.width = smAdContainerWidth;
            layoutParams2.height = smAdContainerHeight;
            layoutParams2.topMargin = smBannerInvisibleMargin*2;
            smMoPubAdView2.setLayoutParams(layoutParams2);
        }
        smMoPubAdView2.loadAd();
    }

    /**
     * The container is created once, inside init's activity. When onStart runs for an activity
     * whose content frame differs, it is moved there so the banners follow the visible screen. It
     * must already have a parent, because it is removed from that parent first.
     */
    public static void switchAdViewContainer(Activity activity)
    {
        FrameLayout contentLayout = (FrameLayout)activity.findViewById(android.R.id.content);
        if (smAdContainer != null && contentLayout != null)
        {
            FrameLayout oldContentLayout = (FrameLayout) smAdContainer.getParent();
            if (contentLayout != oldContentLayout)
            {
                oldContentLayout.removeView(smAdContainer);
                contentLayout.addView(smAdContainer);
            }
        }
    }

    /**
     * Formats with String.format, so a format string that does not match args throws, and logs at
     * error level under a fixed tag.
     */
    public static void log(String format, Object... args)
    {
        Log.e("tag", String.format(format, args));
    }

    /**
     * Does nothing before init sets smAppContext. Like any Toast, it must be called on a thread
     * with a Looper.
     */
    public static void logWithToast(String format, Object... args)
    {
        String content = String.format(format, args);
        if (smAppContext != null)
        {
            Toast.makeText(smAppContext, content, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Produces the same output as prettyLog.
     */
    public static void logWithTag(String tag, String text)
    {
        Log.e("tag", tag + ", " + text);
    }

    public static void prettyLog(String tag, String text)
    {
        Log.e("tag", tag + ", " + text);
    }


    public static boolean isAdvancedFunctionAvailable()
    {
        return isAdFeatureEnabled();
    }


    /**
     * Sets the app key before creating the AdLayout, then sizes and parks the banner like the
     * other networks. The runnable is stored in a field before its first post so that cbOnDestroy
     * can remove it.
     */
    private static void initAmazonAd(Activity context)
    {
        AdRegistration.setAppKey("YOUR_AMAZON_APP_KEY");
        smAmazonAdView = new AdLayout(context);
        smAdContainer.addView(smAmazonAdView);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) smAmazonAdView.getLayoutParams();
        if (layoutParams != null)
        {
            layoutParams.width = smAdContainerWidth;
            layoutParams.height = smAdContainerHeight;
            layoutParams.topMargin = smBannerInvisibleMargin;
            smAmazonAdView.setLayoutParams(layoutParams);
        }

        smAmazonAdView.setListener(new AdListener()
        {
            @Override
            public void onAdLoaded(Ad ad, AdProperties adProperties)
            {
                smIsAdReadyArray[AD_INDEX_AMAZON] = true;
            }

            @Override
            public void onAdFailedToLoad(Ad ad, AdError adError)
            {
                smIsAdReadyArray[AD_INDEX_AMAZON] = false;
            }

            @Override
            public void onAdExpanded(Ad ad)
            {

            }

            @Override
            public void onAdCollapsed(Ad ad)
            {

            }

            @Override
            public void onAdDismissed(Ad ad)
            {

            }
        });

        // The runnable reposts itself, so after the first post Amazon reloads every
        // AMAZON_AD_REFRESH_RATE ms (50 s) until cbOnDestroy removes the callback.
        smAmazonRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                smAmazonAdView.loadAd();
                smHandler.postDelayed(this, AMAZON_AD_REFRESH_RATE);
            }
        };

        // One load happens now; the posted runnable does each later reload.
        smAmazonAdView.loadAd();
        smHandler.postDelayed(smAmazonRunnable, AMAZON_AD_REFRESH_RATE);
    }

    private static boolean isGameCircleAvailable()
    {
        return android.os.Build.VERSION.SDK_INT >= 10;//API Level >= Gingerbread(2.3)
    }

    private static boolean isGamesServicesAvailable()
    {
        return android.os.Build.VERSION.SDK_INT >= 10;//API Level >= Gingerbread(2.3)
    }

    /**
     * Returns early below API level 10 and otherwise does nothing.
     */
    private static void initGameCircle(Activity context)
    {
        if (!isGameCircleAvailable())
        {
            return;
        }

    }

    /**
     * Returns true whatever the state, unlike isGamesServicesConnected.
     */
    public static boolean isGameCircleConnected()
    {
        return true;
    }

    /**
     * The API test short-circuits first, so googleApiClient is only dereferenced where
     * initGamesServices built it.
     */
    public static boolean isGamesServicesConnected()
    {
        return isGamesServicesAvailable() && googleApiClient.isConnected();
    }



    /**
     * The first start after init waits 6000 ms before connecting, and each later start waits 500
     * ms. For example, init then onStart connects after 6 s, and a later onStop and onStart
     * connects after 0.5 s. The flag is cleared here, so the long delay happens once per init.
     */
    public static void gamesServicesOnStart()
    {
        if (isGamesServicesAvailable())
        {
            if (isActivityOnCreate)
            {
                isActivityOnCreate = false;
                connectGamesServicesAfterDelay(6000);
            }
            else
            {
                connectGamesServicesAfterDelay(500);
            }
        }
    }

    public static void gameServicesOnStop()
    {
        if (isGamesServicesAvailable())
        {
            // A connect still pending from onStart is dropped, so the hidden activity stays
            // disconnected.
            smHandler.removeCallbacks(smConnectRunnable);
            // Disconnects on every stop; the next onStart schedules a fresh connect.
            googleApiClient.disconnect();
        }
    }

    /**
     * Uses the game-circle availability check, which is the same API-level test that decides
     * whether the client was built. It connects only when isConnected reports false.
     */
    public static void connectGamesServices()
    {
        if (isGameCircleAvailable())
        {
            boolean isConnected = googleApiClient.isConnected();
            if (!isConnected)
            {
                googleApiClient.connect();
            }
        }
    }

    /**
     * Each call creates a new runnable and overwrites smConnectRunnable, so gameServicesOnStop can
     * cancel only the most recent pending connect.
     */
    public static void connectGamesServicesAfterDelay(int delay)
    {
        if (isGameCircleAvailable())
        {
            boolean isConnected = googleApiClient.isConnected();
            if (!isConnected)
            {
                smConnectRunnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        googleApiClient.connect();
                    }
                };
                smHandler.postDelayed(smConnectRunnable, delay);
            }
        }
    }

    /**
     * After 50 ms, calls initAmazonGamesClient, whose body is empty.
     */
    public static void gameCircleOnStart(Activity context)
    {
        if (isGameCircleAvailable())
        {
            smHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    initAmazonGamesClient();
                }
            }, 50);
        }
    }

    public static void initAmazonGamesClient()
    {

    }

    public static void gameCircleOnStop(Activity context)
    {

    }


    public static void submitGameCircleScore(long score)
    {

    }

    public static void submitGameCircleLevel(int level)
    {

    }

    public static void showGameCircleLeaderBoard()
    {

    }

    /**
     * The refresh runnable is built first but posted only at the end, after MMSDK.initialize and
     * the view setup, so its first run finds smMMAdView set. A single tap on the ad hides the
     * container 3 s later.
     */
    private static void initMMAd(Activity context)
    {
        smMMAdRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                smMMAdView.getAd();
                smHandler.postDelayed(this, MM_AD_REFRESH_RATE);
            }
        };

        // The SDK is initialised before the MMAdView is constructed.
        MMSDK.initialize(context);

        smMMAdView = new MMAdView(context);
        smMMAdView.setApid("YOUR_MM_APID");
        smMMAdView.setId(MMSDK.getDefaultAdId());
        MMRequest mmRequest = new MMRequest();
        smMMAdView.setMMRequest(mmRequest);
        RequestListener adListener = new RequestListener()
        {
            @Override
            public void MMAdOverlayLaunched(MMAd mmAd)
            {

            }

            @Override
            public void MMAdOverlayClosed(MMAd mmAd)
            {

            }

            @Override
            public void MMAdRequestIsCaching(MMAd mmAd)
            {

            }

            @Override
            public void requestCompleted(MMAd mmAd)
            {
                smIsAdReadyArray[AD_INDEX_MM] = true;
            }

            @Override
            public void requestFailed(MMAd mmAd, MMException e)
            {
                smIsAdReadyArray[AD_INDEX_MM] = false;
            }

            @Override
            public void onSingleTap(MMAd mmAd)
            {
                hideAdViewAfterDelay(3000);
            }
        };

        smMMAdView.setListener(adListener);
        smAdContainer.addView(smMMAdView);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) smMMAdView.getLayoutParams();
        if (layoutParams != null)
        {
            layoutParams.width = smAdContainerWidth;
            layoutParams.height = smAdContainerHeight;
            layoutParams.topMargin = smBannerInvisibleMargin;
            smMMAdView.setLayoutParams(layoutParams);
        }
        // Loads once now; the runnable then reposts itself every MM_AD_REFRESH_RATE ms.
        smMMAdView.getAd();
        smHandler.postDelayed(smMMAdRunnable, MM_AD_REFRESH_RATE);
    }

    /**
     * Sets up all shared state in a fixed order. The app context, analytics and date gate come
     * first. The Handler and Random follow, before any init method that posts runnables. Next come
     * the container sizes, then the container itself, which the network setups need. The networks,
     * Unity and the games client come last, and finally the first reveal if ads are on.
     */
    public static void init(final Activity activity)
    {
        smAppContext = activity.getApplicationContext();
        initFlurry(smAppContext);
        smMainActivity = activity;
        isActivityOnCreate = true;

        smAdShowCount = 0;

        // Ads stay off up to and including November 1, 2017.
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getDefault());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // Calendar.MONTH is zero-based, so it is compared with the Calendar.NOVEMBER constant;
        // Calendar.DATE is the day of the month.
        if (year < 2017 || (year == 2017 && (month < Calendar.NOVEMBER || (month == Calendar.NOVEMBER && day <= 1))))
        {
            smShowAd = false;
        }
        else
        {
            smShowAd = true;
        }

        // The no-argument Handler binds to the current thread's Looper, so init must run on the
        // main thread.
        smHandler = new Handler();
        smRandom = new Random();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // In landscape the shorter side is used as the width. For example, 1920x1080 gives width
        // 1080 and height 180, so smInvisibleMargin is -360 and smBannerInvisibleMargin is -180. A
        // 1080x1920 portrait screen gives the same numbers.
        if (screenWidth >= screenHeight)
        {
            screenWidth = screenHeight;//Fit Screen Height
        }
        int adContainerWidth = screenWidth;
        int adContainerHeight = adContainerWidth / 6;
        smInvisibleMargin = -adContainerHeight * 2;

        smAdContainerWidth = adContainerWidth;
        smAdContainerHeight = adContainerHeight;
        smBannerInvisibleMargin = -adContainerHeight;

        // The container sits at the bottom of the content frame. Its bottom margin of minus two
        // heights keeps it fully below the visible area until setAdViewVisibility sets the margin
        // to 0.
        FrameLayout contentLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        smAdContainer = new FrameLayout(activity);
        contentLayout.addView(smAdContainer);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) smAdContainer.getLayoutParams();
        if (layoutParams != null)
        {
            layoutParams.width = adContainerWidth;
            layoutParams.height = adContainerHeight;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.bottomMargin = smInvisibleMargin;
            smAdContainer.setLayoutParams(layoutParams);
        }

        // These calls need smAdContainer and the sizes set above, because each one adds its view
        // to the container and copies the container's width and height.
        initMoPubAd(activity);
        initAmazonAd(activity);
        initAdMobAd(activity);

        initUnityAd(activity);

        initGamesServices(activity);

        // The first reveal comes 120000 ms (2 minutes) after init. The hide and reveal cycle runs
        // from there.
        if (isAdFeatureEnabled())
        {
            showAdViewAfterDelay(1000 * 60 * 2);
        }
    }

    /**
     * Requires API level 16.
     */
    private static boolean isMMAdAvailable()
    {
        return android.os.Build.VERSION.SDK_INT >= 16;
    }

    /**
     * smAdMobInterstitial must already exist. This is called at setup and again from onAdClosed,
     * so the next interstitial is preloaded as soon as one is dismissed.
     */
    private static void requestNewInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        smAdMobInterstitial.loadAd(adRequest);
    }

    /**
     * The banner requests the standard BANNER size but is stretched to the container's size and
     * parked above it. Opening the ad hides the container 3 s later. The interstitial and the
     * native view are set up after the banner.
     */
    private static void initAdMobAd(Activity activity)
    {
        smAdMobAdView = new com.google.android.gms.ads.AdView(activity);
        smAdMobAdView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        smAdMobAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        smAdContainer.addView(smAdMobAdView);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) smAdMobAdView.getLayoutParams();
        if (layoutParams != null)
        {

            layoutParams.width = smAdContainerWidth;
            layoutParams.height = smAdContainerHeight;
            layoutParams.topMargin = smBannerInvisibleMargin;
            smAdMobAdView.setLayoutParams(layoutParams);
        }

        smAdMobAdView.setAdListener(new com.google.android.gms.ads.AdListener()
        {

            @Override
            public void onAdLoaded()
            {
                smIsAdReadyArray[AD_INDEX_ADMOB] = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                smIsAdReadyArray[AD_INDEX_ADMOB] = false;
            }

            @Override
            public void onAdOpened()
            {
                hideAdViewAfterDelay(3000);
            }

            @Override
            public void onAdLeftApplication()
            {

            }

            @Override
            public void onAdClosed()
            {

            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        smAdMobAdView.loadAd(adRequest);

        initAdMobInterstitial(activity);

        initAdMobNativeAd(activity);
    }

    private static void initAdMobInterstitial(Activity activity)
    {
        smAdMobInterstitial = new InterstitialAd(activity);
        smAdMobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        smAdMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener()
        {
            @Override
            public void onAdLoaded()
            {

            }

            @Override
            public void onAdFailedToLoad(int i)
            {

            }

            @Override
            public void onAdClosed()
            {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }


    /**
     * Set by the native view's load and failure callbacks and read by getAdMobNativeAdView.
     */
    static private boolean smIsAdMobNativeAdReady = false;

    /**
     * Returns null when ads are off or nothing has loaded. Otherwise it detaches the view from any
     * current parent first, because Android refuses to add a view that still has a parent, so the
     * caller can place it in its own layout.
     */
    public static View getAdMobNativeAdView()
    {
        if (smShowAd && smIsAdMobNativeAdReady)
        {
            ViewGroup parent = (ViewGroup)smAdMobNativeAdView.getParent();
            if (parent != null)
            {
                parent.removeView(smAdMobNativeAdView);
            }
            return smAdMobNativeAdView;
        }

        return null;

    }

    /**
     * This view is never added to smAdContainer; callers obtain it through getAdMobNativeAdView.
     */
    private static void initAdMobNativeAd(Activity activity)
    {
        smAdMobNativeAdView = new com.google.android.gms.ads.NativeExpressAdView(activity);
        smAdMobNativeAdView.setAdUnitId("YOUR_ADMOB_NATIVE_AD_UNIT_ID");
        smAdMobNativeAdView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        smAdMobNativeAdView.setAdListener(new com.google.android.gms.ads.AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                smIsAdMobNativeAdReady = true;
            }

            @Override
            public void onAdFailedToLoad(int i)
            {
                smIsAdMobNativeAdReady = false;
            }

            @Override
            public void onAdOpened()
            {

            }

            @Override
            public void onAdLeftApplication()
            {

            }

            @Override
            public void onAdClosed()
            {

            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        smAdMobNativeAdView.loadAd(adRequest);
    }

    /**
     * Silently does nothing when ads are off or no interstitial has finished loading.
     */
    private static void showAdMobInterstitial()
    {
        if (smShowAd)
        {
            if (smAdMobInterstitial != null && smAdMobInterstitial.isLoaded())
            {
                smAdMobInterstitial.show();
            }
        }
    }

    private static void showCurrentAd(int index)
    {
        switch (index)
        {
            case AD_INDEX_AMAZON:
                break;
            case AD_INDEX_MM:
                break;
            case AD_INDEX_ADMOB:
                break;
            default:
                break;
        }
    }

    /**
     * Showing always sets the container's margin to 0, even when no banner was lowered, but it
     * sets smIsAdViewShowed only when showAdWithPriority lowered one. Hiding restores the negative
     * margin and leaves each banner's topMargin as it is.
     */
    private static void setAdViewVisibility(boolean showView)
    {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) smAdContainer.getLayoutParams();
        if (layoutParams != null)
        {
            if (showView)
            {
                if (showAdWithPriority())
                {
                    smIsAdViewShowed = true;
                }
                layoutParams.bottomMargin = 0;
            }
            else
            {
                smIsAdViewShowed = false;
                layoutParams.bottomMargin = smInvisibleMargin;
            }
        }
        smAdContainer.setLayoutParams(layoutParams);
    }

    /**
     * Each call posts its own runnable and none is cancelled, so every call adds another hide
     * followed by a reveal 6 minutes (360000 ms) later.
     */
    private static void hideAdViewAfterDelay(long milliSeconds)
    {
        smHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                setAdViewVisibility(false);

                showAdViewAfterDelay(1000 * 60 * 6);
            }
        }, milliSeconds);
    }

    /**
     * Each reveal also starts the toast chain, which does nothing once the toast cap has been
     * reached.
     */
    private static void showAdViewAfterDelay(long milliSeconds)
    {
        smHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                setAdViewVisibility(true);

                showToast();
            }
        }, milliSeconds);
    }

    /**
     * Hides at once without changing smIsAdViewShowed, then reveals again after 300000 ms (5
     * minutes).
     */
    private static void hideAdView()
    {

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) smAdContainer.getLayoutParams();
        if (layoutParams != null)
        {
            layoutParams.bottomMargin = smInvisibleMargin;
        }
        smAdContainer.setLayoutParams(layoutParams);

        smHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                setAdViewVisibility(true);
            }
        }, 1000 * 60 * 5);
    }

    /**
     * Tests x and y against the view's on-screen rectangle with inclusive edges, so the point must
     * be in screen coordinates. For example, a 1080x180 view at (0,1740) contains y=1920 but not
     * y=1921.
     */
    private static boolean containPoint(FrameLayout view, float x, float y)
    {
        int[] viewTopLeftPositionOnScreen = new int[2];
        view.getLocationOnScreen(viewTopLeftPositionOnScreen);
        float viewLeft = viewTopLeftPositionOnScreen[0];
        float viewTop = viewTopLeftPositionOnScreen[1];
        float viewBottom = viewTop + view.getHeight();
        float viewRight = viewLeft + view.getWidth();
        if (x >= viewLeft && x <= viewRight && y >= viewTop && y <= viewBottom)
        {
            return true;
        }
        return false;
    }

    /**
     * Acts only while the Amazon banner is ready. A finger lifted inside the container schedules a
     * hide 3 s later, and down and move events are ignored.
     */
    public static void handleMotionEvent(MotionEvent motionEvent)
    {
        if (smIsAdReadyArray[AD_INDEX_AMAZON])
        {
            int action = motionEvent.getAction();
            switch (action)
            {
                case MotionEvent.ACTION_UP:
                    if (containPoint(smAdContainer, motionEvent.getX(), motionEvent.getY()))
                    {
                        hideAdViewAfterDelay(3000);
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
            }
        }
    }

    /**
     * The counting loop stops at the first ready flag, so adNumber ends as 0 or 1. With 1, the
     * lowest ready index is chosen. The random branch redraws from all four indexes until it lands
     * on a ready one. The final switch does nothing for any index.
     */
    private static void showRandomAd()
    {
        int adNumber = 0;
        for (int i = 0; i < AD_NUMBER; i++)
        {
            if (smIsAdReadyArray[i])
            {
                adNumber += 1;
                break;
            }
        }

        if (adNumber > 0)
        {
            int showIndex = 0;
            if (adNumber <= 1)//Only 1 ad available.
            {
                for (int i = 0; i < AD_NUMBER; i++)
                {
                    if (smIsAdReadyArray[i])
                    {
                        showIndex = i;
                        break;
                    }
                }
            }
            else//More than 1 ad available.
            {
                Random random = new Random();
                do
                {
                    showIndex = random.nextInt(AD_NUMBER);
                } while (!smIsAdReadyArray[showIndex]);
            }

            switch (showIndex)
            {
                case AD_INDEX_AMAZON:
                    break;
                case AD_INDEX_MM:
                    break;
                case AD_INDEX_ADMOB:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Lowers at most one banner into the container, in the order Amazon, then Millennial Media,
     * then AdMob. AdMob shows only during the first 10 s of each 20 s window of wall-clock time.
     * For example, second 1234567 gives ticker 7 and it shows, while second 1234575 gives ticker
     * 15 and it does not. The return value is true only when a banner was lowered.
     */
    private static boolean showAdWithPriority()
    {
        FrameLayout.LayoutParams layoutParams = null;
        boolean isAdShowed = false;

        if (smIsAdReadyArray[AD_INDEX_AMAZON])
        {
            isAdShowed = true;

            layoutParams = (FrameLayout.LayoutParams) smAmazonAdView.getLayoutParams();
            if (layoutParams != null)
            {
                layoutParams.topMargin = 0;
                smAmazonAdView.setLayoutParams(layoutParams);
            }
        }
        else if (smIsAdReadyArray[AD_INDEX_MM])
        {
            isAdShowed = true;

            layoutParams = (FrameLayout.LayoutParams) smMMAdView.getLayoutParams();
            if (layoutParams != null)
            {
                layoutParams.topMargin = 0;
                smMMAdView.setLayoutParams(layoutParams);
            }
        }
        else if (smIsAdReadyArray[AD_INDEX_ADMOB])
        {
            long currentSecond = System.currentTimeMillis() / 1000;
            long ticker = currentSecond % 20;
            if (ticker >= 10)
            {
                isAdShowed = false;
                //Do NOTHING.
            }
            else
            {
                isAdShowed = true;
                layoutParams = (FrameLayout.LayoutParams) smAdMobAdView.getLayoutParams();
                if (layoutParams != null)
                {
                    layoutParams.topMargin = 0;
                    smAdMobAdView.setLayoutParams(layoutParams);
                }
            }
        }

        return isAdShowed;
    }

    /**
     * Starts a chain only if the Amazon or AdMob banner is ready when called. Every 10 s the chain
     * builds the hint toast, shows it only if the activity and a banner are visible, and counts it
     * either way. From 0 that means toasts at 10, 20 and 30 s, then a hide 90 s later. Because the
     * counter is never reset, later reveals post no toasts and no hide from here.
     */
    private static void showToast()
    {
        if (smToastShowCount < MAX_TOAST_SHOW_COUNT)
        {
            if (smIsAdReadyArray[AD_INDEX_AMAZON] || smIsAdReadyArray[AD_INDEX_ADMOB])
            {
                smHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        String content = "Click this advertisement to dismiss it";
                        Toast toast = Toast.makeText(smAppContext, content, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);

                        if (smIsActivityShowed && smIsAdViewShowed)
                        {
                            toast.show();
                        }

                        smToastShowCount += 1;
                        if (smToastShowCount < MAX_TOAST_SHOW_COUNT)
                        {
                            showToast();
                        }
                        else
                        {
                            // 1000 * 60 * 1.5f is 90000.0f, which the cast turns into 90000 ms.
                            hideAdViewAfterDelay((long) (1000 * 60 * 1.5f));
                        }
                    }
                }, 1000 * 10);
            }
        }
    }

    /**
     * Read by showToast and by the connection-failure listener, which shows the login dialog only
     * while this is true.
     */
    public static void onActivityShowed()
    {
        smIsActivityShowed = true;
    }

    public static void onActivityHidden()
    {
        smIsActivityShowed = false;
    }


    /**
     * init must have run, because the container, Handler and games client are used here. The
     * container is moved into this activity before it is marked shown and games services connect.
     */
    public static void onStart(Activity context)
    {
        cbOnStart(context);
        startFlurrySession(context);
        switchAdViewContainer(context);

        onActivityShowed();
        gamesServicesOnStart();
    }

    /**
     * Marks the activity hidden before disconnecting, so a connection failure arriving later does
     * not open the login dialog.
     */
    public static void onStop(Activity context)
    {
        cbOnStop(context);
        endFlurrySession(context);
        onActivityHidden();
        gameServicesOnStop();

        if (currentDialog != null)
        {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    /**
     * Package-private and stores nothing; all state lives in the static fields.
     */
    CoreUtility(Activity activity)
    {

    }

    /**
     * Builds the Play Games client without connecting; the connect happens from onStart. A
     * suspended connection reconnects at once. A failure opens the login dialog only for
     * SIGN_IN_REQUIRED and only while the activity is shown. Other failure codes are ignored.
     */
    private static void initGamesServices(Activity activity)
    {
        if (isGamesServicesAvailable())
        {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);

            builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks()
            {
                @Override
                public void onConnected(@Nullable Bundle bundle)
                {

                }

                @Override
                public void onConnectionSuspended(int i)
                {
                    googleApiClient.connect();
                }
            });

            builder.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener()
            {
                @Override
                public void onConnectionFailed(@NonNull ConnectionResult connectionResult)
                {
                    if (connectionResult.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED)
                    {
                        if (smIsActivityShowed)
                        {
                            showGamesServicesLoginDialog(smMainActivity, connectionResult);
                        }
                    }
                }
            });

            builder.addApi(Games.API).addScope(Games.SCOPE_GAMES);

            googleApiClient = builder.build();
        }
    }

    /**
     * Drops the score silently when not connected; the leaderboard id comes from string resources.
     */
    public static void submitGamesServicesScore(long score)
    {
        if (isGamesServicesConnected())
        {
            String scoreLeaderBoardId = smMainActivity.getString(R.string.leaderboard_score);
            Games.Leaderboards.submitScore(googleApiClient, scoreLeaderBoardId, score);
        }
    }

    /**
     * When connected, the body does nothing, so levels are not submitted anywhere.
     */
    public static void submitGamesServicesLevel(int level)
    {
        if (isGamesServicesConnected())
        {

        }
    }

    /**
     * When not connected, this only starts a connect and returns, so the caller must ask again
     * once connected. A SecurityException triggers a reconnect and any other exception is
     * swallowed. The leaderboard opens with request code 1.
     */
    public static void showGamesServicesLeaderBoard()
    {
        if (isGamesServicesConnected())
        {
            String scoreLeaderBoardId = smMainActivity.getString(R.string.leaderboard_score);
            try
            {
                Intent intent = Games.Leaderboards.getLeaderboardIntent(googleApiClient, scoreLeaderBoardId);
                smMainActivity.startActivityForResult(intent, 1);
            }
            catch (Exception e)
            {
                if (e instanceof SecurityException)
                {
                    googleApiClient.connect();
                }
            }
        }
        else
        {
            connectGamesServices();
            return;
        }
    }

    /**
     * Posts to the UI thread, so it can be called from any thread once init has set
     * smMainActivity.
     */
    public static void showInfoWithToast(final String info)
    {
        smMainActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                Toast.makeText(smAppContext, info, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns true only when the resolution activity was actually launched. The googleApiClient
     * parameter hides the static field of the same name, and the reconnect inside uses the
     * parameter.
     */
    private static boolean resolveConnectionFailure(Activity activity, GoogleApiClient googleApiClient,
                                    ConnectionResult connectionResult, int requestCode, String errorString)
    {
        boolean isSignInErrorResolved = false;
        if (connectionResult.hasResolution())
        {
            try
            {
                connectionResult.startResolutionForResult(activity, requestCode);
                isSignInErrorResolved = true;
            }
            catch (IntentSender.SendIntentException e)
            {
                // The intent was canceled before it was sent. Return to the default
                // state and attempt to connect to get an updated ConnectionResult.
                googleApiClient.connect();
            }
        }
        else
        {
            // not resolvable... so show an error message
            int errorCode = connectionResult.getErrorCode();
            Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, errorCode,
                    requestCode);
            if (dialog != null)
            {
                dialog.show();
            }
            else
            {
                // no built-in dialog: show the fallback error message
                showInfoWithToast(errorString);
            }
        }
        return isSignInErrorResolved;
    }

    /**
     * Builds and shows a message dialog whose OK button only closes it.
     */
    public static void showAlert(Activity activity, String message)
    {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .create()
                .show();
    }

    /**
     * The three known Play Games result codes map to message dialogs built from resources. Any
     * other code asks Play services for its own error dialog. When none is available, the fallback
     * text is shown as a toast and the method returns before the final show.
     */
    public static void showActivityResultError(Activity activity, int requestCode, int actResp, String errorString)
    {
        Dialog dialog;
        switch (actResp)
        {
            case GamesActivityResultCodes.RESULT_APP_MISCONFIGURED:
                // Our application is not configured correctly in the Google Developer Console.
                String app_misconfigured = activity.getString(R.string.app_misconfigured);
                dialog = makeSimpleDialog(activity, app_misconfigured);
                break;
            case GamesActivityResultCodes.RESULT_SIGN_IN_FAILED:
                // An attempt to sign in failed.
                String sign_in_failed = activity.getString(R.string.sign_in_failed);
                dialog = makeSimpleDialog(activity, sign_in_failed);
                break;

            case GamesActivityResultCodes.RESULT_LICENSE_FAILED:
                // The app failed the Play Store's license check.
                String license_failed = activity.getString(R.string.license_failed);
                dialog = makeSimpleDialog(activity, license_failed);
                break;

            default:
                int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
                dialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, errorCode,
                        requestCode, null);
                if (dialog == null)
                {
                    // No built-in dialog: show the fallback error message. This happens if the Google
                    // Play services app is not installed.
                    showInfoWithToast(errorString);
                    return;
                }
        }
        // Show the dialog
        dialog.show();
    }

    /**
     * Returns the dialog unshown; the caller decides when to show it.
     */
    public static Dialog makeSimpleDialog(Activity activity, String text)
    {
        return (new AlertDialog.Builder(activity)).setMessage(text)
                .setNeutralButton(android.R.string.ok, null).create();
    }

    /**
     * Shows the Chartboost interstitial for the "Default" location 1 s after the call, and only
     * when ads are on.
     */
    private static void showChartBoostInterstitial()
    {
        if (smShowAd)
        {
            smHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    Chartboost.showInterstitial("Default");
                }
            }, 1000);
        }
    }

    /**
     * Fires on every fourth call; for positive counts the condition is the same as smAdShowCount %
     * 4 == 0, so calls 4, 8 and 12 fire. After 500 ms, one draw in seven tries Unity first with
     * AdMob as the fallback. The other six prefer AdMob and fall back to Unity. Both show methods
     * check smShowAd, so the counter advances even when ads are off.
     */
    public static void showInterstitialAd()
    {
        smAdShowCount += 1;
        int interstitialInterval = 4;

        if((smAdShowCount == interstitialInterval) || (smAdShowCount > interstitialInterval && smAdShowCount % interstitialInterval == 0))
        {
            smHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    int randomValue = smRandom.nextInt(7);
                    if (randomValue == 0)
                    {
                        if (UnityAds.isReady())
                        {
                            showUnityAd(smMainActivity);
                        }
                        else
                        {
                            showAdMobInterstitial();
                        }
                    }
                    else
                    {
                        if(smAdMobInterstitial != null && smAdMobInterstitial.isLoaded())
                            showAdMobInterstitial();
                        else
                            showUnityAd(smMainActivity);
                    }
                }
            }, 500);
        }
    }

    /**
     * The dialog uses a Holo light theme on API level 11 and above. Yes starts the sign-in
     * resolution with REQUEST_CODE_SIGN_IN against smMainActivity rather than the activity
     * argument, and No does nothing. It cannot be closed by touching outside it, and it is stored
     * so onStop can dismiss it.
     */
    public static void showGamesServicesLoginDialog(Activity activity, final ConnectionResult connectionResult)
    {
        AlertDialog.Builder builder;
        if (isApiLevelElevenOrAbove())
        {
            builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog));
        }
        else
        {
            builder = new AlertDialog.Builder(activity);
        }

        builder.setMessage(activity.getString(R.string.login_google_play_games));

        builder.setPositiveButton(activity.getString(R.string.yes), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                String sign_in_error = smMainActivity.getString(R.string.sign_in_error);
                resolveConnectionFailure(smMainActivity, googleApiClient, connectionResult, REQUEST_CODE_SIGN_IN, sign_in_error);
            }
        });

        builder.setNegativeButton(activity.getString(R.string.no), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                //Do Nothing
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        currentDialog = alertDialog;

        alertDialog.show();
    }

    private static void setIsActivityOnStartFlag(boolean value)
    {
        isActivityOnStart = value;
    }

    /**
     * Gates the Holo theme, which exists from API level 11.
     */
    public static boolean isApiLevelElevenOrAbove()
    {
        return Build.VERSION.SDK_INT >= 11;//API Level >= HoneyComb(3.0)
    }


    /**
     * Opens the system chooser with a plain-text share whose subject and title are the game's name
     * and whose text is its store page address.
     */
    public static void showShareDialog(Activity activity)
    {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Flip Bottle";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
        String shareTitle = "Flip Bottle";
        sharingIntent.putExtra(Intent.EXTRA_TITLE, shareTitle);
        String shareText = "https://play.google.com/store/apps/details?id=com.garranex.flipbottles";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }


    /**
     * Every listener callback is empty, so readiness is checked by polling UnityAds.isReady at
     * show time.
     */
    private static void initUnityAd(Activity context)
    {
        String gameId = "YOUR_UNITY_GAME_ID";
        UnityAds.initialize(context, gameId, new IUnityAdsListener()
        {
            @Override
            public void onUnityAdsReady(String placementId)
            {

            }

            @Override
            public void onUnityAdsStart(String placementId)
            {

            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state)
            {

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message)
            {

            }
        });
    }

    /**
     * Shows the "video" placement only when ads are on and Unity reports an ad ready; otherwise it
     * does nothing.
     */
    private static void showUnityAd(Activity context)
    {
        if (smShowAd)
        {
            if (UnityAds.isReady())
            {
                UnityAds.show(context, "video");
            }
        }
    }

    /**
     * Tries the market: scheme first. When no app handles it and ActivityNotFoundException is
     * thrown, it opens the same package's Play Store web page instead.
     */
    public static void showRateDialog(Activity activity)
    {
        final String appName = activity.getPackageName();
        try
        {
            Uri uri = Uri.parse("market://details?id=" + appName);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        catch (android.content.ActivityNotFoundException anfe)
        {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appName);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
