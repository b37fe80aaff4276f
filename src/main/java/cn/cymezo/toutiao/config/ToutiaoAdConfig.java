/*
 * Holds the app id, app name and debug flag, and turns them into the SDK's TTAdConfig. Each call
 * to toTTAdConfig starts a new builder from the current values.
 */
package cn.cymezo.toutiao.config;

import com.bytedance.sdk.openadsdk.TTAdConfig;

/**
 * 穿山甲初始化配置
 */
public class ToutiaoAdConfig {
    private String appId;
    private String appName;
    /**
     * 调试模式，开启时每个加载和播放事件都弹出提示
     */
    private boolean debug = false;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * A field that was never set goes to the builder as null, or as false for debug.
     */
    public TTAdConfig toTTAdConfig() {
        return new TTAdConfig.Builder()
            .appId(appId)
            .appName(appName)
            .debug(debug)
            .build();
    }
}
