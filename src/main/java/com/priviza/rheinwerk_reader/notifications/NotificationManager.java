/*
 * Gives the push token as an RxJava Single; fromCallable defers PushService.getToken until
 * subscription and repeats it for each subscriber.
 */
package com.priviza.rheinwerk_reader.notifications;

import android.content.*;

import javax.inject.*;

import io.reactivex.rxjava3.core.*;
import push.*;

@Singleton
public class NotificationManager {

	private final Context context;

	@Inject
	public NotificationManager(Context context) {
		this.context = context;
	}

	public Single<String> getToken() {
		return Single.fromCallable(() -> PushService.getToken(context));
	}
}
