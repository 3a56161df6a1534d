package com.bralavia.it.solution.npt_guide.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The signed-in user with the shops and menus the account screen lists.
 */
data class UserVO(
    @b_2("id") var id: Int? = null,
    @b_2("name") var name: String? = null,
    @b_2("phone_number") var phone: String? = null,
    @b_2(value = "imgPath", alternate = ["iconUrl"]) var image: String? = null,
    @b_2("e_providers") var mShopList: ArrayList<ShopVO>? = null,
    @b_2("e_services") var menuList: ArrayList<MenuVO>? = null
)
