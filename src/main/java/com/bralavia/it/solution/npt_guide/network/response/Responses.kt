/*
 * Declares the Gson targets for the API's JSON replies. Every class carries success and message;
 * they differ only in what they hold: lists of categories, shops, emergencies, ministries or
 * townships, one shop, menu or user, or plain text. Every property is nullable with a null
 * default, so a field missing from the JSON stays null, and callers must check success and data
 * before use. HomeResponse alone has no data field and reads sliders, slider_texts and categories
 * from the top level.
 */
package com.bralavia.it.solution.npt_guide.network.response

import com.bralavia.it.solution.npt_guide.model.CategoryVO
import com.bralavia.it.solution.npt_guide.model.EmergencyVO
import com.bralavia.it.solution.npt_guide.model.MenuVO
import com.bralavia.it.solution.npt_guide.model.MinistryVO
import com.bralavia.it.solution.npt_guide.model.ShopVO
import com.bralavia.it.solution.npt_guide.model.TextVO
import com.bralavia.it.solution.npt_guide.model.TownshipVO
import com.bralavia.it.solution.npt_guide.model.UserVO
import com.google.gson.annotations.SerializedName

/**
 * The API's envelopes: a success flag, the server's message and the data each call returns.
 */
data class HomeResponse(
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("sliders") var sliders: ArrayList<ShopVO>? = null,
    @SerializedName("slider_texts") var sliderTexts: ArrayList<TextVO>? = null,
    @SerializedName("categories") var categories: ArrayList<CategoryVO>? = null
)

/**
 * data is a JSON array of categories here, unlike the single-object envelopes below.
 */
data class CategoryResponse(
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: ArrayList<CategoryVO>? = null
)

data class ShopResponse(
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: ArrayList<ShopVO>? = null
)

/**
 * data is one ShopVO object, not a list; CreateShopResponse has the same shape.
 */
data class ShopDetailResponse(
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: ShopVO? = null
)

data class CreateShopResponse(
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: ShopVO? = null
)

/**
 * data is a single menu, not a list.
 */
data class MenuResponse(
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: MenuVO? = null
)

/**
 * data is one UserVO, and its e_providers and e_services keys fill that user's shops and menus;
 * RegisterResponse and MyAccountResponse share this shape.
 */
data class UserResponse(
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: UserVO? = null
)

data class RegisterResponse(
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: UserVO? = null
)

data class MyAccountResponse(
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: UserVO? = null
)

data class EmergencyResponse(
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: ArrayList<EmergencyVO>? = null
)

data class MinistryResponse(
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: ArrayList<MinistryVO>? = null
)

/**
 * Each TownshipVO's toString returns its name, so these items can go straight into a spinner
 * adapter.
 */
data class TownshipResponse(
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: ArrayList<TownshipVO>? = null
)

/**
 * data is a plain String, so a JSON object under data would not map to this class.
 */
data class FeatureResponse(
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: String? = null
)

/**
 * Same shape as FeatureResponse: the server's reply text, if any, is in data.
 */
data class ImageDeleteResponse(
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: String? = null
)
