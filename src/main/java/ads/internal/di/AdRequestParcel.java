/*
 * Holds every value of one ad request in public final fields and writes them into an Android
 * Parcel as numbered fields. The constructor stores its arguments as given, except that the
 * test-device and native-template lists become empty lists when null and read-only wrappers
 * otherwise. writeToParcel emits the fields in ascending field-number order. All field writes sit
 * between an opening call that returns a position and a closing call given that position. The
 * static CREATOR is the Parcelable.Creator that Android uses to rebuild instances.
 */
package ads.internal.di;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.facebook.internal.r;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class AdRequestParcel extends AbstractSafeParcelable {
    /**
     * Parcelable convention requires this public static field named CREATOR; Android looks it up
     * by name to rebuild instances, so renaming or removing it breaks unmarshalling.
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new AdRequestParcelCreator();
    public final RequestParams adRequest;
    public final SizeParams adSizeInfo;
    public final String adUnitId;
    public final ApplicationInfo applicationInfo;
    @Nullable
    public final PackageInfo packageInfo;
    public final String appId;
    public final String packageName;
    public final String userAgent;
    public final AdConfig adConfig;
    public final Bundle mediationExtras;
    public final int deviceOrientation;
    /**
     * Stored as passed, with no copy or read-only wrapper, so later changes to the caller's list
     * show through here.
     */
    public final List<String> keywords;
    public final List<String> testDevices;
    public final Bundle publisherExtras;
    public final boolean testMode;
    public final int adWidth;
    public final int adHeight;
    public final float density;
    public final String deviceId;
    public final long timestamp;
    public final String adUnitPath;
    @Nullable
    public final List<String> nativeTemplates;
    public final String mediationName;
    public final NativeOptionsParcel appSettings;
    public final long ttl;
    public final String requestToken;
    public final float aspectRatio;
    public final boolean nonPersonalized;
    public final int rewardAmount;
    public final int maxRetries;
    public final boolean debugMode;
    public final String language;
    public final String country;
    public final boolean consentStatus;
    public final int minimumLoadInterval;
    public final Bundle requestExtras;
    public final String pageUrl;
    @Nullable
    public final VideoOptionsParcel videoOptions;
    public final boolean isGdprApplicable;
    public final Bundle mediaExtras;
    @Nullable
    public final String trackingId;
    @Nullable
    public final String contentUrl;
    @Nullable
    public final String sessionToken;
    public final boolean isVideo;
    public final List<Integer> keywordIds;
    public final String clientVersion;
    public final List<String> excludedCategories;
    public final int sdkVersion;
    public final boolean isSecure;
    public final boolean isRefreshEnabled;
    public final boolean isOffline;
    public final ArrayList<String> cookieIdList;
    public final String mediationId;
    public final AdMetadata eventMetadata;
    @Nullable
    public final String partnerId;
    public final Bundle customTargeting;
    public final int versionCode;
    @Nullable
    public final Bundle extras;

    /**
     * Each argument is assigned to its field; only testDevices and nativeTemplates are
     * transformed, so all other lists and bundles are shared with the caller rather than copied.
     * Argument order is not field-number order: nonPersonalized precedes language here, but it is
     * written after it.
     */
    public AdRequestParcel(int versionCode, Bundle extras, RequestParams adRequest, SizeParams adSizeInfo, String adUnitId, ApplicationInfo applicationInfo, PackageInfo packageInfo, String appId, String packageName, String userAgent, AdConfig adConfig, Bundle mediationExtras, int deviceOrientation, List<String> keywords, Bundle publisherExtras, boolean testMode, int adWidth, int adHeight, float density, String deviceId, long timestamp, String adUnitPath, List<String> nativeTemplates, String mediationName, NativeOptionsParcel appSettings, List<String> testDevices, long ttl, String requestToken, float aspectRatio, boolean nonPersonalized, int rewardAmount, int maxRetries, boolean debugMode, String language, String country, boolean consentStatus, int minimumLoadInterval, Bundle requestExtras, String pageUrl, VideoOptionsParcel videoOptions, boolean isGdprApplicable, Bundle mediaExtras, @Nullable String trackingId, @Nullable String contentUrl, @Nullable String sessionToken, boolean isVideo, List<Integer> keywordIds, String clientVersion, List<String> excludedCategories, int sdkVersion, boolean isSecure, boolean isRefreshEnabled, boolean isOffline, ArrayList<String> cookieIdList, String mediationId, AdMetadata eventMetadata, @Nullable String partnerId, Bundle customTargeting) {
        List<String> testDeviceList;
        this.versionCode = versionCode;
        this.extras = extras;
        this.adRequest = adRequest;
        this.adSizeInfo = adSizeInfo;
        this.adUnitId = adUnitId;
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
        this.appId = appId;
        this.packageName = packageName;
        this.userAgent = userAgent;
        this.adConfig = adConfig;
        this.mediationExtras = mediationExtras;
        this.deviceOrientation = deviceOrientation;
        this.keywords = keywords;
        // A null list becomes an empty list, and a non-null one is wrapped read-only rather than
        // copied, so its contents still follow the caller's list.
        if (testDevices == null) {
            testDeviceList = Collections.emptyList();
        } else {
            testDeviceList = Collections.unmodifiableList(testDevices);
        }
        this.testDevices = testDeviceList;
        this.publisherExtras = publisherExtras;
        this.testMode = testMode;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.density = density;
        this.deviceId = deviceId;
        this.timestamp = timestamp;
        this.adUnitPath = adUnitPath;
        // Although the field is marked @Nullable, a constructed instance never holds null here,
        // because a null argument is replaced by an empty list.
        this.nativeTemplates = nativeTemplates == null ? Collections.emptyList() : Collections.unmodifiableList(nativeTemplates);
        this.mediationName = mediationName;
        this.appSettings = appSettings;
        this.ttl = ttl;
        this.requestToken = requestToken;
        this.aspectRatio = aspectRatio;
        this.nonPersonalized = nonPersonalized;
        this.rewardAmount = rewardAmount;
        this.maxRetries = maxRetries;
        this.debugMode = debugMode;
        this.language = language;
        this.country = country;
        this.consentStatus = consentStatus;
        this.minimumLoadInterval = minimumLoadInterval;
        this.requestExtras = requestExtras;
        this.pageUrl = pageUrl;
        this.videoOptions = videoOptions;
        this.isGdprApplicable = isGdprApplicable;
        this.mediaExtras = mediaExtras;
        this.trackingId = trackingId;
        this.contentUrl = contentUrl;
        this.sessionToken = sessionToken;
        this.isVideo = isVideo;
        this.keywordIds = keywordIds;
        this.clientVersion = clientVersion;
        this.excludedCategories = excludedCategories;
        this.sdkVersion = sdkVersion;
        this.isSecure = isSecure;
        this.isRefreshEnabled = isRefreshEnabled;
        this.isOffline = isOffline;
        this.cookieIdList = cookieIdList;
        this.mediationId = mediationId;
        this.eventMetadata = eventMetadata;
        this.partnerId = partnerId;
        this.customTargeting = customTargeting;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here is passed to r.e0 after the last field, so every field write
        // must stay between these two calls.
        int headerStart = r.Y(parcel, 20293);
        int versionCode = this.versionCode;
        // Each primitive field follows one pattern: a call with the field number and a size equal
        // to the width of the value written next (4 before writeInt and writeFloat, 8 before
        // writeLong), then the raw value.
        r.c0(parcel, 1, 4);
        parcel.writeInt(versionCode);
        // Object fields pass the field number, the value and false as the last argument. In this
        // method r.P receives Bundles, r.T receives parcelable objects together with flags, r.U
        // receives Strings and r.W receives string lists.
        r.P(parcel, 2, this.extras, false);
        r.T(parcel, 3, this.adRequest, flags, false);
        r.T(parcel, 4, this.adSizeInfo, flags, false);
        r.U(parcel, 5, this.adUnitId, false);
        r.T(parcel, 6, this.applicationInfo, flags, false);
        // packageInfo and, later, videoOptions are @Nullable, yet they go through the same r.T
        // call as required objects, so how a null is handled rests on r.T.
        r.T(parcel, 7, this.packageInfo, flags, false);
        r.U(parcel, 8, this.appId, false);
        r.U(parcel, 9, this.packageName, false);
        r.U(parcel, 10, this.userAgent, false);
        r.T(parcel, 11, this.adConfig, flags, false);
        r.P(parcel, 12, this.mediationExtras, false);
        int deviceOrientation = this.deviceOrientation;
        r.c0(parcel, 13, 4);
        parcel.writeInt(deviceOrientation);
        r.W(parcel, 14, this.keywords, false);
        r.P(parcel, 15, this.publisherExtras, false);
        boolean testMode = this.testMode;
        r.c0(parcel, 16, 4);
        // Booleans are written as the int 1 for true or 0 for false.
        parcel.writeInt(testMode ? 1 : 0);
        int adWidth = this.adWidth;
        // Field numbers jump from 16 to 18, and numbers 22 to 24, 32, 38 and 62 are never written
        // either. Each number travels with its field, so renumbering changes the layout that any
        // reader sees.
        r.c0(parcel, 18, 4);
        parcel.writeInt(adWidth);
        int adHeight = this.adHeight;
        r.c0(parcel, 19, 4);
        parcel.writeInt(adHeight);
        float density = this.density;
        r.c0(parcel, 20, 4);
        parcel.writeFloat(density);
        r.U(parcel, 21, this.deviceId, false);
        long timestamp = this.timestamp;
        r.c0(parcel, 25, 8);
        parcel.writeLong(timestamp);
        r.U(parcel, 26, this.adUnitPath, false);
        // nativeTemplates and testDevices (fields 27 and 30) are never null here thanks to the
        // constructor, unlike keywords, excludedCategories and cookieIdList, which reach r.W
        // exactly as passed.
        r.W(parcel, 27, this.nativeTemplates, false);
        r.U(parcel, 28, this.mediationName, false);
        r.T(parcel, 29, this.appSettings, flags, false);
        r.W(parcel, 30, this.testDevices, false);
        long ttl = this.ttl;
        r.c0(parcel, 31, 8);
        parcel.writeLong(ttl);
        r.U(parcel, 33, this.requestToken, false);
        float aspectRatio = this.aspectRatio;
        r.c0(parcel, 34, 4);
        parcel.writeFloat(aspectRatio);
        int rewardAmount = this.rewardAmount;
        r.c0(parcel, 35, 4);
        parcel.writeInt(rewardAmount);
        int maxRetries = this.maxRetries;
        r.c0(parcel, 36, 4);
        parcel.writeInt(maxRetries);
        boolean debugMode = this.debugMode;
        r.c0(parcel, 37, 4);
        parcel.writeInt(debugMode ? 1 : 0);
        // Write order follows field number, not declaration or constructor order: language (39)
        // comes before nonPersonalized (40).
        r.U(parcel, 39, this.language, false);
        boolean nonPersonalized = this.nonPersonalized;
        r.c0(parcel, 40, 4);
        parcel.writeInt(nonPersonalized ? 1 : 0);
        r.U(parcel, 41, this.country, false);
        boolean consentStatus = this.consentStatus;
        r.c0(parcel, 42, 4);
        parcel.writeInt(consentStatus ? 1 : 0);
        int minimumLoadInterval = this.minimumLoadInterval;
        r.c0(parcel, 43, 4);
        parcel.writeInt(minimumLoadInterval);
        r.P(parcel, 44, this.requestExtras, false);
        r.U(parcel, 45, this.pageUrl, false);
        r.T(parcel, 46, this.videoOptions, flags, false);
        boolean isGdprApplicable = this.isGdprApplicable;
        r.c0(parcel, 47, 4);
        parcel.writeInt(isGdprApplicable ? 1 : 0);
        r.P(parcel, 48, this.mediaExtras, false);
        r.U(parcel, 49, this.trackingId, false);
        r.U(parcel, 50, this.contentUrl, false);
        r.U(parcel, 51, this.sessionToken, false);
        boolean isVideo = this.isVideo;
        r.c0(parcel, 52, 4);
        parcel.writeInt(isVideo ? 1 : 0);
        // keywordIds is written by hand between an opening call for field 53 and its closing r.e0:
        // first the element count, then each element as an int. Example: [7, 9] writes 2, 7, 9. A
        // null list writes nothing for field 53, and a null element throws NullPointerException
        // when unboxed.
        List<Integer> list = this.keywordIds;
        if (list != null) {
            int listStart = r.Y(parcel, 53);
            int size = list.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                parcel.writeInt(list.get(index).intValue());
            }
            r.e0(parcel, listStart);
        }
        r.U(parcel, 54, this.clientVersion, false);
        r.W(parcel, 55, this.excludedCategories, false);
        int sdkVersion = this.sdkVersion;
        r.c0(parcel, 56, 4);
        parcel.writeInt(sdkVersion);
        boolean isSecure = this.isSecure;
        r.c0(parcel, 57, 4);
        parcel.writeInt(isSecure ? 1 : 0);
        boolean isRefreshEnabled = this.isRefreshEnabled;
        r.c0(parcel, 58, 4);
        parcel.writeInt(isRefreshEnabled ? 1 : 0);
        boolean isOffline = this.isOffline;
        r.c0(parcel, 59, 4);
        parcel.writeInt(isOffline ? 1 : 0);
        r.W(parcel, 60, this.cookieIdList, false);
        r.U(parcel, 61, this.mediationId, false);
        r.T(parcel, 63, this.eventMetadata, flags, false);
        r.U(parcel, 64, this.partnerId, false);
        r.P(parcel, 65, this.customTargeting, false);
        // Closes the span opened by the first call, using the position it returned; it must stay
        // last.
        r.e0(parcel, headerStart);
    }
}
