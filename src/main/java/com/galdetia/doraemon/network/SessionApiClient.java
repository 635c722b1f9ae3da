/*
 * Builds the shared Retrofit instance for the main API and stores it in the static retrofit field.
 * createRetrofit must run after MainActivity.appContext is set and before any service is created
 * from retrofit. Every request passes through one interceptor that adds headers: a seed, a
 * signature derived from it, the stored session id and the device language. The seed and session
 * id are captured when createRetrofit runs, so calling it again is how a new session id from Prefs
 * gets picked up.
 */
package com.galdetia.doraemon.network;

import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.util.Prefs;
import com.galdetia.doraemon.util.RequestSigner;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SessionApiClient {

    public static Retrofit retrofit;
    /**
     * Session id read from Prefs at build time. It is an empty string when none is stored, and the
     * Authorization header is then sent empty.
     */
    static String sessionId;

    public SessionApiClient() {}

    public static void createRetrofit() {
        // logging
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // One seed per client build: every request from this Retrofit carries the same X-API-SEED
        // value, and the signature is recomputed from that same seed on each request.
        String seed = String.valueOf(System.currentTimeMillis());
        if (Prefs.getValue(MainActivity.appContext, "sessionId", "string") != null) {
            sessionId = Prefs.getValue(MainActivity.appContext, "sessionId", "string");
        } else {
            sessionId = "";
        }

        OkHttpClient.Builder httpClient =
                new OkHttpClient.Builder().readTimeout(AppConfig.readTimeout, TimeUnit.SECONDS).connectTimeout(AppConfig.connectTimeout, TimeUnit.SECONDS);

        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .header("X-API-SEED", seed)
                        .header("X-API-SECRET", RequestSigner.sign(seed, AppConfig.signKey, AppConfig.signValues[4]))
                        .header("Authorization", sessionId)
                        .header("Accept-Language", Locale.getDefault().getLanguage())
                        .method(original.method(), original.body());

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        OkHttpClient client = httpClient.build();

        // Converter factories are consulted in the order added, so ResponseConverterFactory gets
        // the first chance at each type before Gson; callbacks run on the main thread of the app
        // context.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.apiBaseUrl)
                .client(client)
                .callbackExecutor(ContextCompat.getMainExecutor(MainActivity.appContext))
                .addConverterFactory(new ResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
