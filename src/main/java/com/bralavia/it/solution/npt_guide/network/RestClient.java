package com.bralavia.it.solution.npt_guide.network;

import e5.Gson;
import e5.GsonBuilder;

import e8.Retrofit;

import f8.RxJava2CallAdapterFactory;

import h7.HttpUrl;
import h7.OkHttpClient;
import h7.Request;

import java.util.concurrent.TimeUnit;

import u7.HttpLoggingInterceptor;

import v6.DefaultConstructorMarker;

import g8.GsonConverterFactory;

import h8.ScalarsConverterFactory;

public final class RestClient {
    public static final Companion Companion = new Companion(null);

    private static OkHttpClient getClient() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // ADD ACCEPT HEADERS TO EVERY REQUEST
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder();

            requestBuilder.addHeader("Accept", "application/json");
            requestBuilder.addHeader("Accept", "text/plain");

            return chain.proceed(requestBuilder.build());
        });

        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);

        builder.addInterceptor(logging);

        return builder.build();

    }

    private static Retrofit getInstance() {
        // CONVERT RESPONSE BY USING GSON CONVERTER
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // BASE URL
        HttpUrl baseUrl = HttpUrl.get("https://service.example/api/");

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
