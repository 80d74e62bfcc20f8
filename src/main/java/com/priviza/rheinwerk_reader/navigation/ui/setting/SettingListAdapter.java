package com.priviza.rheinwerk_reader.navigation.ui.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Switch;
import android.widget.TextView;

import com.priviza.rheinwerk_reader.navigation.R;
import com.priviza.rheinwerk_reader.utility.preferences.CommonPreference;

import java.util.List;

public class SettingListAdapter extends ArrayAdapter<SettingModel> {

    public SettingListAdapter(Context context, List<SettingModel> models) {
        super(context, R.layout.setting_item, R.id.setting_item_title, models);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        SettingModel model = getItem(position);
        ((TextView) view.findViewById(R.id.setting_item_title)).setText(model.title);
        ((TextView) view.findViewById(R.id.setting_item_text)).setText(model.text);
        Switch valueSwitch = view.findViewById(R.id.setting_item_switch);
        valueSwitch.setOnCheckedChangeListener(null);
        valueSwitch.setChecked(model.value);
        // Rows follow SettingFragment's list: 0 is large downloads by Wi-Fi, 1 is continue reading.
        valueSwitch.setOnCheckedChangeListener((button, checked) -> {
            model.value = checked;
            if (position == 0)
                CommonPreference.getInstance().setLargeDownloadByWifiStatus(checked);
            else
                CommonPreference.getInstance().setContinueReadingStatus(checked);
        });
        return view;
    }
}
