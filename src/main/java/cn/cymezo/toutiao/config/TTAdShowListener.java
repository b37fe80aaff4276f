package cn.cymezo.toutiao.config;

/**
 * 广告播放监听
 */
public interface TTAdShowListener {
    /**
     * Show.
     *
     * @param codeId ad code id
     */
    void onAdShow(String codeId);

    /**
     * Click.
     *
     * @param codeId ad code id
     */
    void onAdClicked(String codeId);

    /**
     * Complete.
     *
     * @param codeId ad code id
     */
    void onComplete(String codeId);

    /**
     * Closed.
     *
     * @param codeId ad code id
     */
    void onClose(String codeId);

    /**
     * Dismissed.
     *
     * @param codeId ad code id
     */
    void onDissmiss(String codeId);

    /**
     * ADError.
     *
     * @param codeId  ad code id
     * @param message error message
     */
    void onError(String codeId, String message);

}
