/*
 * Shows a vivo native feed ad inside the game's main activity. loadAd attaches the shared
 * NativeAdView over AppActivity.activity's content, builds a VivoNativeAd for a position id read
 * from SettingSp and starts a request. When the first NativeResponse arrives, its material mode
 * picks one of five show* methods; each inflates its own layout into flContainer, fills text and
 * images through Picasso, calls renderAdLogoAndTag and then registerView on the new ad view. A
 * click hides NativeAdViewIcon and, through shuaxin, reloads five seconds later. All state lives
 * in static fields and most methods use AppActivity.activity as their context, so it must be set
 * before any call, and calls that touch views belong on the UI thread.
 */
package org.zenvenix.maneger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ky.tjsdzz.vivo.R;
import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.util.SettingSp;

/**
 * Although it extends Activity, all of its behaviour is in static members that work against
 * AppActivity.activity; onCreate adds nothing to the base class.
 */
public class NativeAdActivity extends Activity {
    public  static boolean isRegister = true;
    /**
     * Replaced by a new instance on every loadAd call.
     */
    public static VivoNativeAd mVivoNativeAd;
    // 定义广告返回
    public static NativeResponse mNativeResponse;
    // 定义ＵＩ容器
    public static FrameLayout flContainer;
    public static LinearLayout mllContent;
    /**
     * Holds the video view of the most recent video ad shown by showVideo.
     */
    public static NativeVideoView videoView;
    // 定义布局
    public  static View NativeAdView;
    /**
     * shuaxin hides this view, so it must be assigned before the first ad click.
     */
    public  static View NativeAdViewIcon;
    /**
     * loadAd sets this to true on every call, and nothing in this class clears it.
     */
    public static boolean isAuto = false;
    public static Button buttonNativ,buttonNativIcon;


