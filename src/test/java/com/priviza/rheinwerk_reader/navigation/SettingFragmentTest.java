/*
 * Robolectric tests of the settings screen. Each test gets a fresh NavigationActivity with
 * settings already opened by the field initializers, then drives it through list clicks, dialog
 * buttons and the main looper. Background work from SettingPresenter is awaited with waitFor,
 * which keeps idling the looper so posted states arrive, and analytics hits are checked in the
 * log.
 */
package com.priviza.rheinwerk_reader.navigation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.app.AlertDialog;
import android.content.*;
import android.net.*;
import android.os.*;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;

import com.priviza.rheinwerk_reader.googleanalytics.*;
import com.priviza.rheinwerk_reader.navigation.appmodels.*;
import com.priviza.rheinwerk_reader.navigation.ui.base.*;
import com.priviza.rheinwerk_reader.navigation.ui.search.*;
import com.priviza.rheinwerk_reader.navigation.ui.sync.*;
import com.priviza.rheinwerk_reader.utility.preferences.*;
import com.sun.net.httpserver.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.fakes.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.*;
import java.time.*;
import java.util.function.*;

import push.*;
import server.*;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

	private final NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
	private final View loading = activity.findViewById(R.id.loading);
	private final SharedPreferences.Editor preferences = KeyValueStoreUtil.getSharedPreferences(activity).edit();
	/**
	 * Opened after the activity and preferences exist; tests that change stored state reopen it.
	 */
	private View view = open(activity);

	private static Menu menu(BaseActivity host) {
		Menu menu = new RoboMenu(host);
		host.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		return menu;
	}

	private static View open(BaseActivity host) {
		// A RoboMenuItem's id is not home, so BaseActivity opens settings; idle runs the fragment
		// transaction.
		host.onOptionsItemSelected(new RoboMenuItem());
		idle();
		return shown(host).requireView();
	}

	private static Fragment shown(BaseActivity host) {
		return host.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	private void click(int id, int position) {
		((ListView) view.findViewById(id)).performItemClick(null, position, position);
		idle();
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private String text(int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 500 polls of 10 ms, about five seconds, idling each time so posted LiveData values
		// reach the views.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void navigationMenuOpensSettings() {
		assertEquals("Settings", activity.getTitle());
		assertEquals(View.GONE, activity.findViewById(R.id.linear_topic).getVisibility());
		assertEquals("Reader Version 3.1.1d-3110052", text(R.id.version_info));
		// With settings on screen, the options menu is expected to be empty.
		assertEquals(0, menu(activity).size());
		assertEquals("screen: Settings", ShadowLog.getLogsForTag("Analytics").get(0).msg);
	}

	@Test
	public void searchMenuOpensSettings() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		// Checked before settings is opened, while BaseActivity's item is still there.
		assertEquals("Settings", menu(search).getItem(0).getTitle());
		open(search);
		assertEquals("Settings", search.getTitle());
	}

	@Test
	public void deleteDownloadsOnlyWhenConfirmed() throws Exception {
		File book = new File(activity.getFilesDir(), "downloads/book");
		book.getParentFile().mkdirs();
		book.createNewFile();
		click(R.id.list_account, 0);
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(book.exists());
		click(R.id.list_account, 0);
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs one task only, so the spinner is checked before the worker's posted Success is
		// handled.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(View.VISIBLE, loading.getVisibility());
		waitFor(() -> loading.getVisibility() == View.GONE);
		assertFalse(book.exists());
	}

	@Test
	public void manageDevicesListsServerDevices() throws Exception {
		// Port 0 lets the system pick a free port, read back for the end point; the trailing slash
		// completes the devices URL.
		HttpServer server = DeviceServer.start(Path.of("stubs/devices.txt"), 0);
		new AppMode(activity).setMode("http://127.0.0.1:" + server.getAddress().getPort() + "/", false);
		click(R.id.list_account, 1);
		waitFor(() -> shown(activity) instanceof ListFragment);
		server.stop(0);
		// Row 1 is the second line of the served file.
		assertEquals("Tablet", ((ListFragment) shown(activity)).getListAdapter().getItem(1).toString());
		// The device list was added to the back stack, so back removes it.
		activity.onBackPressed();
		idle();
		assertFalse(shown(activity) instanceof ListFragment);
	}

	@Test
	public void manageDevicesOfflineShowsDialogOnly() {
		// With no active network the item must show a dialog and never the spinner.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		click(R.id.list_account, 1);
		assertEquals("No internet", shadowOf(dialog()).getTitle());
		assertEquals(View.GONE, loading.getVisibility());
	}

	@Test
	public void switchShowsAndStoresPreference() {
		// Stored before a new view is opened, so the switch is built from it.
		CommonPreference.getInstance().setContinueReadingStatus(false);
		ListView list = open(activity).findViewById(R.id.list_setting);
		// Row 1 is continue reading, as SettingListAdapter maps it.
		Switch continueReading = (Switch) list.getAdapter().getView(1, null, list);
		assertFalse(continueReading.isChecked());
		// toggle fires the change listener, which writes the preference.
		continueReading.toggle();
		assertTrue(CommonPreference.getInstance().getContinueReadingStatus());
	}

	@Test
	public void serviceItemOpensItsPage() {
		// Position 2 is TERMS in ServiceViewType order.
		click(R.id.list_service, 2);
		assertEquals("Terms", activity.getTitle());
		assertEquals("file:///android_asset/terms.html", shadowOf((WebView) shown(activity).requireView()).getLastLoadedUrl());
	}

	@Test
	public void contactSupportStartsMail() {
		// commit writes synchronously, so the values are there before the click.
		preferences.putString("USER_NAME", "Ann").putString("USER", "a@b").commit();
		view.findViewById(R.id.contact_support).performClick();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals("mailto:support@localhost", mail.getDataString());
		assertEquals("Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("User name: Ann\nUser: a@b", mail.getStringExtra(Intent.EXTRA_TEXT));
		// Index 2 is the third analytics hit logged in this test.
		assertEquals("screen: Contact (LB)", ShadowLog.getLogsForTag("Analytics").get(2).msg);
	}

	@Test
	public void debugPanelShowsStoredState() throws Exception {
		// 'a' ends today, which isExpired treats as active; 'e' has a past date, so it is expired.
		activity.openOrCreateDatabase("reader.db", 0, null).execSQL("INSERT INTO subscription VALUES ('a', 'A', ?), ('e', 'E', '2020-01-01')",
				new Object[]{LocalDate.now()});
		preferences.putBoolean("IS_OFFLINE_MODE_ENABLE", true).putLong("END_DAYS_TIME", System.currentTimeMillis() - 110000).commit();
		// Reopened so the screen reads the rows and preferences just written.
		view = open(activity);
		assertEquals("Active: a     " + LocalDate.now(), text(R.id.setting_debug_end_date));
		assertEquals("Offline left: 3 Min", text(R.id.setting_debug_remaining_time));
		assertEquals("Subscriptions: \nA (isExpired=false)\nE (isExpired=true)", text(R.id.setting_debug_subscription));
		assertEquals("Topics: \na_active\ne_expired", text(R.id.setting_debug_subscription_firebase));
		String token = "Token: " + PushService.getToken(activity);
		// The token row fills in asynchronously, so it is polled.
		waitFor(() -> text(R.id.setting_debug_token_firebase).equals(token));
	}

	@Test
	public void testModeRestartsAppInNewMode() {
		view.findViewById(R.id.setting_test_mode).performClick();
		idle();
		((EditText) dialog().findViewById(android.R.id.edit)).setText("http://127.0.0.1:9/");
		// Item 0 flips the reduced-timing box.
		dialog().getListView().performItemClick(null, 0, 0);
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		// Replays the restart chain: the intent to SyncActivity, then the one SyncActivity starts,
		// then a new NavigationActivity.
		Intent sync = shadowOf(activity).getNextStartedActivity();
		Intent restart = shadowOf(Robolectric.buildActivity(SyncActivity.class, sync).create().get()).getNextStartedActivity();
		view = open(Robolectric.buildActivity(NavigationActivity.class, restart).setup().get());
		// The new activity must show the mode saved in the dialog.
		assertEquals("End point: http://127.0.0.1:9/", text(R.id.setting_debug_endpoint));
		assertEquals("Offline: 5 Min", text(R.id.setting_debug_offline_time));
	}
}
