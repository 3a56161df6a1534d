/*
 * Holds one text entry parsed by Gson, with its id and numeric status.
 */
package com.bralavia.it.solution.npt_guide.model

import com.google.gson.annotations.SerializedName

data class TextVO (
    @SerializedName("id") var id: Int? = null,
    @SerializedName("text") var text: String? = null,
    @SerializedName("status") var status : Int? = null
)
