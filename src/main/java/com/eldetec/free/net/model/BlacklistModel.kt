package com.eldetec.free.net.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * pkg/list: package names the VPN must leave outside the tunnel.
 */
@Keep
data class BlacklistModel(
    var status: Int = 0,
    var pkg: List<String>? = null
) : Serializable
