/*
 * Holds the relative request paths that ApiService's annotations use, plus two complete web
 * addresses. The paths have no leading slash, so Retrofit appends them to the path of the base URL
 * set in RestClient. Segments in braces are placeholders that @Path arguments fill.
 */
package com.bralavia.it.solution.npt_guide.network;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EndPoint {

    public static final String HOME = "main";
    public static final String CATEGORIES = "categories";
    public static final String SHOP = "e_providers";
    public static final String SHOP_DETAIL = "e_providers/{id}";
    public static final String LOGIN = "login";
    public static final String REGISTER = "register";
    public static final String FORGOT_PASSWORD = "forgetPassword";
    public static final String EMERGENCY_CONTACT = "emergancy_contact";
    public static final String MINISTRY_CONTACT = "ministry_contact";
    public static final String TOWNSHIP = "townships";
    public static final String MY_ACCOUNT = "user";
    public static final String CREATE_SHOP = "e_providers/store";
    public static final String CREATE_MENU = "create_e_services";
    public static final String CHANGE_PASSWORD = "changepassword/{id}";
    public static final String UPDATE_SHOP = "e_providers/update/{id}";
    public static final String UPDATE_MENU = "update_e_services/{id}";
    public static final String CHANGE_USER_INFO = "user/{id}";
    public static final String IMAGE_DELETE = "img_delete";
    /**
     * Unlike the other constants, these are full URLs that no ApiService method uses, so the base
     * URL does not apply to them.
     */
    public static final String PRIVACY_POLICY = "https://studio.example/privacy-policy";
    public static final String ABOUT = "https://studio.example/about";
    public static final String REQUEST_FEATURE = "{provider_service}/request_feature/{id}";
    public static final Companion Companion = new Companion(null);

    /**
     * Companion holds no state; its marker-taking constructor only calls the private one, and the
     * static field above keeps the instance created here.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
