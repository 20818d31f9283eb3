package com.eldetec.free.net.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Reply to client/useserver (the connection attempt report).
 */
@Keep
data class UploadStatusResponse(
    var status: Int = 0,
    var msg: String? = null
) : Serializable
