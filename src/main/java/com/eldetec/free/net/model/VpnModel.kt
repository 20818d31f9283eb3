/*
 * Groups the data classes that the API's JSON maps onto: a server list with certificate fields,
 * one server entry, login material, and the device's address. All of them are Serializable, so
 * they can travel in Intent extras. @Keep stops shrinking from renaming or removing them, so their
 * property names still match the JSON keys.
 */
package com.eldetec.free.net.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The API's VPN data: the server list (vpslist), a credential, the device's location.
 * Every field has a default, so Gson builds these through the no-argument constructor.
 */
class VpnModel {

    @Keep
    data class Response(
        var servers: MutableList<Server>? = null,
        // 证书地址与版本
        var cert_url: String? = null,
        var cert_ver: String? = null
    ) : Serializable

    /**
     * ping is the measured round trip in ms, null when the host did not answer.
     */
    @Keep
    data class Server(
        var alisa_name: String? = null,
        var host: String? = null,
        var country: String? = null,
        var country_name: String? = null,
        var city: String? = null,
        // OpenVPN ports, e.g. "tcp:443,udp:1194"; IKEv2 ports, e.g. "udp:500,udp:4500"
        var oports: String? = null,
        var tports: String? = null,
        var ping: Float? = null,
        var selected: Boolean = false
    ) : Serializable

    /**
     * ovpn and strongswan default to empty text rather than null, so readers need no null check on
     * them. status is 0 when the reply leaves it out.
     */
    @Keep
    data class Credential(
        var status: Int = 0,
        var ovpn: String = "",
        var username: String? = null,
        var password: String? = null,
        var remoteId: String? = null,
        // PEM text of the IKEv2 CA certificate
        var strongswan: String = ""
    ) : Serializable

    /**
     * Both fields stay null when the reply omits them.
     */
    @Keep
    data class Location(
        var ip: String? = null,
        var country: String? = null
    ) : Serializable
}
