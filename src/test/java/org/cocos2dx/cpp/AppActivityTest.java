/*
 * Starts AppActivity under Robolectric with one native ad served at the built-in position, then
 * checks the ad layer it builds. The activity is published as AppActivity.activity, the native ad
 * holder hangs under the activity's content view with the icon inside it, the served title is
 * rendered into flContainer, and a rewarded video ad object exists.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.ky.tjsdzz.vivo.R;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.video.VivoVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.zenvenix.maneger.NativeAdActivity;
import org.zenvenix.maneger.VideoActivity;

import java.util.Collections;

/** The program's start: run alone, this is how the program is started. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void start() {
        // Both SERVED collections are static and outlive a test, so they are cleared first;
        // otherwise ads put there by another test class could be served here.
        VivoVideoAd.SERVED.clear();
        VivoNativeAd.SERVED.clear();
        NativeResponse ad = new NativeResponse();
        ad.materialMode = -1;
        ad.title = "start ad";
        VivoNativeAd.SERVED.put("43a11908b7fa43ac86df460616a5cdd0", Collections.singletonList(ad));

        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        // VivoNativeAd and VivoVideoAd answer by posting to the main looper, so the looper must
        // run before anything rendered from an answer can be checked.
        shadowOf(getMainLooper()).idle();

        assertSame(activity, AppActivity.activity);
        // onCreate inflates the holder with a null parent, so this parent was set later, while the
        // ad load ran.
        assertSame(activity.findViewById(android.R.id.content), NativeAdActivity.NativeAdView.getParent());
        assertSame(NativeAdActivity.NativeAdView, NativeAdActivity.NativeAdViewIcon.getParent());
        TextView title = NativeAdActivity.flContainer.findViewById(R.id.tv_title);
        assertEquals("start ad", title.getText().toString());
        assertNotNull(VideoActivity.mVivoVideoAd);
    }
}
