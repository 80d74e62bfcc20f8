/*
 * ViewModel behind the settings screen: each action publishes Loading, runs its work on a new
 * thread and posts the resulting state, which the screen observes through getViewStateLiveData.
 */
package com.priviza.rheinwerk_reader.navigation.ui.setting;

import androidx.lifecycle.*;

import com.priviza.rheinwerk_reader.navigation.*;
import com.priviza.rheinwerk_reader.navigation.datamanager.*;

import java.util.concurrent.*;

public class SettingPresenter extends ViewModel {

	private final DataManager dataManager = App.getAppComponent().dataManager();
	private final MutableLiveData<SettingsViewState> viewState = new MutableLiveData<>();

	public LiveData<SettingsViewState> getViewStateLiveData() {
		// A new view must not reopen the device list.
		if (viewState.getValue() instanceof SettingsViewState.DeviceListAvailable)
			viewState.setValue(new SettingsViewState.Success());
		return viewState;
	}

	public void deleteAllDownloads() {
		load(() -> {
			dataManager.deleteAllDownloads();
			return new SettingsViewState.Success();
		});
	}

	public void fetchAllDevices() {
		load(() -> new SettingsViewState.DeviceListAvailable(dataManager.getDevices()));
	}

	// A failure ends in Success too, so the spinner hides.
	private void load(Callable<SettingsViewState> work) {
		// setValue must run on the main thread and reaches active observers at once, so callers
		// start on the UI thread.
		viewState.setValue(new SettingsViewState.Loading());
		new Thread(() -> {
			try {
				// postValue hands the state to the main thread; Callable lets the IOException from
				// getDevices land in the catch.
				viewState.postValue(work.call());
			} catch (Exception e) {
				viewState.postValue(new SettingsViewState.Success());
			}
		}).start();
	}
}
