package com.eldetec.free.net.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Reply to client/servers (the ping report of the server list).
 */
@Keep
data class UploadServersResponse(
    var status: Int = 0,
    var msg: String? = null
) : Serializable
