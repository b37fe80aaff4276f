// Stand-in for the Pangle (穿山甲) ad SDK, for building and testing here only: a game ships the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd extends StubAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        super(slot);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        open(activity);
    }

    @Override
    void onShow() {
        listener.onAdShow();
    }

    @Override
    void onClick() {
        listener.onAdVideoBarClick();
    }

    /** Watched to the end: the slot named no reward, so none is counted. */
    @Override
    void onDismiss() {
        listener.onVideoComplete();
        listener.onRewardVerify(true, 0, "");
        listener.onAdClose();
    }

    @Override
    void onCancel() {
        listener.onAdClose();
    }

    @Override
    void onError() {
        listener.onVideoError();
    }
}
