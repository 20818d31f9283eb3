// Stand-ins for the ad SDK's request and loader-config types that ads/internal/di reads and writes:
// plain holders; the parcelables write nothing of their own.
package ads.internal.di;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;

import java.util.ArrayList;
import java.util.List;

final class AdLoaderConfigBuilder {
    RequestParams adRequest;
    SizeParams adSize;
    String adUnitId;
    MediationAdapter mediationAdapter;
    boolean manualImpressionsEnabled;
    ParentAdParcel parentAd;
    NativeOptionsParcel adSettings;
    ArrayList<String> clickUrls;
    ArrayList<String> impressionUrls;
    VideoConfig videoConfig;
    int adCount;
    AdManagerAdViewOptions adManagerViewOptions;
    PublisherAdViewOptions publisherViewOptions;
    NativeCallback nativeCallback;
    AdMetadata adMetadata;
    Object assetSource;
    boolean isRewarded;
}

final class RequestParams extends AbstractSafeParcelable {
    int versionCode, gender, childDirectedTreatment, underAgeOfConsent, requestOrigin;
    long birthday;
    Bundle extras, networkExtras, customTargeting;
    List<String> keywords, categoryExclusions, neighboringContentUrls;
    boolean isTestDevice, manualImpressionsEnabled, designedForFamilies;
    String publisherProvidedId, contentUrl, requestAgent, requestPackage, maxAdContentRating;
    Object searchParams, adInfo;
    Location location;

    /**
     * The constructor ignores every argument, so all fields keep their Java defaults (zero, false
     * or null); a SafeParcelable constructor, by contrast, stores its values so that writeToParcel
     * can write them out.
     */
    RequestParams(int versionCode, long birthday, Bundle extras, int gender, List<String> keywords, boolean isTestDevice,
            int childDirectedTreatment, boolean manualImpressionsEnabled, String publisherProvidedId, Object searchParams,
            Location location, String contentUrl, Bundle networkExtras, Bundle customTargeting, List<String> categoryExclusions,
            String requestAgent, String requestPackage, boolean designedForFamilies, Object adInfo, int underAgeOfConsent,
            String maxAdContentRating, int requestOrigin, List<String> neighboringContentUrls) {}

    public void writeToParcel(Parcel dest, int flags) {}
}

final class SizeParams extends AbstractSafeParcelable {
    public void writeToParcel(Parcel dest, int flags) {}
}

final class AdConfig extends AbstractSafeParcelable {
    public void writeToParcel(Parcel dest, int flags) {}
}

final class VideoOptionsParcel extends AbstractSafeParcelable {
    public void writeToParcel(Parcel dest, int flags) {}
}

final class AdMetadata extends AbstractSafeParcelable {
    AdMetadata(AdConfig config, String value, MetricsReporter reporter) {}

    public void writeToParcel(Parcel dest, int flags) {}
}

final class NativeOptionsParcel extends AbstractSafeParcelable {
    ParentAdParcel parentAd;

    NativeOptionsParcel(NativeAdOptions options) {}

    public void writeToParcel(Parcel dest, int flags) {}
}

final class AdRequestParcelCreator implements Parcelable.Creator<AdRequestParcel> {
    /**
     * This stub always returns null and never reads from the parcel, whereas Android expects a
     * Parcelable.Creator to build and return a new instance from the parcel's data.
     */
    public AdRequestParcel createFromParcel(Parcel source) {
        return null;
    }

    public AdRequestParcel[] newArray(int size) {
        return new AdRequestParcel[size];
    }
}

final class AssetBundle {
    AssetBundle(Object source, Object extra) {}
}

final class AdLoaderToken {}
final class MediationAdapter {}
final class ParentAdParcel {}
final class VideoConfig {}
final class NativeCallback {}
