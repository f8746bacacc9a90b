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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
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

    /** Starts the app as Android's launcher does, lets the splash finish and hands its result back. */
    static ActivityController<StarsMainActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<StarsMainActivity> main = Robolectric.buildActivity(StarsMainActivity.class, launcher).setup();
        IntentForResult splashIntent = shadowOf(main.get()).getNextStartedActivityForResult();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent.intent).setup().get();
        shadowOf(getMainLooper()).idle();
        shadowOf(main.get()).receiveResult(splashIntent.intent, shadowOf(splash).getResultCode(),
                shadowOf(splash).getResultIntent());
        return main;
    }

    private static List<String> nativeLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static FrameLayout bannerLayout(StarsMainActivity main) {
        return ReflectionHelpers.getField(main, "bannerLayout");
    }

    @Test
    public void launchSetsActivityAndStartsSplash() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StarsMainActivity.class.getName(), launcher.getComponent().getClassName());
        StarsMainActivity main = Robolectric.buildActivity(StarsMainActivity.class, launcher).setup().get();

        assertSame(main, StarsMainActivity.activity);
        IntentForResult splash = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SplashActivity.class.getName(), splash.intent.getComponent().getClassName());
        assertEquals(7658901, splash.requestCode);
    }
}
