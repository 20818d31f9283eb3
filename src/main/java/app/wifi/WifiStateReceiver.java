/*
 * Translates three system Wi-Fi broadcasts into updates of WifiController's shared LiveData. Scan
 * results are published sorted and deduplicated, a network state change sets the detailed state
 * and page state, and a Wi-Fi state change sets the enabled flag. A null action, other actions and
 * missing extras change nothing. The setValue calls require onReceive to run on the main thread.
 * The page state for non-connected networks depends on wifiEnabled already having a value.
 */
package app.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.MutableLiveData;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class WifiStateReceiver extends BroadcastReceiver {

    @Override
    @RequiresApi(Build.VERSION_CODES.R)
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        if (action != null) {
            // Each hash constant is paired with an equals check on the action string, so a
            // different action that shares a hash falls through to a bare return.
            int iHashCode = action.hashCode();
            if (iHashCode != -1875733435) {
                if (iHashCode != -343630553) {
                    if (iHashCode == 1878357501 && action.equals("android.net.wifi.SCAN_RESULTS")) {
                        // When resultsUpdated is false or absent, the previous list stays
                        // published and only the size is logged.
                        if (intent.getBooleanExtra("resultsUpdated", false)) {
                            WifiController wifiController = WifiController.INSTANCE;
                            WifiManager wifiManager = WifiController.wifiManager;
                            // An empty scan leaves the previous LiveData value in place instead of
                            // publishing an empty list.
                            if (!wifiManager.getScanResults().isEmpty()) {
                                // The list is fetched a second time, and this second result is the
                                // one sorted and published. Lists of 0 or 1 entries skip the sort.
                                List<ScanResult> scanResults = wifiManager.getScanResults();
                                Intrinsics.checkNotNullExpressionValue(scanResults, "newResults");
                                if (scanResults.size() > 1) {
                                    ScanLevelComparator scanLevelComparator = new ScanLevelComparator();
                                    Intrinsics.checkNotNullParameter(scanResults, "$this$sortWith");
                                    Intrinsics.checkNotNullParameter(scanLevelComparator, "comparator");
                                    if (scanResults.size() > 1) {
                                        Collections.sort(scanResults, scanLevelComparator);
                                    }
                                }
                                WifiController wifiController2 = WifiController.INSTANCE;
                                MutableLiveData<List<ScanResult>> mutableLiveData = WifiController.scanResults;
                                Intrinsics.checkNotNullParameter(scanResults, "scanResults");
                                // One result per SSID, the first one seen wins
                                LinkedHashMap linkedHashMap = new LinkedHashMap();
                                for (Object obj : scanResults) {
                                    if (!linkedHashMap.containsKey(((ScanResult) obj).SSID)) {
                                        String str = ((ScanResult) obj).SSID;
                                        Intrinsics.checkNotNullExpressionValue(str, "it.SSID");
                                        linkedHashMap.put(str, obj);
                                    }
                                }
                                mutableLiveData.setValue(CollectionsKt.toMutableList(linkedHashMap.values()));
                            }
                        }
                        WifiController wifiController3 = WifiController.INSTANCE;
                        List<ScanResult> value = WifiController.scanResults.getValue();
                        // Logs the published list's size, or "null" if the LiveData was never set.
                        Timber.d(Intrinsics.stringPlus("scanResults---", value == null ? null : Integer.valueOf(value.size())), new Object[0]);
                        return;
                    }
                    return;
                }
                if (action.equals("android.net.wifi.STATE_CHANGE")) {
                    // A missing networkInfo extra, or a null detailed state, returns without
                    // changing anything.
                    NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                    if (networkInfo != null) {
                        NetworkInfo.DetailedState detailedStateGetDetailedState = networkInfo.getDetailedState();
                        if (detailedStateGetDetailedState != null) {
                            Timber.d(Intrinsics.stringPlus("wifiConnectState---", detailedStateGetDetailedState), new Object[0]);
                            WifiController wifiController4 = WifiController.INSTANCE;
                            // The detailed state is published for every state before branching, so
                            // observers also see intermediate states such as connecting.
                            WifiController.detailedState.setValue(detailedStateGetDetailedState);
                            // Only CONNECTED refreshes connectionInfo, and it sets
                            // OPENED_CONNECTED whatever wifiEnabled holds.
                            if (detailedStateGetDetailedState == NetworkInfo.DetailedState.CONNECTED) {
                                MutableLiveData<WifiInfo> mutableLiveData2 = WifiController.connectionInfo;
                                WifiManager wifiManager2 = WifiController.wifiManager;
                                mutableLiveData2.setValue(wifiManager2.getConnectionInfo());
                                WifiController.connectionState.setValue(WifiPageState.OPENED_CONNECTED);
                                Timber.d(Intrinsics.stringPlus("wifiInfo---", wifiManager2.getConnectionInfo()), new Object[0]);
                                return;
                            }
                            WifiController wifiController5 = WifiController.INSTANCE;
                            Boolean value2 = WifiController.wifiEnabled.getValue();
                            // Throws if wifiEnabled has no value yet, so a non-connected state
                            // change before the enabled flag is set ends in an exception.
                            Intrinsics.checkNotNull(value2);
                            Intrinsics.checkNotNullExpressionValue(value2, "wifiSwitch.value!!");
                            // For example, DISCONNECTED with Wi-Fi on gives OPENED_UNCONNECTED,
                            // and the same state with Wi-Fi off gives UNOPENED.
                            if (value2.booleanValue()) {
                                WifiController.connectionState.setValue(WifiPageState.OPENED_UNCONNECTED);
                                return;
                            } else {
                                WifiController.connectionState.setValue(WifiPageState.UNOPENED);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            if (action.equals("android.net.wifi.WIFI_STATE_CHANGED")) {
                // A missing extra defaults to WIFI_STATE_UNKNOWN.
                int intExtra = intent.getIntExtra("wifi_state", WifiManager.WIFI_STATE_UNKNOWN);
                WifiController wifiController6 = WifiController.INSTANCE;
                MutableLiveData<Boolean> mutableLiveData3 = WifiController.wifiEnabled;
                // Only WIFI_STATE_ENABLED maps to true; enabling, disabling and unknown states all
                // publish false.
                mutableLiveData3.setValue(Boolean.valueOf(intExtra == WifiManager.WIFI_STATE_ENABLED));
                Timber.d(Intrinsics.stringPlus("wifiSwitch---", mutableLiveData3.getValue()), new Object[0]);
            }
        }
    }
}
