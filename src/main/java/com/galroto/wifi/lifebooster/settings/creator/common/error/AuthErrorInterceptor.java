package com.galroto.wifi.lifebooster.settings.creator.common.error;

import android.content.Context;
import android.content.Intent;

import com.galroto.wifi.lifebooster.settings.creator.oauth.receiver.LogoutBroadcastReceiver;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Detect authentication errors and broadcast a logout
 */

public class AuthErrorInterceptor implements Interceptor {

	private static final String TAG = "AuthErrorInterceptor";

	/**
	 * A weak reference keeps this interceptor from holding the context; once it is collected, a
	 * 401 passes through with no broadcast.
	 */
	protected WeakReference<Context> contextRef;

	public AuthErrorInterceptor(Context context) {
		contextRef = new WeakReference<>(context);
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		Response response = chain.proceed(request);

		// Only 401 triggers logout, and the response is always returned unchanged, so callers
		// still see the status.
		if (response.code() == 401) {
			Context context = contextRef.get();
			if (context != null) {
				// notify logout receiver
				Intent intent = new Intent("ActionLogout");
				// The first broadcast is explicit to LogoutBroadcastReceiver; the second is
				// implicit and reaches receivers registered at runtime, such as MainActivity's.
				intent.setClass(context, LogoutBroadcastReceiver.class);
				context.getApplicationContext().sendBroadcast(intent);

				// notify UI
				Intent showLogoutUiIntent = new Intent("ActionLogout");
				context.getApplicationContext().sendBroadcast(showLogoutUiIntent);
			}
		} else {
			response.code();
		}

		return response;
	}
}
