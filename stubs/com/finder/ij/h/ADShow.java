package com.finder.ij.h;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK: no ad service and no network. A banner is a plain placeholder view, and a
 * full-screen ad loads at once, reports to its listener and, once shown, ends and closes.
 */
public class ADShow {
    private static final ADShow INSTANCE = new ADShow();

    public static void setDebug(boolean debug) {
    }

    public static void setNativeVersion(Context context, float version) {
    }

    public static ADShow getInstance() {
        return INSTANCE;
    }

    public ADBanner addBanner(Activity activity, ViewGroup container, boolean option, ADListener listener) {
        return new ADBanner(activity, container, listener);
    }

    public ADInterstitial addInterstitial(Activity activity, boolean option, ADListener listener) {
        return new ADInterstitial(listener);
    }

    /** A rewarded video: shown, it is watched to its end before it closes. */
    public ADInterstitial addRewardVideo(Activity activity, ADListener listener) {
        return new ADInterstitial(listener);
    }

    public static class ADInterstitial {
        private final ADListener listener;

        ADInterstitial(ADListener listener) {
            this.listener = listener;
            loadAd();
        }

        /** Reports the load on the main thread, as the SDK's network callback would. */
        public void loadAd() {
            new Handler(Looper.getMainLooper()).post(listener::onSuccess);
        }

        public void show() {
            listener.onClose();
        }

        public void closeAd() {
        }
    }

    public static class ADBanner {
        private final ViewGroup container;
        private final ADListener listener;
        private final TextView view;
        private int refresh;

        ADBanner(Activity activity, ViewGroup container, ADListener listener) {
            this.container = container;
            this.listener = listener;
            view = new TextView(activity);
            view.setText("Banner ad");
            view.setTextColor(Color.BLACK);
            view.setBackgroundColor(Color.YELLOW);
        }

        public void loadAd() {
            container.addView(view);
            listener.onSuccess();
        }

        public void removeBanner() {
            container.removeView(view);
        }

        public void setRefresh(int seconds) {
            refresh = seconds;
        }

        public void setShowClose(boolean showClose) {
        }
    }
}
