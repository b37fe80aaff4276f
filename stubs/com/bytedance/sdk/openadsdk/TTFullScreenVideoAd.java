// Stand-in for the Pangle (穿山甲) ad SDK, for building and testing here only: a game ships the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd extends StubAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        super(slot);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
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

    /**
     * No video plays in this stub: dismissing its dialog counts as completion, and cancelling it
     * counts as a skip.
     */
    @Override
    void onDismiss() {
        listener.onVideoComplete();
        listener.onAdClose();
    }

    @Override
    void onCancel() {
        listener.onSkippedVideo();
        listener.onAdClose();
    }
}
