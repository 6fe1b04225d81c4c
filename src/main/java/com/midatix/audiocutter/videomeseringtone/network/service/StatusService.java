package com.midatix.audiocutter.videomeseringtone.network.service;

import com.midatix.audiocutter.videomeseringtone.network.response.status.StatusResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * One page of status videos. A null language or token is left out of the query.
 */
public interface StatusService {

    /**
     * Resolves to BASE_URL + "status". Retrofit leaves a query out when its value is null, while
     * the int page and size are always sent. With null language and token the query ends
     * "&page=1&size=20&category=All".
     */
    @GET("status")
    Call<StatusResponse> getStatus(@Query("key") String key, @Query("package") String packageName,
                                   @Query("page") int page, @Query("size") int size,
                                   @Query("category") String category, @Query("language") String language,
                                   @Query("token") String token);
}
