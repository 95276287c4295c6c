// Stand-in for the vivo ad SDK (served by no registry): callbacks of a rewarded video ad.
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad();

    void onAdFailed(String msg);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoCloseAfterComplete();

    void onVideoClose(int position);

    void onVideoError(String msg);

    void onVideoCached();

    void onRewardVerify();

    void onFrequency();

    void onNetError(String msg);

    void onRequestLimit();
}
