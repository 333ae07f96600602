package net.landevex;

import okhttp3.Interceptor;

public class NetworkInterceptor implements Interceptor {
}
