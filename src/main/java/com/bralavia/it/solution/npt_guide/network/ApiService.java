/*
 * Declares the backend HTTP calls as a Retrofit interface, pairing each EndPoint path with its
 * request parameters and the response class Gson parses into. RestClient.Companion.getApiService
 * builds the implementation, which resolves these relative paths against its base URL and turns
 * String and int parameters into plain-text values through the scalars converter. Nothing is sent
 * until the returned Call is executed or enqueued, and a Call can run only once, so a retry needs
 * clone().
 */
package com.bralavia.it.solution.npt_guide.network;

import com.bralavia.it.solution.npt_guide.network.response.CategoryResponse;
import com.bralavia.it.solution.npt_guide.network.response.CreateShopResponse;
import com.bralavia.it.solution.npt_guide.network.response.EmergencyResponse;
import com.bralavia.it.solution.npt_guide.network.response.FeatureResponse;
import com.bralavia.it.solution.npt_guide.network.response.HomeResponse;
import com.bralavia.it.solution.npt_guide.network.response.ImageDeleteResponse;
import com.bralavia.it.solution.npt_guide.network.response.MenuResponse;
import com.bralavia.it.solution.npt_guide.network.response.MinistryResponse;
import com.bralavia.it.solution.npt_guide.network.response.MyAccountResponse;
import com.bralavia.it.solution.npt_guide.network.response.RegisterResponse;
import com.bralavia.it.solution.npt_guide.network.response.ShopDetailResponse;
import com.bralavia.it.solution.npt_guide.network.response.ShopResponse;
import com.bralavia.it.solution.npt_guide.network.response.TownshipResponse;
import com.bralavia.it.solution.npt_guide.network.response.UserResponse;

import retrofit2.Call;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.ArrayList;

public interface ApiService {

    @GET(EndPoint.HOME)
    Call<HomeResponse> getHomePageData();

    @GET(EndPoint.CATEGORIES)
    Call<CategoryResponse> getCategories();

    /**
     * Retrofit leaves out any query parameter whose value is null, so the boxed filters are
     * optional: getShops(3, null, "tea") requests e_providers?cat_id=3&keyword=tea, and three
     * nulls request the unfiltered list.
     */
    @GET(EndPoint.SHOP)
    Call<ShopResponse> getShops(
            @Query("cat_id") Integer catId,
            @Query("tsh_id") Integer tshId,
            @Query("keyword") String keyword
    );

    /**
     * The id replaces {id} in the path, so id 12 requests e_providers/12.
     */
    @GET(EndPoint.SHOP_DETAIL)
    Call<ShopDetailResponse> getShopDetail(
            @Path("id") int id
    );

    /**
     * Sent as a form-encoded body, not as query parameters; forgotPassword and changePassword
     * parse their replies into the same UserResponse type.
     */
    @FormUrlEncoded
    @POST(EndPoint.LOGIN)
    Call<UserResponse> login(
            @Field("phone_number") String phoneNumber,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST(EndPoint.REGISTER)
    Call<RegisterResponse> register(
            @Field("name") String name,
            @Field("phone_number") String phoneNumber,
            @Field("password") String password
    );

    /**
     * Only the phone number and the new password are posted; no current password goes with them.
     */
    @FormUrlEncoded
    @POST(EndPoint.FORGOT_PASSWORD)
    Call<UserResponse> forgotPassword(
            @Field("phone_number") String phoneNumber,
            @Field("new_psw") String newPassword
    );

    @GET(EndPoint.EMERGENCY_CONTACT)
    Call<EmergencyResponse> getEmergencyContacts();

    @GET(EndPoint.MINISTRY_CONTACT)
    Call<MinistryResponse> getMinistries();

    @GET(EndPoint.TOWNSHIP)
    Call<TownshipResponse> getTownships();

    /**
     * The account id goes in the query string (user?id=7), whereas updateUserInfo puts it in the
     * path of user/{id}.
     */
    @GET(EndPoint.MY_ACCOUNT)
    Call<MyAccountResponse> getMyAccount(
            @Query("id") int id
    );

    /**
     * Each named part becomes its own form-data section holding its value as plain text. The
     * unnamed list adds each non-null MultipartBody.Part under the name that part was built with,
     * so an empty list uploads no files. updateShop takes the same parts plus the shop id in its
     * path.
     */
    @Multipart
    @POST(EndPoint.CREATE_SHOP)
    Call<CreateShopResponse> createShop(
            @Part("name") String name,
            @Part("category_id") int catId,
            @Part("phone_number") String phone,
            @Part("tsh_id") int tshId,
            @Part("address") String address,
            @Part("latitude") String latitude,
            @Part("longitude") String longitude,
            @Part("available") int available,
            @Part("featured") int featured,
            @Part("accepted") int accepted,
            @Part("fburl") String fburl,
            @Part("user_id") int userId,
            @Part ArrayList<MultipartBody.Part> images
    );

    @Multipart
    @POST(EndPoint.UPDATE_SHOP)
    Call<CreateShopResponse> updateShop(
            @Path("id") int id,
            @Part("name") String name,
            @Part("category_id") int catId,
            @Part("phone_number") String phone,
            @Part("tsh_id") int tshId,
            @Part("address") String address,
            @Part("latitude") String latitude,
            @Part("longitude") String longitude,
            @Part("available") int available,
            @Part("featured") int featured,
            @Part("accepted") int accepted,
            @Part("fburl") String fburl,
            @Part("user_id") int userId,
            @Part ArrayList<MultipartBody.Part> images
    );

    /**
     * e_provider_id links the menu item to a shop id; price is sent as text, not as a number.
     */
    @Multipart
    @POST(EndPoint.CREATE_MENU)
    Call<MenuResponse> createMenu(
            @Part("name") String name,
            @Part("e_provider_id") int providerId,
            @Part("price") String price,
            @Part("available") int available,
            @Part("featured") int featured,
            @Part ArrayList<MultipartBody.Part> images
    );

    @Multipart
    @POST(EndPoint.UPDATE_MENU)
    Call<MenuResponse> updateMenu(
            @Path("id") int id,
            @Part("name") String name,
            @Part("e_provider_id") int providerId,
            @Part("price") String price,
            @Part("available") int available,
            @Part("featured") int featured,
            @Part ArrayList<MultipartBody.Part> images
    );

    @FormUrlEncoded
    @POST(EndPoint.CHANGE_PASSWORD)
    Call<UserResponse> changePassword(
            @Path("id") int id,
            @Field("current_psw") String oldPassword,
            @Field("new_psw") String newPassword
    );

    @Multipart
    @POST(EndPoint.CHANGE_USER_INFO)
    Call<UserResponse> updateUserInfo(
            @Path("id") int id,
            @Part("name") String name,
            @Part("phone_number") String phone,
            @Part MultipartBody.Part image
    );

    @FormUrlEncoded
    @POST(EndPoint.IMAGE_DELETE)
    Call<ImageDeleteResponse> deleteImage(
            @Field("id") int id,
            @Field("uuid") String uuid,
            @Field("collection") String collectionName
    );

    /**
     * Both placeholders come from the arguments, so type "abc" and id 4 post an empty body to
     * abc/request_feature/4. A slash inside type is percent-encoded rather than starting a new
     * path segment.
     */
    @POST(EndPoint.REQUEST_FEATURE)
    Call<FeatureResponse> requestFeature(
            @Path("provider_service") String type,
            @Path("id") int id
    );
}
