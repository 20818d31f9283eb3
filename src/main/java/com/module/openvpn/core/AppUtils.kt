package com.module.openvpn.core

import android.net.Uri
import java.util.Locale

/**
 * The flag image of a country code ("US", "de") in the app's assets: flags/<code in lower case>.png.
 */
fun getFlagUri(country: String?): Uri =
    Uri.parse("file:///android_asset/flags/" + country.orEmpty().lowercase(Locale.ROOT) + ".png")
