package com.finder.ij.h;

/** Stand-in for the ad SDK's error: the stand-in SDK reaches no network and reports none. */
public class ADError {
}
