package com.midatix.audiocutter.videomeseringtone.Videocall;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The social-settings server; its answer is read as {@link SocialSettings}.
 */
public interface ApiService {

    /**
     * The path is relative to RetrofitClient.BASE_URL; the body comes back raw.
     */
    @GET("social_settings.php")
    Call<ResponseBody> getSocialData();
}
