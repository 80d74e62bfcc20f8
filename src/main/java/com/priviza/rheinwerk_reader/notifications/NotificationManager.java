package com.priviza.rheinwerk_reader.notifications;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.rxjava3.core.Single;
import push.PushService;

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
