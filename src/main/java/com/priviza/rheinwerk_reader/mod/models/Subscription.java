/*
 * Holds one subscription row as read from the database, keeping its grace-period end date as text.
 */
package com.priviza.rheinwerk_reader.mod.models;

import java.time.*;

public class Subscription {

	private final String id;
	private final String title;
	private final String gracePeriodEndDate;

	public Subscription(String id, String title, String gracePeriodEndDate) {
		this.id = id;
		this.title = title;
		this.gracePeriodEndDate = gracePeriodEndDate;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getGracePeriodEndDate() {
		return gracePeriodEndDate;
	}

	/**
	 * Parses an ISO date such as "2020-01-01"; a date equal to today is not yet expired because
	 * isBefore is strict, and null or any other format throws.
	 */
	public boolean isExpired() {
		return LocalDate.parse(gracePeriodEndDate).isBefore(LocalDate.now());
	}
}
