/*
 * Holds the settings and state of one ad slot: its type, code ID, the loaded ad object, a loading
 * flag, banner placement and a size that defaults to 400 by 150. The ad object is stored untyped
 * and handed back through an unchecked generic getter, so each caller chooses the concrete type it
 * expects.
 */
package cn.cymezo.toutiao.config;

/**
 * 对接穿山甲广告信息类
 */
public class TTAdHolder {
    /**
     * 广告类型
     */
    private ADType adType;
    /**
     * 广告ID
     */
    private String codeID;
    /**
     * 广告实例，不同广告类型对应不同实例
     */
    private Object adInstance = null;
    /**
     * 广告加载标志位、防止重复加载
     */
    private boolean loading = false;
    /**
     * Banner广告是否为垂直方向
     */
    private boolean vertical = true;
    /**
     * Banner广告位置，默认底部
     */
    private boolean bannerShowTop = false;
    /**
     * 广告宽度
     */
    private int width = 400;
    /**
     * 广告高度
     */
    private int height = 150;

    /**
     * Leaves adType, codeID and adInstance null until their setters run.
     */
    public TTAdHolder() {

    }

    @SuppressWarnings("unchecked")
    public <T> T getAdInstance() {
        // T is inferred from the caller's target type; a mismatch throws ClassCastException at the
        // call site, not here.
        return (T) adInstance;
    }

    public String getCodeID() {
        return codeID;
    }

    public void setCodeID(String codeID) {
        this.codeID = codeID;
    }

    public void setAdInstance(Object adInstance) {
        this.adInstance = adInstance;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * The holder never changes this flag itself, so it stays set until a caller clears it.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public boolean isBannerShowTop() {
        return bannerShowTop;
    }

    public void setBannerShowTop(boolean bannerShowTop) {
        this.bannerShowTop = bannerShowTop;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public ADType getAdType() {
        return adType;
    }

    public void setAdType(ADType adType) {
        this.adType = adType;
    }

    /**
     * 广告类型
     */
    public enum ADType {
        INTERACTION(1),
        BANNER(2),
        REWARD_VIDEO(3),
        FULL_SCREEN_VIDEO(4);

        private final int index;

        ADType(int index) {
            this.index = index;
        }

        /**
         * 根据编号查找广告类型，找不到时返回 null
         */
        public ADType indexOf(int id) {
            // This is an instance method, so it is reached through any constant; for example, id 3
            // finds REWARD_VIDEO, while 0 or 5 falls through to null.
            for (ADType t : values()) {
                if (t.index == id) {
                    return t;
                }
            }
            return null;
        }
    }

}
