/*
 * Lazily builds one Retrofit for the status server with Gson conversion and keeps it in a static
 * field, so every caller of getInstance shares that instance and its HTTP client.
 */
package com.midatix.audiocutter.videomeseringtone.network.service;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the status server, built on first use.
 */
public class ServiceClient {

    private static final String BASE_URL = "http://status-api.example/";
    private static Retrofit retrofit;

    public static Retrofit getInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
