// Stand-in for the vivo ad SDK (served by no registry): callbacks of a native ad request.
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> ads);

    void onNoAD(AdError error);

    void onClick(NativeResponse ad);

    void onAdShow(NativeResponse ad);
}
