package com.bralavia.it.solution.npt_guide.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each property is matched to the JSON key in its annotation; a missing key leaves the property
 * null.
 */
data class MinistryVO(
    @b_2("id") var id: Int? = null,
    @b_2("ministry_name") var ministryName: String? = null,
    @b_2("tsh_name") var ministryTownship: String? = null,
    @b_2("phone") var ministryPhone: String? = null,
    @b_2("address") var address: String? = null,
    @b_2("latitude") var latitude: String? = null,
    @b_2("longitude") var longitude: String? = null,
)
