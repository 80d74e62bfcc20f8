package com.priviza.rheinwerk_reader.navigation.ui.setting;

import com.priviza.rheinwerk_reader.mod.models.device.*;

import java.util.*;

public class SettingsViewState {

	public static class Loading extends SettingsViewState {
	}

	public static class Success extends SettingsViewState {
	}

	public static class DeviceListAvailable extends SettingsViewState {

		private final List<Device> devices;

		DeviceListAvailable(List<Device> devices) {
			this.devices = devices;
		}

		public List<Device> getDevices() {
			return devices;
		}
	}
}
