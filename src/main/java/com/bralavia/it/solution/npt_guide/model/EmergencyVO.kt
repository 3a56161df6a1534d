/*
 * Holds one emergency contact as Gson maps it from JSON keys such as contact_name, tsh_name and
 * phone; every field is nullable with a null default, and latitude and longitude stay strings.
 */
package com.bralavia.it.solution.npt_guide.model

import com.google.gson.annotations.SerializedName

data class EmergencyVO(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("contact_name")
    var emergencyName: String? = null,
    @SerializedName("tsh_name")
    var emergencyTownship: String? = null,
    @SerializedName("phone")
    var emergencyPhone: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("longitude")
    var longitude: String? = null
)
