/*
 * Plain list of strings, one per row in the platform single-line item layout.
 */
package com.priviza.rheinwerk_reader.navigation.ui.setting;

import android.content.*;
import android.widget.*;

import java.util.*;

public class StringListAdapter extends ArrayAdapter<String> {

	public StringListAdapter(Context context, List<String> items) {
		super(context, android.R.layout.simple_list_item_1, items);
	}
}
