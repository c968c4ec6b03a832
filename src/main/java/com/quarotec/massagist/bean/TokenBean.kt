/*
 * Parcelable token and refresh token pair, passable through Intents or Bundles.
 */
package com.quarotec.massagist.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TokenBean(
    val token: String? = "",//token
    val refresh_token: String? = ""//refresh_token
) : Parcelable
