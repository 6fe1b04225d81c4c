/*
 * Builds one Retrofit lazily on the first call and returns that same instance afterwards. No
 * converter is added, so services read raw ResponseBody answers.
 */
package com.midatix.audiocutter.videomeseringtone.Videocall;

import retrofit2.Retrofit;

/**
 * The Retrofit for the social-settings server.
 */
public class RetrofitClient {

    static final String BASE_URL = "http://social-api.example/";
    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(BASE_URL).build();
        }
        return retrofit;
    }
}
