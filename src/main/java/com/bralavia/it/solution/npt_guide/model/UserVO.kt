package com.bralavia.it.solution.npt_guide.model

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user with the shops and menus the account screen lists.
 */
data class UserVO(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("phone_number") var phone: String? = null,
    @SerializedName(value = "imgPath", alternate = ["iconUrl"]) var image: String? = null,
    @SerializedName("e_providers") var mShopList: ArrayList<ShopVO>? = null,
    @SerializedName("e_services") var menuList: ArrayList<MenuVO>? = null
)
