/*
 * Shows the ad SDK's splash screen with the bundled splash image on a transparent background, then
 * finishes with a result so that the StarsMainActivity that launched it can continue its setup.
 */
package jp.co.zenrerix.hunter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.finder.ij.h.ADShow;
import com.obriren.android.bunny.R;

public class SplashActivity extends com.finder.ij.h.splash.SplashActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("==========", "ffee");
        super.onCreate(savedInstanceState);
        // The SDK options are set only after the superclass onCreate has run, with debug output
        // turned off.
        ADShow.setDebug(false);
        ADShow.setNativeVersion(this, 2.0F);

    }


    @Override
    protected boolean showLogo() {
        return true;
    }

    @Override
    protected android.graphics.drawable.Drawable getLogoDrawable() {
        return null;
    }

    @Override
    protected android.graphics.drawable.Drawable getSplashDrawable() {
        return this.getResources().getDrawable(R.drawable.splash);
    }


    /**
     * The adError flag is not read here, so success and failure both return the same result and
     * close the splash, and StarsMainActivity's onActivityResult then builds the banner.
     */
    @Override
    protected void gotoActivity(boolean adError) {
        Intent intent = new Intent(this, StarsMainActivity.class);
        intent.putExtra("result", "splashFinish");
        setResult(7658901, intent);
        finish();
    }

    /**
     * The alpha byte 00 makes this white fully transparent.
     */
    @Override
    protected int getBackgroundColor() {
        //返回启动图背景颜色
        return Color.parseColor("#00ffffff");
    }
}
