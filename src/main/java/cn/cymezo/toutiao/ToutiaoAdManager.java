/*
 * Wraps the com.bytedance openadsdk SDK so a host activity can load and show banner, interstitial,
 * reward-video and full-screen-video ads by code ID, reporting results through TTAdLoadListener
 * and TTAdShowListener. Callers take the single instance from getInstance and must call init
 * before anything else, because init sets the activity and the mTTAdNative loader that every load
 * method uses. Each code ID has at most one TTAdHolder in adsMap. A load inserts the holder marked
 * as loading before the asynchronous request starts. Success clears that flag, and an error
 * removes the entry. The three show methods check the entry, attach an interaction listener, drop
 * the entry and then show, so one preload serves one show; a banner instead stays in the map until
 * hideBanner.
 */
package cn.cymezo.toutiao;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.cymezo.toutiao.Utils.TToast;
import cn.cymezo.toutiao.config.TTAdHolder;
import cn.cymezo.toutiao.config.TTAdLoadListener;
import cn.cymezo.toutiao.config.TTAdManagerHolder;
import cn.cymezo.toutiao.config.TTAdShowListener;
import cn.cymezo.toutiao.config.ToutiaoAdConfig;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.HashMap;
import java.util.Map;

public class ToutiaoAdManager {
    /**
     * Created by the first getInstance call and reused after that.
     */
    private static ToutiaoAdManager _instance = null;
    /**
     * Set by init; it supplies the application context, hosts attached banners, and is the
     * activity that interstitials and videos are shown over.
     */
    public Activity unityActivity;
    /**
     * Keyed by code ID. Whether a key is present is what canLoadAd and canShowAd test, so this map
     * alone decides whether a code ID can be loaded again or shown.
     */
    private Map<String, TTAdHolder> adsMap = new HashMap<>();
    private static final String TAG = "ToutiaoAD";
    /**
     * The debug flag stored here gates every TToast call in the SDK callbacks below.
     */
    ToutiaoAdConfig config = new ToutiaoAdConfig();

    /**
     * Null until init runs; every load method dereferences it.
     */
    private TTAdNative mTTAdNative;
    
    public static ToutiaoAdManager getInstance(){
        if(_instance==null){
            _instance = new ToutiaoAdManager();
        }
        return _instance;
    }
    
    /**
     * Order matters: the config is filled and converted, the SDK holder is initialised with it,
     * and only then is the native loader created from TTAdManagerHolder.get().
     */
    public void init(Activity activity, String appID, String appName, boolean debugConfig){

        unityActivity = activity;
        
        config.setAppId(appID);
        config.setAppName(appName);
        config.setDebug(debugConfig);
        TTAdConfig ttConfig = config.toTTAdConfig();
        TTAdManagerHolder.init(unityActivity, ttConfig);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(unityActivity);
    }

    private Context getApplicationContext(){
        return unityActivity.getApplicationContext();
    }

    /**
     * put replaces any entry with the same code ID; the load methods call canLoadAd first, so they
     * never overwrite a live entry.
     */
    private void addAd(TTAdHolder ad){
        adsMap.put(ad.getCodeID(),ad);
    }

    private void removeAd(String codeID){
        adsMap.remove(codeID);
    }

    private TTAdHolder getAdHolder(String codeID){
        return this.adsMap.get(codeID);
    }

