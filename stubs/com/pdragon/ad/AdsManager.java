// Stand-in for the game's reward callback (com.pdragon.ad, part of the game, which is not rebuilt):
// it only logs that the reward was granted.
package com.pdragon.ad;

import android.util.Log;

public class AdsManager {
    public static final String TAG = "AdsManager";

    public static void onSuccess() {
        Log.i(TAG, "reward granted");
    }
}
