/*
 * Loads and shows a vivo rewarded video ad for the game. loadVideo builds a fresh VivoVideoAd with
 * the id from FileUtil and requests it; onAdLoad sets isShow, and showVid plays the ad only when
 * both the ad and that flag are present. A completed video reports success through
 * AdsManager.onSuccess, and either close callback starts the next load, so an ad is normally ready
 * for the next showVid.
 */
package org.zenvenix.maneger;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.pdragon.ad.AdsManager;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import org.cocos2dx.cpp.AppActivity;
import org.util.FileUtil;

public class VideoActivity extends Activity{

   // Set when the current ad has loaded; showVid shows only such an ad.
   public static boolean isShow = false;

    public static VivoVideoAd mVivoVideoAd;

   public static View AdView;
   public static SurfaceView mView;
   public static  ActivityBridge mActivityBridge ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


   public static void loadVideo(){
        // Cleared first so that showVid cannot show the new ad before onAdLoad fires.
        isShow = false;

        String rewardVideoId = FileUtil.from().getRewardVideoId();
        VideoAdParams params = new VideoAdParams.Builder(rewardVideoId).build();

        mVivoVideoAd = new VivoVideoAd(AppActivity.activity, params, new VideoAdListener() {
            @Override
            public void onAdLoad() {
                isShow = true;
            }

            @Override
            public void onAdFailed(String msg) {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoCompletion() {
                // The reward is reported on completion; onRewardVerify does nothing here.
                AdsManager.onSuccess();
            }

            @Override
            public void onVideoCloseAfterComplete() {
                // Both close paths start loading the next ad at once.
                loadVideo();
            }

            @Override
            public void onVideoClose(int position) {
                loadVideo();
            }

            @Override
            public void onVideoError(String msg) {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onRewardVerify() {

            }

            @Override
            public void onFrequency() {

            }

            @Override
            public void onNetError(String msg) {

            }

            @Override
            public void onRequestLimit() {

            }
        });
        mVivoVideoAd.loadAd();
    }

    public static  void showVid(){

        if (null != mVivoVideoAd && isShow) {
            mVivoVideoAd.showAd(AppActivity.activity);
            // Dropping the reference stops the same ad from being shown twice; the next showVid
            // relies on the reload triggered when this video closes.
            mVivoVideoAd = null;
        } else {
            // Without a loaded ad (none yet, still loading or failed) this only starts a load and
            // shows a toast, so the caller must try again.
            loadVideo();
            Toast.makeText(AppActivity.activity,"视频加载失败...",Toast.LENGTH_SHORT).show();
        }
    }
}
