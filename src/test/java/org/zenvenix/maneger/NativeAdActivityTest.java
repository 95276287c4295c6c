/*
 * Drives NativeAdActivity's native ad rendering on a fixed 400x600 dp, 420 dpi screen. Before each
 * test, AppActivity is started with a first ad already shown. A test puts an ad in
 * VivoNativeAd.SERVED under a position id and calls loadAd, then idles the main looper so the
 * posted answer renders into flContainer. Images are small PNG files in the cache dir, loaded by
 * file URI, and await runs until they show. The tests cover clicks, layout by material mode, the
 * ad mark, install button and ad type rules, stored position ids and screen figures.
 */
package org.zenvenix.maneger;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ky.tjsdzz.vivo.R;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.video.VivoVideoAd;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.util.SettingSp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The qualifiers fix the screen at 2.625 px a dp, and every pixel size asserted below rests on
 * that density.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h600dp-420dpi")
public class NativeAdActivityTest {
    /**
     * Position id asked for when the settings hold no other;
     * requestsTheStoredPositionAndTakesEmptyAnswers shows that a stored id replaces it.
     */
    private static final String BUILT_IN_ID = "43a11908b7fa43ac86df460616a5cdd0";

    @Before
    public void start() {
        VivoVideoAd.SERVED.clear();
        VivoNativeAd.SERVED.clear();
        serve(ad(-1, "first"));
        Robolectric.setupActivity(AppActivity.class);
        // Idling for zero time still runs the tasks already due, including the posted native ad
        // answer, so flContainer holds the first ad when a test begins.
        idle(0);
    }

    private static NativeResponse ad(int materialMode, String title) {
        NativeResponse ad = new NativeResponse();
        ad.materialMode = materialMode;
        ad.title = title;
        return ad;
    }

    /**
     * Replaces any list already at that id with a one-ad list, so the next load serves exactly
     * this ad.
     */
    private static void serve(NativeResponse ad) {
        VivoNativeAd.SERVED.put(BUILT_IN_ID, Collections.singletonList(ad));
    }

    /** Serves the ad at the built-in position and loads it, as the game does. */
    private static View render(NativeResponse ad) {
        serve(ad);
        NativeAdActivity.loadAd();
        // The check on the child count shows that the new ad replaced the old one in flContainer
        // rather than being added beside it.
        idle(100);
        assertEquals(1, NativeAdActivity.flContainer.getChildCount());
        return NativeAdActivity.flContainer.getChildAt(0);
    }

