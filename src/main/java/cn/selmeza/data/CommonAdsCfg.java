/*
 * Mutable holder of ad settings with public fields: the boxed Boolean flags default to false, and
 * the string ids and bannerSize default to null.
 */
package cn.selmeza.data;

public class CommonAdsCfg {
    /**
     * Boxed Booleans can also be set to null, and unboxing such a field into a boolean would then
     * throw NullPointerException.
     */
    public Boolean isFirstLaunch = false;
    public Boolean useInsertIfNoSelfDrawBottom = false;
    public Boolean isChecking = false;
    public Boolean nativeBannerBlink = false;
    public String interstitialId = null;

    public String rewardId = null;
    public String bannerId = null;
    public String iconId = null;
    public String imageId = null;
    public String nativeExpressIdBanner = null;
    public String nativeExpressIdBottom = null;
    public String nativeExpressIdPop = null;
    public String nativeSelfDrawIdBanner = null;
    public String nativeSelfDrawIdBottom = null;
    public String nativeSelfDrawIdPop = null;

    public Boolean isAdsRemoved = false;

    /**
     * Kept as a plain string; this class checks no format.
     */
    public String bannerSize = null;

    /**
     * Prints every field, with strings in single quotes so a null id prints as 'null'; bannerSize
     * comes right after bannerId rather than in declaration order.
     */
    @Override
    public String toString() {
        return "CommonAdsCfg{" +
                "isFirstLaunch=" + isFirstLaunch +
                ", useInsertIfNoSelfDrawBottom=" + useInsertIfNoSelfDrawBottom +
                ", isChecking=" + isChecking +
                ", nativeBannerBlink=" + nativeBannerBlink +
                ", interstitialId='" + interstitialId + '\'' +
                ", rewardId='" + rewardId + '\'' +
                ", bannerId='" + bannerId + '\'' +
                ", bannerSize='" + bannerSize + '\'' +
                ", iconId='" + iconId + '\'' +
                ", imageId='" + imageId + '\'' +
                ", nativeExpressIdBanner='" + nativeExpressIdBanner + '\'' +
                ", nativeExpressIdBottom='" + nativeExpressIdBottom + '\'' +
                ", nativeExpressIdPop='" + nativeExpressIdPop + '\'' +
                ", nativeSelfDrawIdBanner='" + nativeSelfDrawIdBanner + '\'' +
                ", nativeSelfDrawIdBottom='" + nativeSelfDrawIdBottom + '\'' +
                ", nativeSelfDrawIdPop='" + nativeSelfDrawIdPop + '\'' +
                ", isAdsRemoved=" + isAdsRemoved +
                '}';
    }
}
