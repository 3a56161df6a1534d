/*
 * Holds one ministry record that Gson fills from JSON, mapping keys such as tsh_name and phone
 * onto nullable properties that default to null.
 */
package com.bralavia.it.solution.npt_guide.model

import com.google.gson.annotations.SerializedName

data class MinistryVO(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("ministry_name") var ministryName: String? = null,
    @SerializedName("tsh_name") var ministryTownship: String? = null,
    @SerializedName("phone") var ministryPhone: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("latitude") var latitude: String? = null,
    @SerializedName("longitude") var longitude: String? = null,
)
