package com.galroto.wifi.lifebooster.settings.creator.common.networking.retrofit;

import android.content.Context;

import com.galroto.wifi.lifebooster.settings.creator.common.error.AuthErrorInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit builders for the Google REST APIs: Gson bodies, RxJava2 calls, and a logout broadcast
 * on 401. Callers add the base URL.
 */
public class RetrofitBuilder {

    private RetrofitBuilder() {
    }

    public static Retrofit.Builder getInstance(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthErrorInterceptor(context))
                .build();
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }
}
