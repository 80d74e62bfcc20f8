/*
 * Lists the service pages, showing each ServiceViewType's title resource instead of the enum name
 * that ArrayAdapter's toString would give.
 */
package com.priviza.rheinwerk_reader.navigation.ui.setting;

import android.content.*;
import android.view.*;
import android.widget.*;

import java.util.*;

public class ServiceListAdapter extends ArrayAdapter<ServiceViewType> {

	public ServiceListAdapter(Context context, List<ServiceViewType> types) {
		super(context, android.R.layout.simple_list_item_1, types);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		// title is a resource id, so setText(int) looks up the string.
		view.setText(getItem(position).title);
		return view;
	}
}
