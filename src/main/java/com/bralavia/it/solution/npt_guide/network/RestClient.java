/*
 * Builds the Retrofit implementation of ApiService. Companion.getApiService calls getInstance,
 * which sets up a lenient Gson, the base URL and the OkHttp client from getClient, then asks
 * Retrofit for the service. Nothing is cached: every getApiService call builds a new OkHttpClient
 * and Retrofit, so services from separate calls share no connection pool.
 */
package com.bralavia.it.solution.npt_guide.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.jvm.internal.DefaultConstructorMarker;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RestClient {
    public static final Companion Companion = new Companion(null);

    private static OkHttpClient getClient() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines with status, timing and size, never
        // headers or bodies, so form-encoded passwords stay out of the log.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // ADD ACCEPT HEADERS TO EVERY REQUEST
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder();

            requestBuilder.addHeader("Accept", "application/json");
            // addHeader appends instead of replacing, so each request carries two Accept headers.
            requestBuilder.addHeader("Accept", "text/plain");

            return chain.proceed(requestBuilder.build());
        });

        // The write timeout is not set and keeps OkHttp's default.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);

        builder.addInterceptor(logging);

        return builder.build();

    }

    /**
     * Converter factories are tried in the order added, so scalars takes String and primitive
     * values first, as text/plain, and Gson parses the response classes. The api.base.url system
     * property overrides the default, which must end with a slash or Retrofit rejects it.
     */
    private static Retrofit getInstance() {
        // CONVERT RESPONSE BY USING GSON CONVERTER
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // BASE URL
        HttpUrl baseUrl = HttpUrl.get(System.getProperty("api.base.url", "https://service.example/api/"));

        // HANDLE REQUEST AND RESPONSE AND LOG INTERCEPTOR
        OkHttpClient client = getClient();

        // GET RETROFIT INSTANCE
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));


        return builder.build();

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ApiService getApiService() {
            return getInstance().create(ApiService.class);
        }
    }


}
