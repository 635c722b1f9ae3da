/*
 * Builds the shared Retrofit instance for the staff API and stores it in the static retrofit
 * field, with timeouts from AppConfig and results delivered on the main thread of
 * CheckStaffCode.appContext. Its interceptor adds no headers: it copies each request's method and
 * body into a new request and forwards it. createRetrofit must run after CheckStaffCode.appContext
 * is set and before services are made from retrofit.
 */
package com.galdetia.doraemon.network;

import com.galdetia.doraemon.CheckStaffCode;
import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.util.Prefs;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StaffApiClient {

    public static Retrofit retrofit;

    public StaffApiClient() {}

    public static void createRetrofit() {
        // logging
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        String seed = String.valueOf(System.currentTimeMillis());
        String staffSessionId = null;
        if (Prefs.getValue(CheckStaffCode.appContext, "newposSessionId", "string") != null) {
            staffSessionId = Prefs.getValue(CheckStaffCode.appContext, "newposSessionId", "string");
        }

        // Read and connect timeouts are counted in seconds, with both values taken from AppConfig.
        OkHttpClient.Builder httpClient =
                new OkHttpClient.Builder().readTimeout(AppConfig.readTimeout, TimeUnit.SECONDS).connectTimeout(AppConfig.connectTimeout, TimeUnit.SECONDS);

        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder()
                        .method(original.method(), original.body());

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        OkHttpClient client = httpClient.build();

        // Replaces any earlier instance, so services created before a second call keep using the
        // old client.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.staffBaseUrl)
                .client(client)
                .callbackExecutor(ContextCompat.getMainExecutor(CheckStaffCode.appContext))
                .addConverterFactory(new ResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
