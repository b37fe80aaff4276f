// Stand-in for the Pangle (穿山甲) ad SDK, for building and testing here only: a game ships the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTBannerAd extends StubAd {
    private final View bannerView;
    private AdInteractionListener listener;

    TTBannerAd(AdSlot slot, Context context) {
        super(slot);
        // This stub's banner is only a TextView naming the code id, where the real SDK's view
        // shows the fetched ad.
        bannerView = view(context);
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    void onShow() {
        listener.onAdShow(bannerView, INTERACTION_TYPE);
    }

    @Override
    void onClick() {
        listener.onAdClicked(bannerView, INTERACTION_TYPE);
    }
}
