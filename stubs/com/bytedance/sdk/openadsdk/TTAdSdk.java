// Stand-in for the Pangle (穿山甲) ad SDK, for building and testing here only: a game ships the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();
    private static TTAdConfig config;

    /**
     * This stub only keeps the config and ignores the context; the real SDK sets itself up here.
     */
    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
