package com.zalmevik.syxs.higher.education.http;

import android.text.TextUtils;

import com.fc.netwatch.NetWatch;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.utils.SPUtils;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the campus server. The base URL is the "baseUrl" preference when
 * one is stored, else the address of the JSON API (NetWatch.getBaseUrl()); it is read when the
 * first service is created after start-up or after resetRetrofit.
 */
public class RetrofitManager {

    private static volatile RetrofitManager instance;

    private final OkHttpClient client;
    private Retrofit retrofit;

    private RetrofitManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Throws IllegalStateException when no server address is known yet.
     */
    public <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * Forgets the current base URL, so the next create reads it again. Services created before keep
     * the old one.
     */
    public synchronized void resetRetrofit() {
        retrofit = null;
    }

    /**
     * Runs the request on the IO scheduler and delivers its result on the main thread.
     */
    public static <T> Observable<T> execute(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs the requests one after another, in list order, and delivers each result on the main
     * thread. The first error ends the sequence.
     */
    public static <T> Observable<T> executes(List<Observable<T>> observables) {
        return Observable.concat(observables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static String baseUrl() {
        String url = SPUtils.getInstance().getString("baseUrl");
        if (TextUtils.isEmpty(url)) {
            url = NetWatch.getBaseUrl();
        }
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("no server address: set campus.server or build NetWatch first");
        }
        // Retrofit resolves relative paths only under a base that ends with "/"
        return url.endsWith("/") ? url : url + "/";
    }
}
