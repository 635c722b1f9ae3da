/*
 * Declares one Retrofit POST to /Pay that sends an AchPayRequest and returns the raw body.
 */
package com.galdetia.doraemon.command;

import com.galdetia.doraemon.data.request.AchPayRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Ach_command {
    @POST("/Pay")
    Call<ResponseBody> pay(@Body AchPayRequest body);
}
