package cn.cymezo.toutiao.config;

/**
 * 广告加载监听
 */
public interface TTAdLoadListener {
    /**
     * ADSucceed.
     *
     * @param codeId ad code id
     */
    void onSuccess(String codeId);

    /**
     * ADFailed.
     *
     * @param codeId  ad code id
     * @param message error message
     */
    void onError(String codeId, String message);

}
