package com.priviza.rheinwerk_reader.navigation.datamanager;

import com.priviza.rheinwerk_reader.mod.models.Subscription;
import com.priviza.rheinwerk_reader.navigation.App;
import com.priviza.rheinwerk_reader.notifications.NotificationTopic;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SubscriptionManager {

    @Inject
    DataManager dataManager;

    private final boolean onlyActive;

    public SubscriptionManager(boolean onlyActive) {
        this.onlyActive = onlyActive;
        App.getAppComponent().inject(this);
    }

    public List<NotificationTopic> getCurrentTopics() {
        List<NotificationTopic> topics = new ArrayList<>();
        for (Subscription subscription : onlyActive ? dataManager.getActiveSubscriptions() : dataManager.getAllSubscriptionFromDatabase())
            topics.add(new NotificationTopic(subscription));
        return topics;
    }
}
