/*
 * Robolectric tests that drive StarsMainActivity and SplashActivity through their lifecycle and
 * check banners, rewarded videos, the taptap link, native calls and the network check. start()
 * builds the main activity from the launch intent, and launch() also runs the splash it asked for
 * and hands that result back, which most tests need before the activity's ads exist. Native calls
 * show up as ShadowLog entries under the tag game, and private fields are read by reflection.
 */
package jp.co.zenrerix.hunter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obriren.android.bunny.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StarsMainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The activity's network check queries this same service, so shadowing its active network here
     * changes what isNetworkConnected returns.
     */
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    /** Starts StarsMainActivity from the launch intent, as Android's launcher does. */
    private ActivityController<StarsMainActivity> start() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start, postCreate, resume and visible, so onCreate has already
        // asked for the splash when this returns.
        return Robolectric.buildActivity(StarsMainActivity.class, launcher).setup();
    }

    /** Starts the app, lets the splash finish and hands its result back. */
    private ActivityController<StarsMainActivity> launch() {
        ActivityController<StarsMainActivity> main = start();
        // This takes the request that onCreate queued; if the activity started nothing for a
        // result, request is null and launch fails.
        IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        // By the time setup() returns, the splash has finished with its result code and intent, so
        // both can be read back at once.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, request.intent).setup().get();
        // receiveResult delivers onActivityResult to the main activity; the banner, refresh and
        // reward checks below depend on what it sets up.
        shadowOf(main.get()).receiveResult(request.intent, shadowOf(splash).getResultCode(), shadowOf(splash).getResultIntent());
        return main;
    }

    /**
     * These are the messages under tag game in order; ShadowLog is cleared between tests, so each
     * test sees only its own native calls.
     */
    private static List<String> nativeLog() {
        return ShadowLog.getLogsForTag("game").stream().map(item -> item.msg).toList();
    }

    private static FrameLayout bannerLayout(StarsMainActivity main) {
        // The field is read by name, so renaming it breaks these tests at run time, not at compile
        // time.
        return ReflectionHelpers.getField(main, "bannerLayout");
    }

    private static int refresh(StarsMainActivity main) {
        // Reads, by reflection, a private int named refresh from main.bv.
        return ReflectionHelpers.getField(main.bv, "refresh");
    }

    @Test
    public void launchSetsActivityAndStartsSplash() {
        StarsMainActivity main = start().get();
        // StarsMainActivity.activity is static; Admgr reaches the activity through it.
        assertSame(main, StarsMainActivity.activity);
        IntentForResult splash = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SplashActivity.class.getName(), splash.intent.getComponent().getClassName());
        // The splash must hand this same request code back as its result code, as the next test
        // checks.
        assertEquals(7658901, splash.requestCode);
    }

    @Test
    public void splashShowsImageThenReturnsFinished() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getCreatedFromResId ties the drawable to R.drawable.splash without comparing pixels.
        assertEquals(R.drawable.splash, shadowOf(splash.getSplashDrawable()).getCreatedFromResId());
        assertTrue(splash.isFinishing());
        assertEquals(7658901, shadowOf(splash).getResultCode());
        assertEquals("splashFinish", shadowOf(splash).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void bannerOverlaysGameAndShowingAgainReplacesIt() {
        StarsMainActivity main = launch().get();
        FrameLayout banners = bannerLayout(main);
        // Index 0 of the parent is drawn first, so the banner container lies above the image.
        assertTrue(((FrameLayout) banners.getParent()).getChildAt(0) instanceof ImageView);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banners.getLayoutParams()).gravity);
        assertEquals(1, banners.getChildCount());
        // The activity sets a 30-second banner refresh once the splash result arrives.
        assertEquals(30, refresh(main));
        View first = banners.getChildAt(0);

        // Showing again must remove the old banner before adding a new one: the count stays at 1
        // and the child is a new view.
        main.F_showBanner_GDT();
        assertEquals(1, banners.getChildCount());
        assertNotSame(first, banners.getChildAt(0));
    }

    @Test
    public void pauseStopsBannerRefreshResumeRestoresItDestroyRemovesBanner() {
        ActivityController<StarsMainActivity> controller = launch();
        StarsMainActivity main = controller.get();
        // A pause sets refresh to 0, and a resume sets it back to 30, so banners do not refresh
        // while the game is in the background.
        controller.pause();
        assertEquals(0, refresh(main));
        controller.resume();
        assertEquals(30, refresh(main));
        // destroy must take the banner view out of its container.
        controller.pause().stop().destroy();
        assertEquals(0, bannerLayout(main).getChildCount());
    }

    @Test
    public void rewardedVideoSendsRewardNumOnlyWithNetwork() {
        launch();
        StarsMainActivity.MrNCallJava("freemovie");
        // idle() runs the load callback posted to the main looper; the video then shows and
        // closes, RewardNum goes from 0 to 1, and MrNCallC 1 is logged.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, StarsMainActivity.RewardNum);
        assertEquals(List.of("MrNCallC 1"), nativeLog());

        // With no active network, sheepmovie must start no video: RewardNum stays 1 and nothing
        // new reaches native code.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StarsMainActivity.MrNCallJava("sheepmovie");
        shadowOf(getMainLooper()).idle();
        assertEquals(1, StarsMainActivity.RewardNum);
        assertEquals(List.of("MrNCallC 1"), nativeLog());
    }

    @Test
    public void taptapOpensAppWhenInstalledElseWebUrl() {
        StarsMainActivity main = launch().get();
        StarsMainActivity.MrNCallJava("taptap");
        // Without the taptap package installed, the activity falls back to a view intent for its
        // url field.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(main.url, web.getDataString());

        PackageInfo taptap = new PackageInfo();
        taptap.packageName = "com.taptap";
        // Once a package named com.taptap is installed in the shadow package manager, the same
        // call opens the taptap deep link instead.
        shadowOf(app.getPackageManager()).installPackage(taptap);
        StarsMainActivity.MrNCallJava("taptap");
        assertEquals("taptap://taptap.com/app?app_id=176013&source=outer", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void startAndQuitReachNativeCode() {
        launch();
        StarsMainActivity.MrNCallJava("start");
        StarsMainActivity.MrNCallJava("quit");
        // Together the two calls log three native calls, in exactly this order.
        assertEquals(List.of("MrNCallC 97", "MrNCallC 98", "MrNCallC 50"), nativeLog());
    }

    @Test
    public void rewardQuerySendsZeroBeforeAnyVideo() {
        // RewardNum is static, so the test sets it here rather than assuming a start value.
        StarsMainActivity.RewardNum = 0;
        launch();
        // MrNReward sends the current RewardNum, 0 here, to native code.
        StarsMainActivity.MrNReward();
        assertEquals(List.of("MrNCallC 0"), nativeLog());
    }

    @Test
    public void networkCheckNeedsAnAvailableActiveNetwork() {
        // A null context counts as no connection and does not throw.
        assertFalse(StarsMainActivity.isNetworkConnected(null));
        // Robolectric's default active network is connected, so the app context reports true.
        assertTrue(StarsMainActivity.isNetworkConnected(app));
        // An active network that is DISCONNECTED and not available must also count as offline.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        assertFalse(StarsMainActivity.isNetworkConnected(app));
        // Having no active network at all gives false as well.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(StarsMainActivity.isNetworkConnected(app));
    }
}
