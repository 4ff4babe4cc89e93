/*
 * getInstance lazily creates and then returns one shared instance, which owns a Retrofit
 * RestAdapter pointed at SERVER. getHttpRequest builds an implementation of a given annotated
 * request interface from that adapter.
 */
package gallevia.njxch.com.gallevia.http;

import retrofit.RestAdapter;

/**
 * Retrofit 网络请求的创建, 服务器地址取系统属性 gallevia.server
 */
public class RequestBuilder {
    /**
     * Read once when the class loads, so setting gallevia.server any later has no effect.
     */
    public static final String SERVER = System.getProperty("gallevia.server", "https://www.service-host.example");
    private static RequestBuilder instance;
    private final RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(SERVER).build();

    public static synchronized RequestBuilder getInstance() {
        if (instance == null) {
            instance = new RequestBuilder();
        }
        return instance;
    }

    public <T> T getHttpRequest(Class<T> request) {
        return restAdapter.create(request);
    }
}
