package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.ky.tjsdzz.vivo.R;

import org.zenvenix.maneger.NativeAdActivity;
import org.zenvenix.maneger.VideoActivity;

/**
 * The game's main activity and the start of the ad layer. The cocos2d-x engine that the game runs
 * on is not part of this project, so this only sets up the ads: it builds the native ad holder,
 * preloads the rewarded video and loads the native ad.
 */
public class AppActivity extends Activity {

    public static AppActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        NativeAdActivity.NativeAdView = LayoutInflater.from(this).inflate(R.layout.layout_native_ad, null);
        NativeAdActivity.flContainer = NativeAdActivity.NativeAdView.findViewById(R.id.fl_container);
        NativeAdActivity.NativeAdViewIcon = NativeAdActivity.NativeAdView.findViewById(R.id.v_native_icon);
        VideoActivity.loadVideo();
        NativeAdActivity.loadAd();
    }
}
