/*
 * Describes a remote configuration reply: Response wraps a status, a message and one Config, which
 * nests ad placements with weighted sources, connection strategies built from port, type and
 * timeout modes, and update prompt details. Every type is a Serializable data class, so a whole
 * Response graph can go through Java serialization.
 */
package com.eldetec.free.net.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The nested classes are not inner, so they are built without any ConfigModel instance.
 */
class ConfigModel {

    @Keep
    data class Response(
        val data: Config,
        val msg: String,
        val status: Int
    ): Serializable

    /**
     * Parameters with defaults may be left out when constructing in Kotlin; the trailing nullable
     * ones have no default and must still be passed, even as null.
     */
    @Keep
    data class Config(
        var adCfgs: List<AdCfgs>,
        var configPullInterval: Int = 180,
        // 连接配置
        var connectionStrategy: List<ConnectionStrategy>,
        var switchConnectedAd: Boolean = false,
        var limitConnectedDate: Int = 180,
        var limitConnectedFlow: Int = 1,
        // 额外开关
        var switchExtraAd: Boolean = true,
        var switchNavAdBack: Boolean = false,
        var limitNavAdClick: Int = 3,
        // 优先连接国家
        var priorityConnectionCountry: String = "US",
        var startTime:Int = 3,
        var updateConfiguration: UpdateConfiguration,
        var vgfName:String,
        var reportNavAbove:Boolean,
        var clickAfterAd:Boolean?,
        var rateLayoutPadding:Int?,
        var successCacheTime:Int?,
        var reportFunctionShow:Boolean?,
        var closeButtonSize:Int?
    ):Serializable

    @Keep
    data class UpdateConfiguration(
        var version: Int,
        var isforce: Boolean,
        var title: String,
        var message: String,
        var packageName: String
    ):Serializable


    @Keep
    data class ConnectionStrategy(
        var mode: Int,
        var configs: List<Mode>
    ):Serializable

    @Keep
    data class Mode(
        var port: Int,
        var type: Int,
        var timeout: Int
    ):Serializable

    @Keep
    data class AdCfgs(
        var adSwitch: Boolean,
        var adSource: List<AdSource>?,
        var adPlace: String,
    ):Serializable

    /**
     * Only closeSize has a default here, 30.
     */
    @Keep
    data class AdSource(
        var placeId: String,
        var weight: Int,
        var type: String,
        var closeSize:Int=30
    ):Serializable


}
