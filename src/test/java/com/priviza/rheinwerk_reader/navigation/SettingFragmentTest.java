package com.priviza.rheinwerk_reader.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;
import androidx.lifecycle.ViewModelProvider;

import com.priviza.rheinwerk_reader.googleanalytics.KeyValueStoreUtil;
import com.priviza.rheinwerk_reader.mod.models.Subscription;
import com.priviza.rheinwerk_reader.navigation.appmodels.AppMode;
import com.priviza.rheinwerk_reader.navigation.datamanager.DataManager;
import com.priviza.rheinwerk_reader.navigation.ui.base.BaseActivity;
import com.priviza.rheinwerk_reader.navigation.ui.base.NavigationActivity;
import com.priviza.rheinwerk_reader.navigation.ui.search.SearchActivity;
import com.priviza.rheinwerk_reader.navigation.ui.setting.SettingFragment;
import com.priviza.rheinwerk_reader.navigation.ui.setting.SettingPresenter;
import com.priviza.rheinwerk_reader.navigation.ui.sync.SyncActivity;
import com.priviza.rheinwerk_reader.utility.preferences.CommonPreference;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import push.PushService;
import server.DeviceServer;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private final NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
    private final List<String> states = new ArrayList<>();

    private static Menu optionsMenu(BaseActivity host) {
        Menu menu = new RoboMenu(host);
        host.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    // Opens Settings through the host's options menu and records the presenter's view states.
    private View openSettings(BaseActivity host) {
        host.onOptionsItemSelected(optionsMenu(host).getItem(0));
        idle();
        SettingFragment fragment = (SettingFragment) current(host);
        new ViewModelProvider(fragment).get(SettingPresenter.class).getViewStateLiveData()
                .observeForever(state -> states.add(state.getClass().getSimpleName()));
        return fragment.requireView();
    }

    private static Fragment current(BaseActivity host) {
        return host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void clickItem(View root, int listId, int position) {
        ((ListView) root.findViewById(listId)).performItemClick(null, position, position);
        idle();
    }

    private static void clickDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private boolean loadingHidden() {
        return activity.findViewById(R.id.loading).getVisibility() == View.GONE;
    }

    @Test
    public void navigationMenuOpensSettings() {
        View view = openSettings(activity);
        assertEquals("Settings", activity.getTitle().toString());
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(View.GONE, activity.findViewById(R.id.linear_topic).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.favorite_dropdown_select).getVisibility());
        assertEquals("Reader Version 3.1.1d-3110052", text(view, R.id.version_info));
        assertEquals(2, ((ListView) view.findViewById(R.id.list_account)).getCount());
        assertEquals(2, ((ListView) view.findViewById(R.id.list_setting)).getCount());
        assertEquals(4, ((ListView) view.findViewById(R.id.list_service)).getCount());
        assertEquals(0, optionsMenu(activity).size());
        assertEquals("screen: Settings", ShadowLog.getLogsForTag("Analytics").get(0).msg);
    }

    @Test
    public void searchMenuOpensSettings() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        openSettings(search);
        assertEquals("Settings", search.getTitle().toString());
    }

    @Test
    public void deleteDownloadsRemovesFilesOnlyWhenConfirmed() throws Exception {
        File book = new File(activity.getFilesDir(), "downloads/book.pdf");
        book.getParentFile().mkdirs();
        book.createNewFile();
        View view = openSettings(activity);
        clickItem(view, R.id.list_account, 0);
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(book.exists());
        clickItem(view, R.id.list_account, 0);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        waitFor(this::loadingHidden);
        assertEquals(List.of("Loading", "Success"), states);
        assertFalse(book.exists());
    }

    @Test
    public void manageDevicesListsServerDevices() throws Exception {
        HttpServer server = DeviceServer.start(Path.of("stubs/devices.json"), 0);
        new AppMode(activity).setMode("http://127.0.0.1:" + server.getAddress().getPort() + "/", false);
        clickItem(openSettings(activity), R.id.list_account, 1);
        waitFor(() -> current(activity) instanceof ListFragment);
        server.stop(0);
        ListView devices = ((ListFragment) current(activity)).getListView();
        assertEquals("Phone", devices.getAdapter().getItem(0).toString());
        assertEquals(2, devices.getCount());
        assertTrue(loadingHidden());
    }

    @Test
    public void failedDeviceFetchHidesSpinner() throws Exception {
        new AppMode(activity).setMode("http://127.0.0.1:1/", false);
        clickItem(openSettings(activity), R.id.list_account, 1);
        waitFor(() -> states.contains("Success"));
        assertTrue(loadingHidden());
    }

    @Test
    public void manageDevicesOfflineShowsDialog() {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        clickItem(openSettings(activity), R.id.list_account, 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(states.isEmpty());
    }

    @Test
    public void switchesShowAndStorePreferences() {
        CommonPreference preference = CommonPreference.getInstance();
        preference.setContinueReadingStatus(false);
        ListView list = openSettings(activity).findViewById(R.id.list_setting);
        Switch largeDownloads = list.getAdapter().getView(0, null, list).findViewById(R.id.setting_item_switch);
        Switch continueReading = list.getAdapter().getView(1, null, list).findViewById(R.id.setting_item_switch);
        assertTrue(largeDownloads.isChecked());
        assertFalse(continueReading.isChecked());
        largeDownloads.setChecked(false);
        continueReading.setChecked(true);
        assertFalse(preference.getLargeDownloadByWifiStatus());
        assertTrue(preference.getContinueReadingStatus());
    }

    @Test
    public void serviceItemOpensItsPage() {
        clickItem(openSettings(activity), R.id.list_service, 2);
        assertEquals("Terms", activity.getTitle().toString());
        assertEquals("file:///android_asset/terms.html", shadowOf((WebView) current(activity).requireView()).getLastLoadedUrl());
    }

    @Test
    public void contactSupportStartsMail() {
        KeyValueStoreUtil.getSharedPreferences(activity).edit().putString("USER_NAME", "Ann").putString("USER", "ann@host").commit();
        openSettings(activity).findViewById(R.id.contact_support).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@localhost", mail.getDataString());
        assertEquals("Support request", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("User name: Ann\nUser: ann@host", mail.getStringExtra(Intent.EXTRA_TEXT));
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Analytics");
        assertEquals("event: Support-eMail / Mail send / Support request", hits.get(1).msg);
        assertEquals("screen: Contact (LB)", hits.get(2).msg);
    }

    @Test
    public void debugPanelShowsStoredState() throws Exception {
        String tomorrow = LocalDate.now().plusDays(1).toString();
        new DataManager.Database(activity).getWritableDatabase().execSQL("INSERT INTO subscription VALUES (?, ?, ?), (?, ?, ?)",
                new Object[]{"a", "Active", tomorrow, "e", "Expired", "2020-01-01"});
        KeyValueStoreUtil.getSharedPreferences(activity).edit().putBoolean("IS_OFFLINE_MODE_ENABLE", true)
                .putLong("END_DAYS_TIME", System.currentTimeMillis() - 110000).commit();
        View view = openSettings(activity);
        assertEquals("End point: http://127.0.0.1:8080/", text(view, R.id.setting_debug_endpoint));
        assertEquals("Internet: Online", text(view, R.id.setting_debug_internet));
        assertEquals("Active: a     " + tomorrow, text(view, R.id.setting_debug_end_date));
        assertEquals("Offline left: 3 Min", text(view, R.id.setting_debug_remaining_time));
        assertEquals("Background sync: 60 Min", text(view, R.id.setting_debug_background_time));
        assertEquals("Offline time: 20160 Min", text(view, R.id.setting_debug_offline_time));
        assertEquals("Short timing: false", text(view, R.id.setting_debug_short_timing));
        assertTrue(text(view, R.id.setting_debug_current_time).startsWith("Now: " + LocalDate.now()));
        assertEquals("Subscriptions: \nActive (isExpired=false)\nExpired (isExpired=true)", text(view, R.id.setting_debug_subscription));
        assertEquals("Topics: \na_active\ne_expired", text(view, R.id.setting_debug_subscription_firebase));
        String token = "Token: " + PushService.getToken(activity);
        waitFor(() -> text(view, R.id.setting_debug_token_firebase).equals(token));
    }

    @Test
    public void debugPanelHiddenOutsideDebugMode() {
        activity.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertEquals(View.GONE, openSettings(activity).findViewById(R.id.setting_debug_container).getVisibility());
    }

    @Test
    public void testModeRestartsAppInNewMode() {
        openSettings(activity).findViewById(R.id.setting_test_mode).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.app_mode_end_point)).setText("http://127.0.0.1:9/");
        dialog.findViewById(R.id.app_mode_reduced_timing).performClick();
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        Intent sync = shadowOf(activity).getNextStartedActivity();
        assertEquals(SyncActivity.class.getName(), sync.getComponent().getClassName());
        Intent restart = shadowOf(Robolectric.buildActivity(SyncActivity.class, sync).create().get()).getNextStartedActivity();
        NavigationActivity restarted = Robolectric.buildActivity(NavigationActivity.class, restart).setup().get();
        View view = openSettings(restarted);
        assertEquals("End point: http://127.0.0.1:9/", text(view, R.id.setting_debug_endpoint));
        assertEquals("Offline time: 5 Min", text(view, R.id.setting_debug_offline_time));
    }

    @Test
    public void subscriptionExpiresAfterItsEndDate() {
        assertFalse(new Subscription("a", "A", LocalDate.now().toString()).isExpired());
        assertTrue(new Subscription("b", "B", LocalDate.now().minusDays(1).toString()).isExpired());
    }
}
