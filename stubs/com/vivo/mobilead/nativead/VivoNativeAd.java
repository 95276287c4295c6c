// Stand-in for the vivo ad SDK (served by no registry; an ad service is not rebuilt). It serves
// only what it is given: SERVED maps a position id to its ads, and is empty unless a caller fills it.
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VivoNativeAd {
    public static final Map<String, List<NativeResponse>> SERVED = new HashMap<>();

    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    /** Answers on the main looper, after this returns. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<NativeResponse> ads = SERVED.get(params.positionId);
            if (ads == null) {
                listener.onNoAD(new AdError("no ad at position " + params.positionId));
                return;
            }
            for (NativeResponse ad : ads) {
                if (ad != null) {
                    ad.listener = listener;
                }
            }
            listener.onADLoaded(ads);
        });
    }
}
