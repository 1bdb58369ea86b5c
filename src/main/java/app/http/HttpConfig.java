/*
 * Holds the process-wide HTTP settings: an OkHttp client, default params and headers, a logging
 * switch with its disk cache, a timeout, a retry count and pluggable interceptor, parser and
 * server. The static instance must be assigned before getInstance is called, and isAvailable is
 * the gate HttpLogger checks before queuing any log work.
 */
package app.http;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.net.RequestServer;

import java.util.HashMap;

import network.RequestInterceptor;
import network.ResponseParser;
import okhttp3.OkHttpClient;

/**
 * 配置参数
 */
public final class HttpConfig {

    /**
     * Volatile so an assignment made on one thread is visible to getInstance callers on other
     * threads.
     */
    public static volatile HttpConfig instance;
    public OkHttpClient okHttpClient;
    // 请求参数
    public HashMap<String, Object> params;
    // 请求头
    public HashMap<String, String> headers;
    // 是否启用
    public boolean enabled = true;
    // 缓存类
    public CacheLogWriter diskCache;
    // 超时时间
    public long timeoutMillis = 2000;
    // 重试次数
    public int retryCount;
    // 自定义请求拦截
    public RequestInterceptor requestInterceptor;
    // 自定义网络请求解析器
    public ResponseParser responseParser;
    // 请求服务器
    public RequestServer requestServer;

    /**
     * Starts with empty, mutable param and header maps; the client is stored as given.
     */
    public HttpConfig(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        this.params = new HashMap<>();
        this.headers = new HashMap<>();
    }

    public static HttpConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException("You haven't initialized the configuration yet");
        }
        return instance;
    }

    /**
     * 是否可用：已启用且缓存类不为空
     *
     * @return true 可用，false不可用
     */
    public final boolean isAvailable() {
        // Both conditions are required, so enabling logging without a disk cache still returns
        // false.
        return enabled && diskCache != null;
    }
}
