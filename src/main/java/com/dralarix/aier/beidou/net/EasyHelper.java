/*
 * Eager singleton that wires up the HTTP layer and sends the app-wide server calls. init builds an
 * OkHttpClient and publishes an HttpConfig that holds RequestServer, a ResponseParser and
 * CacheLogWriter as logger. start and loadBanner then build PostCall requests that depend on that
 * config, so init must run first. The user id from the init answer is saved to Prefs.
 */
package com.dralarix.aier.beidou.net;

import android.app.Application;

import app.http.HttpConfig;
import app.net.CallbackForwarder;
import app.net.ResponseCallback;
import app.util.AppContext;
import app.util.Prefs;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.net.api.BannerApi;
import com.dralarix.aier.beidou.net.api.BaseBean;
import com.dralarix.aier.beidou.net.api.InitApi;

import java.util.concurrent.TimeUnit;

import lifecycle.AppLifecycle;
import network.ResponseParser;
import okhttp3.OkHttpClient;
import request.PostCall;

/**
 * The app's door to its server: sets up the network layer and sends the calls not tied to one
 * screen.
 */
public final class EasyHelper {

    private static final EasyHelper INSTANCE = new EasyHelper();

    public static EasyHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Sets up the network layer at app start: the OkHttp client, the server, the answer parser
     * and the request log.
     */
    public void init(Application application) {
        // Each phase has its own limit and there is no overall call limit, so a slow but steady
        // answer can take longer than ten seconds in total.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        HttpConfig config = new HttpConfig(client);
        config.requestServer = new RequestServer();
        config.responseParser = new ResponseParser();
        config.diskCache = new CacheLogWriter();
        config.retryCount = 1;
        // The config is published last, after every field is filled. RequestServer.getClient reads
        // the client back from here.
        HttpConfig.instance = config;
    }

    /**
     * Registers this install with the server; the user id it answers is what goods and orders
     * are asked for with.
     */
    public void start() {
        PostCall call = new PostCall(AppLifecycle.INSTANCE);
        call.setApi(new InitApi());
        call.send(new InitCallback());
    }

    /**
     * Asks for one banner group (customer-service phone, policy page links).
     */
    public void loadBanner(String group, ResponseCallback<?> callback) {
        PostCall call = new PostCall(AppLifecycle.INSTANCE);
        call.setApi(new BannerApi().setGroup(group));
        call.send(callback);
    }

    /**
     * Stores the user id of a successful init answer.
     */
    public static final class InitCallback extends CallbackForwarder<BaseBean<InitApi.InitBean>> {
        @Override
        public void deliverSuccess(BaseBean<InitApi.InitBean> result) {
            // A failed answer, or one without data, leaves any user id stored earlier in place.
            if (result.isSuccess() && result.getData() != null) {
                // The id is saved under the "userId" key through the context that CleanApp stores
                // at start.
                Prefs.put(AppContext.Holder.INSTANCE.context, "userId", result.getData().getUserId());
            }
        }
    }
}