    /**
     * Moves the paused main looper's clock forward by millis and runs each task due in that span,
     * so delayed posts fire without real waiting.
     */
    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets Picasso's threads and the main looper run until done holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds, each idling the looper 100 ms and sleeping 20 ms. The sleep gives the
        // image loading threads real time, and the idle delivers the results they post to the main
        // thread.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle(100);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean loaded(View view, int id) {
        return ((ImageView) view.findViewById(id)).getDrawable() instanceof BitmapDrawable;
    }

    /**
     * Writes a 4x4 red PNG to the cache dir and returns its file URI, so image loading needs no
     * network.
     */
    private static String imageFile(String name) throws IOException {
        File file = new File(AppActivity.activity.getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * registerView put the click listener on the ad's root view. Serving a new ad before the five
     * seconds pass lets the delayed reload show it, and flContainer must still hold one child.
     */
    @Test
    public void clickHidesTheIconAndShowsAFreshAdFiveSecondsLater() {
        NativeAdActivity.flContainer.getChildAt(0).performClick();
        assertEquals("广告被点击了！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, NativeAdActivity.NativeAdViewIcon.getVisibility());

        serve(ad(-1, "fresh"));
        idle(5000);
        assertEquals(1, NativeAdActivity.flContainer.getChildCount());
        assertEquals("fresh", text(NativeAdActivity.flContainer, R.id.tv_title));
    }

    /**
     * Each render replaces the ad before it, so one test walks through the material modes in turn.
     */
    @Test
    public void rendersByMaterialMode() throws Exception {
        View video = render(ad(4, "video"));
        assertEquals("video", text(video, R.id.tv_title));
        // Mode 4 renders a NativeVideoView, whose start posts onVideoStart; the idle inside render
        // runs that post, and a toast of that name is shown.
        assertTrue(ShadowToast.showedToast("onVideoStart"));

        NativeResponse none = ad(-1, "none");
        none.desc = "desc";
        none.iconUrl = imageFile("icon");
        View noImage = render(none);
        assertEquals("desc", text(noImage, R.id.tv_desc));
        await(() -> loaded(noImage, R.id.iv_icon));

        NativeResponse three = ad(1, "three");
        three.imgUrl = Arrays.asList(imageFile("a"), imageFile("b"), imageFile("c"));
        three.imgDimensions = new int[] {200, 100};
        View multi = render(three);
        await(() -> loaded(multi, R.id.iv_image) && loaded(multi, R.id.iv_image1) && loaded(multi, R.id.iv_image2));
        // 320 dp at 2.625 px a dp is 840 px: (840 - 5) / 3 = 278 wide, 139 high at 2:1
        for (int id : new int[] {R.id.iv_image, R.id.iv_image1, R.id.iv_image2}) {
            assertEquals(278, multi.findViewById(id).getLayoutParams().width);
            assertEquals(139, multi.findViewById(id).getLayoutParams().height);
        }

        NativeResponse big = ad(2, "big");
        big.imgUrl = Collections.singletonList(imageFile("big"));
        big.imgDimensions = new int[] {1280, 720};
        View large = render(big);
        await(() -> loaded(large, R.id.iv_image));
        // 840 px wide: 840 / 1280 * 720 = 472.5
        assertEquals(473, large.findViewById(R.id.iv_image).getLayoutParams().height);

        // imgDimensions keeps its default of {0, 0} here, so only the title and the loaded image
        // are checked, not a computed size.
        NativeResponse small = ad(3, "small");
        small.imgUrl = Collections.singletonList(imageFile("small"));
        View tiny = render(small);
        assertEquals("small", text(tiny, R.id.tv_title));
        await(() -> loaded(tiny, R.id.iv_image));
    }

    @Test
    public void adMarkInstallButtonAndAdTypeRules() throws Exception {
        View view = NativeAdActivity.flContainer.getChildAt(0);
        ImageView logo = view.findViewById(R.id.iv_ad_mark_logo);
        TextView mark = view.findViewById(R.id.tv_ad_mark_text);
        NativeResponse ad = ad(-1, "mark");
        // The same view is reused, so each call must overwrite what the call before it set. Text
        // is taken from adMarkText first, then adTag, then the default label.
        NativeAdActivity.renderAdLogoAndTag(ad, view);
        assertEquals("广告", mark.getText().toString());
        ad.adTag = "tag";
        NativeAdActivity.renderAdLogoAndTag(ad, view);
        assertEquals("tag", mark.getText().toString());
        ad.adMarkText = "text";
        NativeAdActivity.renderAdLogoAndTag(ad, view);
        assertEquals("text", mark.getText().toString());
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(View.GONE, logo.getVisibility());
        ad.adMarkUrl = imageFile("mark");
        NativeAdActivity.renderAdLogoAndTag(ad, view);
        assertEquals(View.GONE, mark.getVisibility());
        assertEquals(View.VISIBLE, logo.getVisibility());
        await(() -> loaded(view, R.id.iv_ad_mark_logo));
        // adMarkUrl is still set, so this shows that an adLogo bitmap is preferred to the mark
        // URL.
        ad.adLogo = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        NativeAdActivity.renderAdLogoAndTag(ad, view);
        assertEquals(ad.adLogo, ((BitmapDrawable) logo.getDrawable()).getBitmap());

        // Backgrounds are indexed by app status 0, 1 and 2. The colour of pixel (0, 0) is compared
        // because each getDrawable call returns a distinct object.
        int[] backgrounds = {R.drawable.bg_install_btn, R.drawable.bg_open_btn, R.drawable.bg_detail_btn};
        for (int status = 0; status < 3; status++) {
            ad.appStatus = status;
            Button button = new Button(AppActivity.activity);
            NativeAdActivity.setButton(ad, button);
            assertEquals(color(AppActivity.activity.getDrawable(backgrounds[status])), color(button.getBackground()));
        }
        // Without this, matching colours in the loop could not tell install from open.
        assertNotEquals(color(AppActivity.activity.getDrawable(backgrounds[0])),
                color(AppActivity.activity.getDrawable(backgrounds[1])));

        // adType 1 in large mode hides the app info row; adType 8 in multi-image mode hides the
        // install button and puts the title in tv_app_title.
        NativeResponse type1 = ad(2, "type 1");
        type1.adType = 1;
        View large = render(type1);
        assertEquals(View.GONE, large.findViewById(R.id.ll_app_info).getVisibility());
        assertEquals("type 1", text(large, R.id.tv_title));
        NativeResponse type8 = ad(1, "type 8");
        type8.adType = 8;
        // Mode 1 needs three image URLs, so the mark file is reused three times.
        type8.imgUrl = Arrays.asList(ad.adMarkUrl, ad.adMarkUrl, ad.adMarkUrl);
        View multi = render(type8);
        assertEquals(View.GONE, multi.findViewById(R.id.btn_install).getVisibility());
        assertEquals("type 8", text(multi, R.id.tv_app_title));
    }

    /**
     * Works only when the drawable is a BitmapDrawable; for any other kind the cast throws
     * ClassCastException.
     */
    private static int color(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
    }

    /**
     * native_stream_position_id in the settings file takes over from the built-in id, so the
     * built-in ad served here is never shown.
     */
    @Test
    public void requestsTheStoredPositionAndTakesEmptyAnswers() {
        AppActivity.activity.getSharedPreferences(SettingSp.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString("native_stream_position_id", "stored").commit();
        VivoNativeAd.SERVED.put("stored", Collections.singletonList(ad(-1, "stored")));
        assertEquals("stored", text(render(ad(-1, "built-in")), R.id.tv_title));

        // An empty list still reaches onADLoaded and gives the empty-list toast, while a missing
        // id makes VivoNativeAd call onNoAD instead.
        VivoNativeAd.SERVED.put("stored", Collections.emptyList());
        NativeAdActivity.loadAd();
        idle(100);
        assertEquals("返回广告列表为空", ShadowToast.getTextOfLatestToast());

        VivoNativeAd.SERVED.clear();
        NativeAdActivity.loadAd();
        idle(100);
        // After onNoAD the ad rendered earlier stays in flContainer.
        assertEquals("stored", text(NativeAdActivity.flContainer, R.id.tv_title));
    }

    @Test
    public void screenFigures() {
        // w400dp-h600dp at 420 dpi, 2.625 px a dp
        assertEquals(1050, NativeAdActivity.getScreenWidth());
        // 600 dp × 2.625 = 1575, as 400 × 2.625 = 1050 above.
        assertEquals(1575, NativeAdActivity.getScreenHeight());
        // 2 dp × 2.625 = 5.25 px, which must come back as the int 5.
        assertEquals(5, NativeAdActivity.dp2px(AppActivity.activity, 2));
    }
}
