/*
 * Shows each SettingModel as a switch and saves every change both to the model and to
 * CommonPreference.
 */
package com.priviza.rheinwerk_reader.navigation.ui.setting;

import android.content.*;
import android.view.*;
import android.widget.*;

import com.priviza.rheinwerk_reader.utility.preferences.*;

import java.util.*;

public class SettingListAdapter extends ArrayAdapter<SettingModel> {

	public SettingListAdapter(Context context, List<SettingModel> models) {
		// Resource 0 is never inflated, since getView builds each row itself.
		super(context, 0, models);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SettingModel model = getItem(position);
		Switch row = new Switch(getContext());
		row.setText(model.title + "\n" + model.text);
		row.setChecked(model.value);
		row.setOnCheckedChangeListener((button, checked) -> {
			model.value = checked;
			// Row order is fixed: row 0 is the Wi-Fi download setting, and any other row is
			// continue reading.
			if (position == 0)
				CommonPreference.getInstance().setLargeDownloadByWifiStatus(checked);
			else
				CommonPreference.getInstance().setContinueReadingStatus(checked);
		});
		return row;
	}
}
