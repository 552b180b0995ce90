package com.facebook.ads;

import android.view.View;
import android.widget.ImageView;

/** Stand-in for the Facebook Audience Network SDK: no ad ever loads. */
public class NativeAd implements Ad {
    public static class Image {
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public void registerViewForInteraction(View view) {
    }
}
