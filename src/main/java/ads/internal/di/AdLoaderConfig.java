/*
 * Turns a filled builder into a fixed set of public final fields describing one ad load, adjusting
 * a few values on the way. The request parameters are rebuilt with the manual-impressions flag
 * merged from two places. The parent ad may be taken from the native settings, and native settings
 * exist only when click URLs are present. getAdViewOptions then picks one of the two view-option
 * objects and returns its delegate.
 */
package ads.internal.di;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.util.zzj;

import java.util.ArrayList;

public final class AdLoaderConfig {
    public final RequestParams adRequest;
    @Nullable
    public final MediationAdapter mediationAdapter;
    public final String adUnitId;
    @Nullable
    public final ParentAdParcel parentAd;
    public final ArrayList<String> clickUrls;
    public final ArrayList<String> impressionUrls;
    public final NativeOptionsParcel adSettings;
    public final VideoConfig videoConfig;
    public final int adCount;
    public final AdManagerAdViewOptions adManagerViewOptions;
    public final PublisherAdViewOptions publisherViewOptions;
    public final AssetBundle assetBundle;
    public final NativeCallback nativeCallback;
    public final boolean isRewarded;
    public final SizeParams adSizeInfo;
    @Nullable
    public final AdMetadata adMetadata;

    /**
     * The adSettings step reads this.clickUrls rather than the builder's list, so clickUrls must
     * be assigned before it.
     */
    public AdLoaderConfig(AdLoaderConfigBuilder builder, AdLoaderToken adLoader) {
        this.adSizeInfo = builder.adSize;
        this.adUnitId = builder.adUnitId;
        this.mediationAdapter = builder.mediationAdapter;

        // Copies every field of the builder's request unchanged except manual impressions, which
        // are on if either the request or the builder enables them: request false with builder
        // true yields true.
        this.adRequest = new RequestParams(builder.adRequest.versionCode, builder.adRequest.birthday, builder.adRequest.extras, builder.adRequest.gender, builder.adRequest.keywords, builder.adRequest.isTestDevice, builder.adRequest.childDirectedTreatment, builder.adRequest.manualImpressionsEnabled || builder.manualImpressionsEnabled, builder.adRequest.publisherProvidedId, builder.adRequest.searchParams, builder.adRequest.location, builder.adRequest.contentUrl, builder.adRequest.networkExtras, builder.adRequest.customTargeting, builder.adRequest.categoryExclusions, builder.adRequest.requestAgent, builder.adRequest.requestPackage, builder.adRequest.designedForFamilies, builder.adRequest.adInfo, builder.adRequest.underAgeOfConsent, builder.adRequest.maxAdContentRating, builder.adRequest.requestOrigin, zzj.zzdl(builder.adRequest.neighboringContentUrls));
        ParentAdParcel parentAd = builder.parentAd;
        // The builder's parent ad wins. Only when it is null and native settings were supplied
        // does the parent ad stored in those settings fill in; if both are null, the field stays
        // null.
        this.parentAd = parentAd == null && builder.adSettings != null ? builder.adSettings.parentAd : parentAd;
        this.clickUrls = builder.clickUrls;
        this.impressionUrls = builder.impressionUrls;
        // Without click URLs there are no native settings, even if the builder had some. With
        // click URLs but no settings, defaults come from an untouched NativeAdOptions.Builder. The
        // parent-ad fallback above reads builder.adSettings, so it can apply even when this field
        // ends up null.
        this.adSettings = this.clickUrls == null ? null : (builder.adSettings == null ? new NativeOptionsParcel((new NativeAdOptions.Builder()).build()) : builder.adSettings);
        this.videoConfig = builder.videoConfig;
        this.adCount = builder.adCount;
        this.adManagerViewOptions = builder.adManagerViewOptions;
        this.publisherViewOptions = builder.publisherViewOptions;
        this.nativeCallback = builder.nativeCallback;
        this.adMetadata = builder.adMetadata;
        this.assetBundle = new AssetBundle(builder.assetSource,null);
        this.isRewarded = builder.isRewarded;
    }

    /**
     * Returns the delegate of the publisher view options, else that of the
     * ad manager view options, or null if neither is set.
     */
    public final ViewOptionsDelegate getAdViewOptions() {
        if (publisherViewOptions != null || adManagerViewOptions != null) return publisherViewOptions != null ? publisherViewOptions.zzjv() : adManagerViewOptions.zzjv();
        else return null;
    }
}
