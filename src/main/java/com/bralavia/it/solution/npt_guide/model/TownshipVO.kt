package com.bralavia.it.solution.npt_guide.model

import com.google.gson.annotations.SerializedName

/**
 * Only the township name is returned, so a spinner shows it.
 */
data class TownshipVO(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("tsh_name") var tspName: String? = null
) {
    override fun toString(): String {
        return tspName.toString()
    }
}
