package com.drarevel.android.adx;

/**
 * Supplies the host app's user, device and channel values and its image loader to the advert
 * views.
 */
public interface AdEnvironment {

    AdImageLoader getImageLoader();

    /**
     * @return cityId is needed
     */
    String getCityId();

    /**
     * @return local userId is needed
     */
    String getUserId();

    /**
     * @return uuid is needed
     */
    String getUuid();

    String getChannelId();
    /**
     * @return you can return null if you do not need statistics
     * 用户行为统计
     */
    AdLogCallback getStatistics();
}
