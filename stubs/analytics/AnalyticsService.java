// Stand-in for the analytics service: writes each hit to the log under the tag "Analytics".
package analytics;

import android.util.*;

public class AnalyticsService {

	public static void send(String type, String... values) {
		Log.i("Analytics", type + ": " + String.join(" / ", values));
	}
}
