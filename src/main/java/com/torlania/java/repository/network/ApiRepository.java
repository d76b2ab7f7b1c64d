package com.torlania.java.repository.network;

import com.torlania.java.models.BaseResponse;

import requests.FeedbackRequest;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's server API.
 */
public interface ApiRepository {

    static ApiRepository create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiRepository.class);
    }

    @POST("feedback")
    Call<BaseResponse> addFeedback(@Body FeedbackRequest request);
}
