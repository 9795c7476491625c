/*
 * Times each request passing through an OkHttp interceptor chain and reports one record per call
 * to the monitor service fetched in the constructor. intercept hands off to interceptWithMonitor.
 * That method measures request size and elapsed time around chain.proceed and calls pv4 on both
 * the success path and the failure path; on failure it logs the error and then rethrows it.
 */
package com.calrevex.base.network;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class MonitorInterceptor implements Interceptor {
	public static ChangeQuickRedirect patchRedirect;

	private Context context;

	private com.dianping.monitor.MonitorService monitor;

	public MonitorInterceptor(Context context) {
		if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "d50eff44f38da39556d1d010857b99a1", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "d50eff44f38da39556d1d010857b99a1", new Class[]{Context.class}, Void.TYPE);
			return;
		}
		this.context = context;
		// Fetched once per interceptor and shared by every call passing through it.
		this.monitor = UnionIdMonitor.getInstance(this.context);
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		if (PatchProxy.isSupport(new Object[]{chain}, this, patchRedirect, false, "03d2da735fc2c62474ca1862c35dcc34", 4611686018427387904L, new Class[]{Chain.class}, Response.class)) {
			return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, patchRedirect, false, "03d2da735fc2c62474ca1862c35dcc34", new Class[]{Chain.class}, Response.class);
		}
		return interceptWithMonitor(chain);
	}

	private Response interceptWithMonitor(Chain chain) throws IOException {
		if (PatchProxy.isSupport(new Object[]{chain}, this, patchRedirect, false, "59f28a07446748fa2a9860d19b1728a2", 4611686018427387904L, new Class[]{Chain.class}, Response.class)) {
			return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, patchRedirect, false, "59f28a07446748fa2a9860d19b1728a2", new Class[]{Chain.class}, Response.class);
		}
		Request request = chain.request();
		// Host and path with no scheme, port or query, e.g. host api with path /v1/list gives
		// "api/v1/list".
		String path = request.url().getHost() + request.url().getPath();
		int port = HttpUtils.getDefaultPort(request.url().getProtocol());
		long start = System.currentTimeMillis();
		// Body length (0 when there is no body) plus header length plus URL bytes, e.g. 100 + 50 +
		// 30 = 180, cast to int.
		int reqContentSize = (int) ((request.body() == null ? 0L : request.body().contentLength())
				+ HttpUtils.getHeadersLength(request.headers())
				+ request.url().toString().getBytes().length);
		Response response;
		try {
			response = chain.proceed(request);
		}catch (Exception e){
			StringWriter writer = new StringWriter();
			// The stack trace is appended to the logged message after the URL and code.
			e.printStackTrace(new PrintWriter(writer));
			int code = ResponseUtils.getCode(e);
			String msg = "url:" + request.url().toString() + ",code:" + code + writer.toString();
			com.dianping.codelog.Codelog.error(e.getClass(), msg);
			int cost = (int) (System.currentTimeMillis() - start);
			monitor.pv4(0L, path, 0, port, code, reqContentSize, 0, cost, "", "");
			throw e;
		}
		// Covers the whole downstream chain, including any later interceptors, in milliseconds
		// cast to int.
		int cost = (int) (System.currentTimeMillis() - start);
		int resCode = ResponseUtils.getCode(response);
		monitor.pv4(0L, path, 0, port, resCode, reqContentSize, 0, cost, "", "");
		return  response;
	}
}
