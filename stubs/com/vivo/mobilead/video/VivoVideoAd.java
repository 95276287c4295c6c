// Stand-in for the vivo ad SDK (served by no registry; an ad service is not rebuilt). It serves
// only the position ids in SERVED, which is empty unless a caller fills it. Nothing is played:
// showing a loaded ad reports start, completion and close. Every callback is posted to the main
// looper, so none runs before loadAd() or showAd() returns.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.video.VideoAdListener;

import java.util.HashSet;
import java.util.Set;

public class VivoVideoAd {
    public static final Set<String> SERVED = new HashSet<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoAdParams params;
    private final VideoAdListener listener;
    private boolean loaded;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            loaded = SERVED.contains(params.positionId);
            if (loaded) {
                listener.onAdLoad();
            } else {
                listener.onAdFailed("no video at position " + params.positionId);
            }
        });
    }

    public void showAd(Activity activity) {
        handler.post(() -> {
            if (!loaded) {
                listener.onVideoError("video not loaded");
                return;
            }
            listener.onVideoStart();
            listener.onVideoCompletion();
            listener.onVideoCloseAfterComplete();
        });
    }
}
