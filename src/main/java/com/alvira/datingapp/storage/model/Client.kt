/*
 * Holds this device's client record, which Gson reads and writes under the @SerializedName keys,
 * and decides when that record has to be sent again. needSync compares the stored hash, push
 * token, version, language and Google ad id flags with current values. needTrackInstall looks only
 * at the adid pair. Neither method changes any field.
 */
package com.alvira.datingapp.storage.model

import android.text.TextUtils

import java.util.Locale

import com.google.gson.annotations.SerializedName

class Client {
    @SerializedName("clientHash")
    var clientHash = ""
    /**
     * The value 113 is also hard-coded in needSync, so a record that is deserialized with any
     * other version reports that it needs sync.
     */
    @SerializedName("version")
    var version = 113
    @SerializedName("language")
    var language: String
    @SerializedName("userAgent")
    private var userAgent: String? = null
    @SerializedName("token")
    var pushToken: String

    @SerializedName("tokenSend")
    var tokenSent: Boolean = false

    @SerializedName("adid")
    var adid: String

    @SerializedName("gpsAdid")
    var gpsAdid: String

    @SerializedName("trackerName")
    var trackerName: String

    @SerializedName("adidSent")
    var adidSent: Boolean = false

    @SerializedName("gpsAdidSent")
    var gpsAdidSent: Boolean = false

    /**
     * The language is captured once at construction. Gson uses this no-arg constructor, so any
     * keys present in the JSON then overwrite these defaults.
     */
    init {
        language = Locale.getDefault().language
        pushToken = ""
        adid = ""
        trackerName = ""
        gpsAdid = ""
    }

    /**
     * Caches the http.agent property after the first non-empty read. When the property is empty it
     * returns "Unknown Agent" without caching it, so the next call reads the property again.
     */
    fun getUserAgent(): String{
        if (TextUtils.isEmpty(userAgent))
            userAgent = System.getProperty("http.agent")
        return if (TextUtils.isEmpty(userAgent)) "Unknown Agent" else userAgent!!
    }

    /**
     * Example: with the hash set, tokenSent true, version 113 and an unchanged locale language, a
     * non-empty gpsAdid with gpsAdidSent false still returns true.
     */
    fun needSync(): Boolean {
        return TextUtils.isEmpty(clientHash)
                || (!tokenSent && !TextUtils.isEmpty(pushToken))
                || version != 113
                || language != Locale.getDefault().language
                || (!gpsAdidSent && !TextUtils.isEmpty(gpsAdid))
    }

    /**
     * True only while a non-empty adid has not yet been marked as sent.
     */
    fun needTrackInstall(): Boolean {
        return !adidSent && !TextUtils.isEmpty(adid)
    }
}
