/*
 * Tells from a scan result's capability text whether the network needs a key.
 */
package app.core.utils

import android.net.wifi.ScanResult

/**
 * True when the network asks for a key: WEP, WPA/WPA2 (PSK), WPA3 (SAE) or enterprise (EAP).
 */
fun isSecured(scanResult: ScanResult): Boolean {
    val capabilities = scanResult.capabilities ?: return false
    // A plain case-sensitive substring test: "[WPA2-PSK-CCMP][ESS]" matches PSK, while an open
    // "[ESS]" matches none.
    return listOf("WEP", "PSK", "SAE", "EAP").any { capabilities.contains(it) }
}
