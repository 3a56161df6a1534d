package com.bralavia.it.solution.npt_guide.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only the township name is returned, so a spinner shows it.
 */
data class TownshipVO(
    @b_2("id") var id: Int? = null,
    @b_2("tsh_name") var tspName: String? = null
) {
    override fun toString(): String {
        return tspName.toString()
    }
}
