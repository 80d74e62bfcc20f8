package com.priviza.rheinwerk_reader.navigation.datamanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.priviza.rheinwerk_reader.googleanalytics.KeyValueStoreUtil;
import com.priviza.rheinwerk_reader.mod.models.Subscription;
import com.priviza.rheinwerk_reader.mod.models.device.Device;
import com.priviza.rheinwerk_reader.navigation.appmodels.AppMode;

import org.json.JSONArray;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DataManager {

    private final Context context;
    private final AppMode appMode;
    private final Database database;

    @Inject
    public DataManager(Context context, AppMode appMode) {
        this.context = context;
        this.appMode = appMode;
        database = new Database(context);
    }

    public String getUserName() {
        return KeyValueStoreUtil.getSharedPreferences(context).getString("USER_NAME", "");
    }

    public String getUser() {
        return KeyValueStoreUtil.getSharedPreferences(context).getString("USER", "");
    }

    public List<Subscription> getAllSubscriptionFromDatabase() {
        List<Subscription> subscriptions = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT id, title, grace_period_end_date FROM subscription ORDER BY id", null)) {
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

    public List<Device> getDevices() throws Exception {
        JSONArray array;
        try (InputStream in = new URL(appMode.getEndPointUrl() + "devices").openStream()) {
            array = new JSONArray(new String(in.readAllBytes(), "UTF-8"));
        }
        List<Device> devices = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
            devices.add(new Device(array.getJSONObject(i).getString("name")));
        return devices;
    }

    public void deleteAllDownloads() {
        delete(new File(context.getFilesDir(), "downloads"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                delete(child);
        file.delete();
    }

    public static class Database extends SQLiteOpenHelper {

        public Database(Context context) {
            super(context, "reader.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE subscription (id TEXT PRIMARY KEY, title TEXT, grace_period_end_date TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
