// Stand-in for the Facebook Audience Network SDK (not served by any registry here): the SDK's start; there is nothing to start here.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
