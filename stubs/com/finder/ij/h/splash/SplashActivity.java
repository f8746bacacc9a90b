package com.finder.ij.h.splash;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad SDK's splash screen: it shows the app's splash image on its background colour,
 * with the logo below, and, as no splash ad can load here, then ends through gotoActivity.
 */
public abstract class SplashActivity extends Activity {
    protected abstract boolean showLogo();

    protected abstract Drawable getLogoDrawable();

    protected abstract Drawable getSplashDrawable();

    protected abstract void gotoActivity(boolean adError);

    protected abstract int getBackgroundColor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(getBackgroundColor());
        ImageView splash = new ImageView(this);
        splash.setImageDrawable(getSplashDrawable());
        layout.addView(splash, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Drawable logo = getLogoDrawable();
        if (showLogo() && logo != null) {
            ImageView logoView = new ImageView(this);
            logoView.setImageDrawable(logo);
            layout.addView(logoView);
        }
        setContentView(layout);
        new Handler(Looper.getMainLooper()).post(() -> gotoActivity(true));
    }
}
