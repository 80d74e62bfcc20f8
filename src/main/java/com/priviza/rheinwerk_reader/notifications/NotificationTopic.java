/*
 * Derives a push topic name from a subscription: id "a" gives "a_active", or "a_expired" once its
 * grace date has passed.
 */
package com.priviza.rheinwerk_reader.notifications;

import com.priviza.rheinwerk_reader.mod.models.*;

public class NotificationTopic {

	private final Subscription subscription;

	public NotificationTopic(Subscription subscription) {
		this.subscription = subscription;
	}

	public String getActiveFirebaseTopic() {
		return subscription.getId() + (subscription.isExpired() ? "_expired" : "_active");
	}
}
