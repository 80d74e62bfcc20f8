/*
 * Turns the stored subscriptions, either all or only unexpired ones as chosen at construction,
 * into notification topics; the DataManager comes from App's component, so App.onCreate must have
 * run first.
 */
package com.priviza.rheinwerk_reader.navigation.datamanager;

import com.priviza.rheinwerk_reader.navigation.*;
import com.priviza.rheinwerk_reader.notifications.*;

import java.util.*;
import java.util.stream.*;

public class SubscriptionManager {

	private final DataManager dataManager = App.getAppComponent().dataManager();
	private final boolean onlyActive;

	public SubscriptionManager(boolean onlyActive) {
		this.onlyActive = onlyActive;
	}

	public List<NotificationTopic> getCurrentTopics() {
		return (onlyActive ? dataManager.getActiveSubscriptions() : dataManager.getAllSubscriptionFromDatabase())
				.stream().map(NotificationTopic::new).collect(Collectors.toList());
	}
}
