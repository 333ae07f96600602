// Stand-in for the ad SDK's ad page: an empty activity.
package com.kwad.sdk.page;

import android.app.Activity;

public class VideoWebViewActivity extends Activity {
}