    /**
     * The banner is loaded and displayed in one call. Its entry remains after display, so a second
     * call with the same code ID is rejected until hideBanner removes it. With width 600 and
     * height 90, the view is attached with FrameLayout params of 600 by 90 pixels.
     */
    public void showBannerAd(String codeId, int width, int height, boolean vertical, TTAdShowListener listener) {
        if(!canLoadAd(codeId)){
            listener.onError(codeId, "改广告位已加载过或者正在加载，请不要重复调用! codeID:" + codeId);
            return;
        }

        int orientation = vertical ?
            TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL;

        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(width, height)
            .setOrientation(orientation)
            .build();

        // The holder is registered before the request is sent, so a repeated call made while the
        // request is pending already finds the entry and is rejected.
        final TTAdHolder holder = new TTAdHolder();
        holder.setAdType(TTAdHolder.ADType.BANNER);
        holder.setCodeID(codeId);
        holder.setWidth(width);
        holder.setHeight(height);
        holder.setVertical(vertical);
        holder.setLoading(true);

        addAd(holder);

        mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                if(config.isDebug()){
                    TToast.show(getApplicationContext(), message);
                }

                // Dropping the entry on failure lets the caller retry the same code ID.
                removeAd(codeId);
                listener.onError(codeId, message);
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                // The listener is set before the view is attached, so onAdShow is not missed.
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if(config.isDebug()){
                            TToast.show(getApplicationContext(), "banner click");
                        }
                        listener.onAdClicked(codeId);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if(config.isDebug()){
                            TToast.show(getApplicationContext(), "banner show");
                        }
                        listener.onAdShow(codeId);
                    }
                });

                View bannerView = ad.getBannerView();
                // When isBannerShowTop is false this gives CENTER_HORIZONTAL | BOTTOM, a banner
                // centred on the bottom edge; true puts it at the top instead.
                int gravity = Gravity.CENTER_HORIZONTAL |
                    (holder.isBannerShowTop() ? Gravity.TOP : Gravity.BOTTOM);
                // addContentView layers the banner over the activity's existing content rather
                // than replacing it.
                unityActivity.addContentView(bannerView,
                    new FrameLayout.LayoutParams(holder.getWidth(), holder.getHeight(), gravity));
                // hideBanner takes the attached view back from the holder.
                holder.setAdInstance(bannerView);
                holder.setLoading(false);
            }
        });
    }

    /**
     * Does nothing for an unknown code ID. Otherwise it detaches the view stored by onBannerAdLoad
     * from its parent and frees the code ID for another showBannerAd.
     */
    public void hideBanner(String codeId){
        TTAdHolder holder = getAdHolder(codeId);
        if(holder != null){
            View ad = holder.getAdInstance();
            ViewGroup parent = (ViewGroup) ad.getParent();
            parent.removeView(ad);
            removeAd(codeId);
        }

    }

    // 插屏广告
    public void preloadInteractionAd(String codeID, int width, int height, TTAdLoadListener listener){
        if(!canLoadAd(codeID)){
            listener.onError(codeID, "改广告位已加载过或者正在加载，请不要重复调用! codeID:" + codeID);
            return;
        }

        AdSlot slot = new AdSlot.Builder()
            .setCodeId(codeID)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(width, height)
            .build();

        final TTAdHolder adHolder = new TTAdHolder();
        adHolder.setAdType(TTAdHolder.ADType.INTERACTION);
        adHolder.setWidth(width);
        adHolder.setHeight(height);
        adHolder.setCodeID(codeID);
        adHolder.setLoading(true);

        addAd(adHolder);
        mTTAdNative.loadInteractionAd(slot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                // Only this format prefixes the numeric SDK error code; the other load errors pass
                // the SDK message unchanged.
                String msg = "code: "+ code+"  message: "+ message;
                if(config.isDebug()){
                    TToast.show(getApplicationContext(), msg);
                }

                removeAd(codeID);
                listener.onError(codeID, msg);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                if(config.isDebug()){
                    TToast.show(getApplicationContext(), "type:  "+ ad.getInteractionType());
                }
                // The instance is stored before loading is cleared, so once canShowAd passes, the
                // holder already has an ad.
                adHolder.setAdInstance(ad);
                adHolder.setLoading(false);
                listener.onSuccess(codeID);
            }
        });
    }

    /**
     * The code ID must have been preloaded with preloadInteractionAd, because the stored instance
     * is read back as a TTInteractionAd.
     */
    public void showInteractionAd(String codeID, TTAdShowListener listener){
        if(!canShowAd(codeID, listener)){
            return;
        }

        TTInteractionAd ad = getAdHolder(codeID).getAdInstance();
        ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                Log.d(TAG,"被点击");
                if(config.isDebug()){
                    TToast.show(getApplicationContext(), "广告被点击");
                }
                listener.onAdClicked(codeID);

            }

            @Override
            public void onAdShow() {
                Log.d(TAG,"被展示");
                if(config.isDebug()){
                    TToast.show(getApplicationContext(), "广告被展示");
                }
                listener.onAdShow(codeID);

            }

            @Override
            public void onAdDismiss() {
                Log.d(TAG,"插屏广告消失");
                if(config.isDebug()){
                    TToast.show(getApplicationContext(), "广告消失");
                }

                listener.onDissmiss(codeID);
            }
        });

        // The entry is removed before the ad is shown, so this ad object is used only once. The
        // same code ID can be preloaded again even while this ad is on screen, and the callbacks
        // still reach the captured listener.
        this.removeAd(codeID);
        ad.showInteractionAd(unityActivity);
    }

    // video
    public void preloadRewardVideoAd(String codeId, boolean vertical, TTAdLoadListener listener){
        if(!canLoadAd(codeId)){
            listener.onError(codeId, "改广告位已加载过或者正在加载，请不要重复调用! codeID:" + codeId);
            return;
        }

        int orientation = vertical ?
            TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL;

        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(1080, 1920)
            .setOrientation(orientation)
            .build();

        final TTAdHolder adHolder = new TTAdHolder();
        adHolder.setAdType(TTAdHolder.ADType.REWARD_VIDEO);
        adHolder.setCodeID(codeId);
        adHolder.setLoading(true);

        this.addAd(adHolder);

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if(config.isDebug()){
                    TToast.show(getApplicationContext(), message);
                }

                removeAd(codeId);
                listener.onError(codeId, message);
            }

            @Override
            public void onRewardVideoCached() {
                if(config.isDebug()){
                    TToast.show(getApplicationContext(), "rewardVideoAd video cached");
                }
                adHolder.setLoading(false);
                listener.onSuccess(codeId);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Only stores the ad; the loading flag is cleared in onRewardVideoCached.
                adHolder.setAdInstance(ad);
            }
        });

    }

    /**
     * Mirrors showInteractionAd for a code ID preloaded with preloadRewardVideoAd.
     */
    public void showRewardVideo(String codeID, TTAdShowListener listener){
        if(!canShowAd(codeID, listener)){
            return;
        }

        TTRewardVideoAd ad = getAdHolder(codeID).getAdInstance();

        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                if(config.isDebug()){
                    TToast.show(getApplicationContext(), "rewardVideoAd show");
                }
                listener.onAdShow(codeID);
            }

            @Override
            public void onAdVideoBarClick() {
                if(config.isDebug()){
                    TToast.show(getApplicationContext(), "rewardVideoAd bar click");
                }
                listener.onAdClicked(codeID);
            }

            @Override
            public void onAdClose() {
                if(config.isDebug()){
                    TToast.show(getApplicationContext(), "rewardVideoAd close");
                }
                listener.onClose(codeID);
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                if(config.isDebug()){
                    TToast.show(getApplicationContext(), "rewardVideoAd complete");
                }
                listener.onComplete(codeID);
            }

            @Override
            public void onVideoError() {
                 if(config.isDebug()){
                    TToast.show(getApplicationContext(), "rewardVideoAd error");
                 }
                // Playback failures go through the same onError channel as load and state errors,
                // tagged with the code ID.
                listener.onError(codeID, "rewardVideoAd error, codeID:" + codeID);
            }

            //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                // The verification result appears only as this debug toast and is not forwarded to
                // the listener.
                if(config.isDebug()){
                    TToast.show(getApplicationContext(),
                        "verify:" + rewardVerify + " amount:" + rewardAmount
                            + " name:" + rewardName);
                }
            }
        });

        // As with interstitials, the entry goes before showing, which makes each reward preload
        // good for exactly one showRewardVideo.
        removeAd(codeID);
        ad.showRewardVideoAd(unityActivity);
    }

    // full screen video
    public void preloadFullScreenAd(String codeId, int width, int height, boolean vertical, TTAdLoadListener listener){
        if(!canLoadAd(codeId)){
            listener.onError(codeId, "改广告位已加载过或者正在加载，请不要重复调用! codeID:" + codeId);
            return;
        }

        int orientation = vertical ?
            TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL;

        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(width, height)
            .setOrientation(orientation)
            .build();

        final TTAdHolder holder = new TTAdHolder();
        holder.setLoading(true);
        holder.setCodeID(codeId);
        holder.setAdType(TTAdHolder.ADType.FULL_SCREEN_VIDEO);
        holder.setVertical(vertical);

        addAd(holder);

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if(config.isDebug()){
                    TToast.show(getApplicationContext(), message);
                }

                removeAd(codeId);
                listener.onError(codeId, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                if(config.isDebug()){
                    TToast.show(getApplicationContext(), "FullVideoAd loaded");
                }
                holder.setAdInstance(ad);
            }

            @Override
            public void onFullScreenVideoCached() {
                if(config.isDebug()){
                    TToast.show(getApplicationContext(), "FullVideoAd video cached");
                }
                // Readiness is signalled only once the video is cached, not when
                // onFullScreenVideoAdLoad delivers the ad object.
                holder.setLoading(false);
                listener.onSuccess(codeId);
            }
        });
    }

    /**
     * Mirrors showRewardVideo for a code ID preloaded with preloadFullScreenAd.
     */
    public void showFullScreenAd(String codeId, TTAdShowListener listener){

        if(!canShowAd(codeId, listener)){
            return;
        }

        TTFullScreenVideoAd ad = getAdHolder(codeId).getAdInstance();

        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                if(config.isDebug()){
                    TToast.show(getApplicationContext(), "FullVideoAd show");
                }
                listener.onAdShow(codeId);
            }

            @Override
            public void onAdVideoBarClick() {
                if(config.isDebug()){
                    TToast.show(getApplicationContext(), "FullVideoAd bar click");
                }
                listener.onAdClicked(codeId);
            }

            @Override
            public void onAdClose() {
                if(config.isDebug()){
                    TToast.show(getApplicationContext(), "FullVideoAd close");
                }
                listener.onClose(codeId);
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                if(config.isDebug()){
                    TToast.show(getApplicationContext(), "FullVideoAd complete");
                }
                listener.onComplete(codeId);

            }

            @Override
            public void onSkippedVideo() {
                if(config.isDebug()){
                    TToast.show(getApplicationContext(), "FullVideoAd skipped");
                }
                // Skipping is reported as onDissmiss, while a normal close goes to onClose, so
                // callers can tell the two apart.
                listener.onDissmiss(codeId);
            }
        });

        this.removeAd(codeId);
        ad.showFullScreenVideoAd(unityActivity);
    }

    /**
     * Any entry blocks a new load: one still loading, a loaded ad not yet shown, or a banner still
     * on screen.
     */
    private boolean canLoadAd(String codeId){
        return getAdHolder(codeId) == null;
    }

    /**
     * Fails with an error callback when no entry exists or the entry is still loading; it does not
     * check the ad type stored in the holder.
     */
    private boolean canShowAd(String codeId, TTAdShowListener listener){
        TTAdHolder holder = getAdHolder(codeId);
        if(holder == null){
            listener.onError(codeId, "该广告位未加载，请先调用预加载! codeID:" + codeId);
            return false;
        }
        if(holder.isLoading()){
            listener.onError(codeId, "该广告位正在加载，请稍后再显示! codeID:" + codeId);
            return false;
        }
        return true;
    }
}
