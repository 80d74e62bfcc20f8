/*
 * Sends screen views and events to AnalyticsService, tagging each hit "screen" or "event"; one
 * injected instance serves the whole app.
 */
package com.priviza.rheinwerk_reader.googleanalytics;

import javax.inject.*;

import analytics.*;

@Singleton
public class GoogleAnalyticManager {

	@Inject
	public GoogleAnalyticManager() {
	}

	public void sendScreen(String screen) {
		AnalyticsService.send("screen", screen);
	}

	public void sendEvent(String category, String action, String label) {
		AnalyticsService.send("event", category, action, label);
	}
}
