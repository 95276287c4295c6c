// Stand-in for the vivo ad SDK (served by no registry): one served native ad, a plain holder of
// what its getters return. registerView makes the ad clickable and reports that it is shown.
package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeResponse {
    public int materialMode;
    public String title;
    public String desc;
    public String iconUrl;
    public List<String> imgUrl = new ArrayList<>();
    public int[] imgDimensions = {0, 0};
    public int adType;
    public int appStatus;
    public Bitmap adLogo;
    public String adMarkUrl;
    public String adMarkText;
    public String adTag;
    /** Set by VivoNativeAd when it serves this ad. */
    public NativeAdListener listener;

    public int getMaterialMode() { return materialMode; }
    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getIconUrl() { return iconUrl; }
    public List<String> getImgUrl() { return imgUrl; }
    public int[] getImgDimensions() { return imgDimensions; }
    public int getAdType() { return adType; }
    public int getAPPStatus() { return appStatus; }
    public Bitmap getAdLogo() { return adLogo; }
    public String getAdMarkUrl() { return adMarkUrl; }
    public String getAdMarkText() { return adMarkText; }
    public String getAdTag() { return adTag; }

    public void registerView(VivoNativeAdContainer container, ViewGroup.LayoutParams logoParams, View clickView) {
        View.OnClickListener click = v -> listener.onClick(this);
        container.setOnClickListener(click);
        if (clickView != null) {
            clickView.setOnClickListener(click);
        }
        listener.onAdShow(this);
    }

    public void registerView(VivoNativeAdContainer container, ViewGroup.LayoutParams logoParams, View clickView,
                             NativeVideoView videoView) {
        registerView(container, logoParams, clickView);
    }
}
