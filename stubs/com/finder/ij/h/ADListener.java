package com.finder.ij.h;

/** Stand-in for the ad SDK's listener: how an ad reports that it loaded, failed or closed. */
public interface ADListener {
    void onSuccess();

    void onError(ADError adError);

    void onClose();
}
