/*
 * OkHttp interceptor that hands the chain its own request and returns the downstream response as
 * is.
 */
package net.landevex;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkInterceptor implements Interceptor {
    /**
     * Passes each request on unchanged.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
