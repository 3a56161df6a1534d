package com.bralavia.it.solution.npt_guide.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable with a default, so any absent key simply stays null.
 */
data class TextVO (
    @b_2("id") var id: Int? = null,
    @b_2("text") var text: String? = null,
    @b_2("status") var status : Int? = null
)
