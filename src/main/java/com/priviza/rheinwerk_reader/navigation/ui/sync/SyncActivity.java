/*
 * Restarts the app: startSyncActivity launches this activity, which opens NavigationActivity in a
 * fresh task and closes itself.
 */
package com.priviza.rheinwerk_reader.navigation.ui.sync;

import android.app.*;
import android.content.*;
import android.os.*;

import com.priviza.rheinwerk_reader.navigation.ui.base.*;

public class SyncActivity extends Activity {

	public static void startSyncActivity(Activity activity, String action, Bundle extras) {
		activity.startActivity(new Intent(activity, SyncActivity.class).setAction(action).replaceExtras(extras));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// CLEAR_TASK together with NEW_TASK removes every activity of the old task, so all screens
		// are rebuilt.
		startActivity(new Intent(this, NavigationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		finish();
	}
}
