/*
 * Rewrites a request's target URL according to its url_header header before the request is sent.
 * The value "gateway" replaces the whole URL with the host from RestApiInterfaceFactory plus
 * /mixc/gateway. The value "eco_gateway" rewrites the leading path segments, and any other value
 * keeps the URL. The marker header is removed in every case, and debug builds also attach the
 * swimlane header.
 */
package com.cysalix.lib.restful.interceptor;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.constants.BaseRestfulConstant;
import com.cysalix.lib.utils.LogUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ChangeUrlInterceptor implements Interceptor {
	@Override
	public Response intercept(Chain chain) throws IOException {
		Request originalRequest = chain.request();
		HttpUrl oldUrl = originalRequest.url();
		Request.Builder builder = originalRequest.newBuilder();
		
		List<String> headerValues = originalRequest
				.headers(BaseRestfulConstant.URL_HEADER);

		if (headerValues != null && headerValues.size() > 0) {
			builder.removeHeader(BaseRestfulConstant.URL_HEADER);
			// Only the first url_header value is used, but removeHeader has already dropped all of
			// them.
			String headerValue = headerValues.get(0);
			HttpUrl.Builder newBuilder = oldUrl.newBuilder();

			boolean isGateWay = BaseRestfulConstant.GATEWAY.equals(headerValue)? true : false;
			if (isGateWay) {
				// The original path and query are not carried over to the gateway URL.
				newBuilder = HttpUrl.parse(
						RestApiInterfaceFactory.getHostUrl())
						.newBuilder();
				newBuilder.addPathSegment("mixc");
				newBuilder.addPathSegment("gateway");
			} else {
				if (BaseRestfulConstant.GATEWAY_ECO.equals(headerValue)) {
					// Drops the first path segment and then renames the new first one; for
					// example, /api/v1/list becomes /v1/list and then /ecom/list.
					newBuilder = newBuilder.removePathSegment(0).setEncodedPathSegment(0, "ecom");
				}
			}
			Request newRequest = null;
			if (BaseLibApplication.IS_DEBUG) {
				// In this branch the swimlane header is added only when its text is non-empty.
				if (!TextUtils.isEmpty(RestApiInterfaceFactory.newInstance().getSwimlaneText())) {
					newRequest = builder
							.url(newBuilder.build())
							.addHeader("X-Mixc-Swimlane", RestApiInterfaceFactory.newInstance().getSwimlaneText())
							.build();
					LogUtil.e("请求新地址：" + newRequest.url().toString());
				} else {
					newRequest = builder
							.url(newBuilder.build())
							.build();
					LogUtil.e("请求新地址：" + newRequest.url().toString());
				}
			} else {
				newRequest = builder
						.url(newBuilder.build())
						.build();
				LogUtil.e("请求新地址：" + newRequest.url().toString());
			}
			return chain.proceed(newRequest);
		} else {
			if (BaseLibApplication.IS_DEBUG) {
				return chain
						.proceed(originalRequest
								.newBuilder()
								.addHeader("X-Mixc-Swimlane", RestApiInterfaceFactory.newInstance().getSwimlaneText())
								.build());
			} else {
				return chain.proceed(originalRequest);
			}
		}
	}
}
