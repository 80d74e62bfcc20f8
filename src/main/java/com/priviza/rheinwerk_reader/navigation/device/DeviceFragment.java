/*
 * Shows the device list handed to newInstance as a plain list, each row the device's toString,
 * which is its name; the list lives in a field, not in the fragment arguments.
 */
package com.priviza.rheinwerk_reader.navigation.device;

import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.*;

import com.priviza.rheinwerk_reader.mod.models.device.*;

import java.util.*;

public class DeviceFragment extends ListFragment {

	private List<Device> devices;

	public static DeviceFragment newInstance(List<Device> devices) {
		DeviceFragment fragment = new DeviceFragment();
		fragment.devices = devices;
		return fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, devices));
	}
}
