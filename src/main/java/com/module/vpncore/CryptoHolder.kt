/*
 * A process-wide holder whose fields start null and keep whatever value was last assigned.
 */
package com.module.vpncore

/** The IKEv2 credentials of the loaded credential, read by the IKEv2 engine when it connects. */
object CryptoHolder {
    @JvmField
    var username: String? = null

    @JvmField
    var password: String? = null

    @JvmField
    var remoteId: String? = null
}