    /**
     * Handler() with no looper argument binds to the looper of the thread that first initialises
     * this class; a message whose what is 102 runs loadAd on that thread, and every other code is
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    private static Handler mHandlericon = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 102:
                    loadAd();
                    break;

                default:
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    // 获取屏幕宽度
    public static int getScreenWidth() {
        // Reads the default display through AppActivity.activity's WindowManager, so that field
        // must be set; the result is in pixels.
        WindowManager wm = (WindowManager) AppActivity.activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    // 获取屏幕高度
    public static int getScreenHeight() {
        // Same lookup as getScreenWidth, returning heightPixels instead.
        WindowManager wm = (WindowManager) AppActivity.activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


    /**
     * Each call re-attaches NativeAdView, builds a new VivoNativeAd and requests an ad; results
     * arrive later on the listener, so an ad view appears only after onADLoaded.
     */
    public static void loadAd(){

        DisplayMetrics outMetrics = AppActivity.activity.getResources().getDisplayMetrics();
        int width = outMetrics.widthPixels;
        // One twentieth of the screen height, used only to derive the top padding below.
        int height = outMetrics.heightPixels / 20;
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(  // 布局参数
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        // Integer arithmetic: on a 1080×1920 screen width/8 is 135, so the left padding is 135 −
        // 150 = −15; height is 96, so the top padding is 96/8 = 12.
        NativeAdView.setPadding(width / 8 - 150, height / 8, 0, 0);
        // Wrap-content size with centre gravity keeps NativeAdView at the middle of the window
        // instead of filling it. A reload (shuaxin) finds it still added, so it is taken out first.
        if (NativeAdView.getParent() != null) {
            ((ViewGroup) NativeAdView.getParent()).removeView(NativeAdView);
        }
        AppActivity.activity.addContentView(NativeAdView, param);
        isAuto = true;
        // The position id is read from SettingSp under the key native_stream_position_id, and the
        // literal is the fallback when nothing is stored.
        String native_stream_id = SettingSp.getInstance().getStringValue("native_stream_position_id","43a11908b7fa43ac86df460616a5cdd0");
        NativeAdParams nativeParams = new NativeAdParams.Builder(native_stream_id).build();
        mVivoNativeAd = new VivoNativeAd(AppActivity.activity, nativeParams, new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> arrayList) {

                // Only the first response is used, even when the list holds several.
                if (arrayList != null && arrayList.size() > 0
                        && arrayList.get(0) != null) {
                    mNativeResponse = arrayList.get(0);
                    // Clearing the previous ad first leaves only the new ad in the container,
                    // since every show* method appends with addView.
                    if(flContainer!=null){
                        flContainer.removeAllViews();
                    }
                    // 素材类型：4 视频，-1 无图，1 多图，2 大图，其余按小图处理
                    if (mNativeResponse.getMaterialMode() == 4) {
                        showVideo(mNativeResponse, flContainer);
                    } else if(mNativeResponse.getMaterialMode() == -1){
                        showNoneImageAd(mNativeResponse, flContainer);
                    } else if (mNativeResponse.getMaterialMode() == 1){
                        showMultiImageAd(mNativeResponse, flContainer);
                    } else if (mNativeResponse.getMaterialMode() == 2) {
                        showLargeImageAd(mNativeResponse, flContainer);
                    } else {
                        showTinyImageAd(mNativeResponse, flContainer);
                    }
                } else {
                    // A null or empty list, or a null first entry, only shows a toast, and no new
                    // load is scheduled.
                    showTip("返回广告列表为空");
                }

            }

            @Override
            public void onNoAD(AdError error) {
                // A failed request is only logged; another ad needs a further loadAd call, for
                // example from mHandlericon or a later click.
                Log.i("ContentValues", "onNoAD:" + error);
            }

            @Override
            public void onClick(NativeResponse nativeResponse) {
                showTip("广告被点击了！");
                // Each click hides the icon view and schedules a reload through shuaxin, so the
                // next ad replaces this one after five seconds.
                shuaxin();
            }

            @Override
            public void onAdShow(NativeResponse nativeResponse) {
            }



        });
        mVivoNativeAd.loadAd();
    }

    // 隐藏图标，5秒后重新加载广告
    public  static void shuaxin(){

        NativeAdViewIcon.setVisibility(View.INVISIBLE);
        // Posting on the main looper keeps the reload on the UI thread whichever thread calls
        // shuaxin; every call posts its own runnable, so two clicks within five seconds lead to
        // two loads.
        Handler handlerShuaxin = new Handler(Looper.getMainLooper());
        handlerShuaxin.postDelayed(new Runnable(){
            public void run() {
                loadAd();
            }
        },5000);
    }

    // 视频流
    public static void showVideo(final NativeResponse nativeResponse, FrameLayout viewContainer) {
        LayoutInflater inflater = LayoutInflater.from(AppActivity.activity);
        VivoNativeAdContainer adView = (VivoNativeAdContainer) inflater.inflate(R.layout.layout_stream_video, null);
        videoView = (NativeVideoView) adView.findViewById(R.id.nvv_video);
        Button btnInstall = (Button) adView.findViewById(R.id.btn_install);
        TextView tvTitle = (TextView) adView.findViewById(R.id.tv_title);
        tvTitle.setText(nativeResponse.getTitle());
        renderAdLogoAndTag(nativeResponse, adView);
        viewContainer.addView(adView);
        // registerView hands the SDK the container, the install button and the video view; it
        // follows addView so the ad view is already attached.
        nativeResponse.registerView(adView, null, btnInstall, videoView);
        videoView.start();
        // Each media event only shows a toast naming the event, and errors are also logged under
        // the tag zysNative.
        videoView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                showTip("onVideoStart");
            }

            @Override
            public void onVideoPause() {
                showTip("onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                showTip("onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError error) {
                showTip("onVideoError");
                Log.d("zysNative","openAd: "+error);
            }

            @Override
            public void onVideoCompletion() {
                showTip("onVideoCompletion");
            }

            @Override
            public void onVideoCached() {
                showTip("onVideoCached");
            }
        });
    }

    //  显示无图广告墙
    public static void showNoneImageAd(final NativeResponse nativeResponse, FrameLayout viewContainer) {

        LayoutInflater inflater = LayoutInflater.from(AppActivity.activity);
        VivoNativeAdContainer adView = (VivoNativeAdContainer) inflater
                .inflate(R.layout.layout_stream_no_image, null);

        ImageView imageViewIcon = (ImageView) adView
                .findViewById(R.id.iv_icon);

        TextView tvTitle = (TextView) adView.findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) adView.findViewById(R.id.tv_desc);
        tvTitle.setText(nativeResponse.getTitle());
        tvDesc.setText(nativeResponse.getDesc());

        // Picasso loads the icon asynchronously, so the ad view can appear before the image
        // arrives.
        Picasso.with(AppActivity.activity).load(nativeResponse.getIconUrl()).into(imageViewIcon);

        renderAdLogoAndTag(nativeResponse, adView);
        viewContainer.addView(adView);
        // Both extra arguments are null, so only the container itself is registered.
        nativeResponse.registerView(adView, null, null);
    }



    // 显示小图广告墙
    public static void showTinyImageAd(final NativeResponse nativeResponse, FrameLayout viewContainer) {

        LayoutInflater inflater = LayoutInflater.from(AppActivity.activity);
        VivoNativeAdContainer adView = (VivoNativeAdContainer) inflater
                .inflate(R.layout.layout_stream_tiny_image, null);

        ImageView imageView = (ImageView) adView
                .findViewById(R.id.iv_image);

        TextView tvTitle = (TextView) adView.findViewById(R.id.tv_title);
        // Only the first image URL is used, so the list must hold at least one entry here.
        Picasso.with(AppActivity.activity).load(nativeResponse.getImgUrl().get(0)).into(imageView);
        tvTitle.setText(nativeResponse.getTitle());

        renderAdLogoAndTag(nativeResponse, adView);
        viewContainer.addView(adView);
        nativeResponse.registerView(adView, null, null);
    }


    //  显示大图广告墙
    public static void showLargeImageAd(final NativeResponse nativeResponse, FrameLayout viewContainer) {

        LayoutInflater inflater = LayoutInflater.from(AppActivity.activity);
        final  VivoNativeAdContainer adView = (VivoNativeAdContainer) inflater
                .inflate(R.layout.layout_stream_large_image, null);

        final ImageView ivImage = (ImageView) adView.findViewById(R.id.iv_image);
        ImageView ivIcon = (ImageView) adView.findViewById(R.id.iv_icon);
        LinearLayout llAppInfo = (LinearLayout) adView.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = (TextView) adView.findViewById(R.id.tv_app_title);
        Button btnInstall = (Button) adView.findViewById(R.id.btn_install);
        TextView tvTitle = (TextView) adView.findViewById(R.id.tv_title);
        // Sizing waits for the first global layout, because ivImage's measured width is zero until
        // the view has been laid out.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call so the resize runs once;
                        // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN), and older
                        // versions use removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        int width = nativeResponse.getImgDimensions()[0];
                        int height = nativeResponse.getImgDimensions()[1];

                        int imgWidth = ivImage.getMeasuredWidth();
                        // The height keeps the creative's aspect ratio at the measured width:
                        // width 1000 with a 1280×720 image gives 1000/1280×720 = 562.5, rounded to
                        // 563.
                        int imgHeight = Math.round(imgWidth
                                / (float) width * height);


                        RelativeLayout.LayoutParams params =
                                (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
                        params.height = imgHeight;
                        ivImage.setLayoutParams(params);

                        // The image is loaded only after the height is set and only when a URL
                        // exists; noFade() skips Picasso's fade-in.
                        if (!nativeResponse.getImgUrl().isEmpty()) {
                            Picasso.with(AppActivity.activity).load(nativeResponse.getImgUrl().get(0)).noFade().into(ivImage);
                        }
                    }
                });

        if (!TextUtils.isEmpty(nativeResponse.getIconUrl())) {
            Picasso.with(AppActivity.activity).load(nativeResponse.getIconUrl()).into(ivIcon);
        }

        // Ad type 1 hides the app-info row and shows the title in tvTitle; any other type puts the
        // title in the app-info row, where type 8 hides the button and every other type styles it
        // through setButton.
        if (nativeResponse.getAdType() == 1) {
            llAppInfo.setVisibility(View.GONE);
            tvTitle.setText(nativeResponse.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
            tvAppTitle.setText(nativeResponse.getTitle());
            if (nativeResponse.getAdType() == 8) {
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(nativeResponse, btnInstall);
            }
        }

        renderAdLogoAndTag(nativeResponse, adView);
        viewContainer.addView(adView);
        nativeResponse.registerView(adView, null, btnInstall);
    }


    // 显示多图广告墙
    public static void showMultiImageAd(final NativeResponse nativeResponse, FrameLayout viewContainer) {

        LayoutInflater inflater = LayoutInflater.from(AppActivity.activity);
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) inflater
                .inflate(R.layout.layout_stream_multi_image, null);
        final LinearLayout llMultiImage = (LinearLayout) adView.findViewById(R.id.ll_multi_image);
        final ImageView imageView1 = (ImageView) adView.findViewById(R.id.iv_image);
        final ImageView imageView2 = (ImageView) adView.findViewById(R.id.iv_image1);
        final ImageView imageView3 = (ImageView) adView.findViewById(R.id.iv_image2);
        LinearLayout llAppInfo = (LinearLayout) adView.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = (TextView) adView.findViewById(R.id.tv_app_title);
        Button btnInstall = (Button) adView.findViewById(R.id.btn_install);
        // As in showLargeImageAd, sizing waits for the first layout, and the listener removes
        // itself so it runs once.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        int ImgDimensionsWidth = nativeResponse.getImgDimensions()[0];
                        int ImgDimensionsHeight = nativeResponse.getImgDimensions()[1];
                        // Three equal columns after taking off 2dp: a measured width of 1000 at
                        // density 3 gives (1000 − 6)/3 = 331 px, and a 240×180 image makes each
                        // height 331/240×180 = 248.25, rounded to 248.
                        int imgViewWidth = (llMultiImage.getMeasuredWidth() - dp2px(AppActivity.activity, 2))/3;
                        int imgViewHeight = Math.round(imgViewWidth /(float) ImgDimensionsWidth* ImgDimensionsHeight);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
                        params.width=imgViewWidth;
                        params.height=imgViewHeight;
                        imageView1.setLayoutParams(params);

                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
                        params1.width=imgViewWidth;
                        params1.height=imgViewHeight;
                        imageView2.setLayoutParams(params1);

                        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
                        params2.width=imgViewWidth;
                        params2.height=imgViewHeight;
                        imageView3.setLayoutParams(params2);

                        // Indices 0 to 2 are read directly, so the response must carry at least
                        // three image URLs.
                        Picasso.with(AppActivity.activity).load(nativeResponse.getImgUrl().get(0)).noFade().into(imageView1);
                        Picasso.with(AppActivity.activity).load(nativeResponse.getImgUrl().get(1)).noFade().into(imageView2);
                        Picasso.with(AppActivity.activity).load(nativeResponse.getImgUrl().get(2)).noFade().into(imageView3);

                    }
                });


        // Same type rules as showLargeImageAd, except that type 1 has no separate title to fill
        // here.
        if (nativeResponse.getAdType() == 1) {
            llAppInfo.setVisibility(View.GONE);
        } else {
            tvAppTitle.setText(nativeResponse.getTitle());
            if (nativeResponse.getAdType() == 8) {
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(nativeResponse, btnInstall);
            }
        }

        renderAdLogoAndTag(nativeResponse, adView);
        viewContainer.addView(adView);
        nativeResponse.registerView(adView, null, btnInstall);
    }


    /**
     * applyDimension returns a float and the cast truncates: 2dp at density 2.75 is 5.5, which
     * gives 5.
     */
    public static int dp2px(Context ctx, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }


    public static void setButton(NativeResponse nativeResponse, Button btnInstall) {
        // Status 0 picks the install background, 1 the open background, and every other value the
        // detail background.
        switch (nativeResponse.getAPPStatus()) {
            case 0:
                btnInstall.setBackgroundDrawable(AppActivity.activity.getResources().getDrawable(R.drawable.bg_install_btn));
                break;
            case 1:
                btnInstall.setBackgroundDrawable(AppActivity.activity.getResources().getDrawable(R.drawable.bg_open_btn));
                break;
            default:
                btnInstall.setBackgroundDrawable(AppActivity.activity.getResources().getDrawable(R.drawable.bg_detail_btn));
                break;
        }
    }

    public static void renderAdLogoAndTag(NativeResponse nativeResponse, View adView) {
        // Both ids are looked up in the passed view, so every layout handed in must contain them.
        ImageView ivAdMarkLogo = (ImageView) adView.findViewById(R.id.iv_ad_mark_logo);
        TextView tvAdMarkTxt = (TextView) adView.findViewById(R.id.tv_ad_mark_text);

        // Exactly one marker ends up visible: the SDK's bitmap logo if present, otherwise the
        // image at the mark URL, otherwise the text label.
        if (nativeResponse.getAdLogo() != null) {
            ivAdMarkLogo.setVisibility(View.VISIBLE);
            tvAdMarkTxt.setVisibility(View.GONE);
            ivAdMarkLogo.setImageBitmap(nativeResponse.getAdLogo());
        } else if (!TextUtils.isEmpty(nativeResponse.getAdMarkUrl())) {
            ivAdMarkLogo.setVisibility(View.VISIBLE);
            tvAdMarkTxt.setVisibility(View.GONE);
            Picasso.with(AppActivity.activity).load(nativeResponse.getAdMarkUrl()).into(ivAdMarkLogo);
        } else {
            // The text falls back from the mark text to the ad tag, then to the fixed label 广告
            // when both are empty.
            String adMarkText = "";
            if (!TextUtils.isEmpty(nativeResponse.getAdMarkText())) {
                adMarkText = nativeResponse.getAdMarkText();
            } else if (!TextUtils.isEmpty(nativeResponse.getAdTag())) {
                adMarkText = nativeResponse.getAdTag();
            } else {
                adMarkText = "广告";
            }

            tvAdMarkTxt.setVisibility(View.VISIBLE);
            ivAdMarkLogo.setVisibility(View.GONE);
            tvAdMarkTxt.setText(adMarkText);
        }
    }

    /**
     * Uses AppActivity.activity as the context; Toast needs a thread with a looper, in practice
     * the UI thread.
     */
    public static void showTip(String message) {
        Toast.makeText(AppActivity.activity, message, Toast.LENGTH_SHORT).show();
    }





}
