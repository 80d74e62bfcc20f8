/*
 * States of the settings screen: Loading while work runs, Success when it is done, and
 * DeviceListAvailable carrying the fetched devices.
 */
package com.priviza.rheinwerk_reader.navigation.ui.setting;

import com.priviza.rheinwerk_reader.mod.models.device.*;

import java.util.*;

public interface SettingsViewState {

	class Loading implements SettingsViewState {
	}

	class Success implements SettingsViewState {
	}

	class DeviceListAvailable implements SettingsViewState {

		private final List<Device> devices;

		DeviceListAvailable(List<Device> devices) {
			this.devices = devices;
		}

		public List<Device> getDevices() {
			return devices;
		}
	}
}
