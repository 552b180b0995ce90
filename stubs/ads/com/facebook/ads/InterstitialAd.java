package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK: no ad ever loads. */
public class InterstitialAd implements Ad {
    public void show() {
    }
}
