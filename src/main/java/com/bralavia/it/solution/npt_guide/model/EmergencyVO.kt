package com.bralavia.it.solution.npt_guide.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Not Parcelable, so it cannot be put into a Parcel the way the other models can. Coordinates stay
 * as strings.
 */
data class EmergencyVO(
    @b_2("id")
    var id: Int? = null,
    @b_2("contact_name")
    var emergencyName: String? = null,
    @b_2("tsh_name")
    var emergencyTownship: String? = null,
    @b_2("phone")
    var emergencyPhone: String? = null,
    @b_2("address")
    var address: String? = null,
    @b_2("latitude")
    var latitude: String? = null,
    @b_2("longitude")
    var longitude: String? = null
)
