/*
 * Checks VideoActivity's rewarded video flow. AppActivity's start preloads the ad at the position
 * id from config.properties, and each completed showing logs one AdsManager reward. A show while
 * no ad is loaded toasts a failure and only starts a load.
 */
package org.zenvenix.maneger;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.pdragon.ad.AdsManager;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.video.VivoVideoAd;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    /**
     * Each grant logs one line under AdsManager.TAG, so the log count is the number of rewards.
     */
    private static int rewards() {
        return ShadowLog.getLogsForTag(AdsManager.TAG).size();
    }

    @Test
    public void showVidGrantsTheRewardAndLoadsTheNextAd() {
        VivoNativeAd.SERVED.clear();
        VivoVideoAd.SERVED.clear();
        // the reward video position id in src/main/assets/config.properties
        VivoVideoAd.SERVED.add("reward_video_position_id_placeholder");
        Robolectric.setupActivity(AppActivity.class);
        shadowOf(getMainLooper()).idle();

        VideoActivity.showVid();
        // The shown ad has not closed yet, so none is loaded: this call only starts a load.
        VideoActivity.showVid();
        // The failure toast is shown at once, before the looper runs.
        assertEquals("视频加载失败...", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        // Idling plays the first show: the posted start, completion and close after complete give
        // exactly one reward.
        assertEquals(1, rewards());

        assertNotNull(VideoActivity.mVivoVideoAd);
        // A loaded ad is in place again, so this show also completes and the count reaches two.
        VideoActivity.showVid();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, rewards());
    }
}
