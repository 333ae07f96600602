// Stand-in for the ad SDK's tail frame bar; the ad SDK draws it, so this leaves the view as it is.
package com.kwad.sdk.widget;

import android.view.View;

import app.model.ad.AdInfo;

public class AdVideoTailFrameBarApp {
    public static void a(View view, AdInfo adInfo) {
    }
}
