/*
 * Maps a PhoneType ordinal to its dial prefix; null or unrecognized values fall back to the
 * mainland code.
 */
package com.cysalix.mixc

import com.belberio.lib.utils.extensions.PhoneType

object DialCodeResolver {

    fun getDialCode(phoneType: Int?): String {
        return when (phoneType) {
            PhoneType.HK.ordinal -> "+852"
            PhoneType.MACAO.ordinal -> "+853"
            PhoneType.MAINLAND.ordinal -> "+86"
            else -> "+86"
        }
    }
}
