/*
 * Reads and writes the app's data: subscriptions in the private SQLite file reader.db, user fields
 * from the shared preferences, the device list over HTTP from the AppMode end point, and the
 * downloads folder. All calls block; SettingPresenter runs the slow ones on a worker thread.
 */
package com.priviza.rheinwerk_reader.navigation.datamanager;

import android.content.*;
import android.database.*;
import android.database.sqlite.*;

import com.priviza.rheinwerk_reader.googleanalytics.*;
import com.priviza.rheinwerk_reader.mod.models.*;
import com.priviza.rheinwerk_reader.mod.models.device.*;
import com.priviza.rheinwerk_reader.navigation.appmodels.*;

import java.io.*;
import java.net.*;
import java.text.*;
import java.util.*;
import java.util.stream.*;

import javax.inject.*;

@Singleton
public class DataManager {

	private final Context context;
	private final AppMode appMode;
	private final SQLiteDatabase database;

	@Inject
	public DataManager(Context context, AppMode appMode) {
		this.context = context;
		this.appMode = appMode;
		database = context.openOrCreateDatabase("reader.db", Context.MODE_PRIVATE, null);
		database.execSQL("CREATE TABLE IF NOT EXISTS subscription (id TEXT PRIMARY KEY, title TEXT, grace_period_end_date TEXT)");
	}

	public String getUserName() {
		return KeyValueStoreUtil.getSharedPreferences(context).getString("USER_NAME", "");
	}

	public String getUser() {
		return KeyValueStoreUtil.getSharedPreferences(context).getString("USER", "");
	}

	public List<Subscription> getAllSubscriptionFromDatabase() {
		List<Subscription> subscriptions = new ArrayList<>();
		// Columns 0, 1 and 2 follow the CREATE order: id, title, date.
		try (Cursor cursor = database.rawQuery("SELECT * FROM subscription ORDER BY id", null)) {
			while (cursor.moveToNext())
				subscriptions.add(new Subscription(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
		}
		return subscriptions;
	}

	public List<Subscription> getActiveSubscriptions() {
		return getAllSubscriptionFromDatabase().stream().filter(subscription -> !subscription.isExpired()).collect(Collectors.toList());
	}

	public String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public List<Device> getDevices() throws IOException {
		try (InputStream in = new URL(appMode.getEndPointUrl() + "devices").openStream()) {
			// One Device per line; a final newline adds none, but an empty body gives one device
			// with no name.
			return Arrays.stream(new String(in.readAllBytes()).split("\n")).map(Device::new).collect(Collectors.toList());
		}
	}

	public void deleteAllDownloads() {
		File[] files = new File(context.getFilesDir(), "downloads").listFiles();
		// A missing folder gives null and nothing is deleted; non-empty subfolders stay.
		if (files != null)
			for (File file : files)
				file.delete();
	}
}
