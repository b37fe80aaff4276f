/*
 * Forwards an SDK config to TTAdSdk.init and returns the SDK's ad manager from
 * TTAdSdk.getAdManager, both as static entry points.
 */
package cn.cymezo.toutiao.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲SDK初始化及其TTAdManager的入口
 */
public class TTAdManagerHolder {

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.init(context, config);
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
