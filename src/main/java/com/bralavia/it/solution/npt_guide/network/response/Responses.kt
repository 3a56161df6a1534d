package com.bralavia.it.solution.npt_guide.network.response

import com.bralavia.it.solution.npt_guide.model.CategoryVO
import com.bralavia.it.solution.npt_guide.model.EmergencyVO
import com.bralavia.it.solution.npt_guide.model.MenuVO
import com.bralavia.it.solution.npt_guide.model.MinistryVO
import com.bralavia.it.solution.npt_guide.model.ShopVO
import com.bralavia.it.solution.npt_guide.model.TextVO
import com.bralavia.it.solution.npt_guide.model.TownshipVO
import com.bralavia.it.solution.npt_guide.model.UserVO
import com.google.gson.annotations.SerializedName as b_2

/**
 * The API's envelopes: a success flag, the server's message and the data each call returns.
 */
data class HomeResponse(
    @b_2("success") var success: Boolean? = null,
    @b_2("message") var message: String? = null,
    @b_2("sliders") var sliders: ArrayList<ShopVO>? = null,
    @b_2("slider_texts") var sliderTexts: ArrayList<TextVO>? = null,
    @b_2("categories") var categories: ArrayList<CategoryVO>? = null
)

data class CategoryResponse(
    @b_2("success") var success: Boolean? = null,
    @b_2("message") var message: String? = null,
    @b_2("data") var data: ArrayList<CategoryVO>? = null
)

data class ShopResponse(
    @b_2("success") var success: Boolean? = null,
    @b_2("message") var message: String? = null,
    @b_2("data") var data: ArrayList<ShopVO>? = null
)

data class ShopDetailResponse(
    @b_2("success") var success: Boolean? = null,
    @b_2("message") var message: String? = null,
    @b_2("data") var data: ShopVO? = null
)

data class CreateShopResponse(
    @b_2("success") var success: Boolean? = null,
    @b_2("message") var message: String? = null,
    @b_2("data") var data: ShopVO? = null
)

data class MenuResponse(
    @b_2("success") var success: Boolean? = null,
    @b_2("message") var message: String? = null,
    @b_2("data") var data: MenuVO? = null
)

data class UserResponse(
    @b_2("success") var success: Boolean? = null,
    @b_2("message") var message: String? = null,
    @b_2("data") var data: UserVO? = null
)

data class RegisterResponse(
    @b_2("success") var success: Boolean? = null,
    @b_2("message") var message: String? = null,
    @b_2("data") var data: UserVO? = null
)

data class MyAccountResponse(
    @b_2("success") var success: Boolean? = null,
    @b_2("message") var message: String? = null,
    @b_2("data") var data: UserVO? = null
)

data class EmergencyResponse(
    @b_2("success") var success: Boolean? = null,
    @b_2("message") var message: String? = null,
    @b_2("data") var data: ArrayList<EmergencyVO>? = null
)

data class MinistryResponse(
    @b_2("success") var success: Boolean? = null,
    @b_2("message") var message: String? = null,
    @b_2("data") var data: ArrayList<MinistryVO>? = null
)

data class TownshipResponse(
    @b_2("success") var success: Boolean? = null,
    @b_2("message") var message: String? = null,
    @b_2("data") var data: ArrayList<TownshipVO>? = null
)

data class FeatureResponse(
    @b_2("success") var success: Boolean? = null,
    @b_2("message") var message: String? = null,
    @b_2("data") var data: String? = null
)

data class ImageDeleteResponse(
    @b_2("success") var success: Boolean? = null,
    @b_2("message") var message: String? = null,
    @b_2("data") var data: String? = null
)
