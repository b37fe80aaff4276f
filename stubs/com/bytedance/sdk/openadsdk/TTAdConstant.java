// Stand-in for the Pangle (穿山甲) ad SDK, for building and testing here only: a game ships the real SDK.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
}
