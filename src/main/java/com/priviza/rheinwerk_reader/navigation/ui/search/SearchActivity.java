/*
 * Search screen on BaseActivity with the activity_search layout, so it also offers the settings
 * menu item.
 */
package com.priviza.rheinwerk_reader.navigation.ui.search;

import com.priviza.rheinwerk_reader.navigation.*;
import com.priviza.rheinwerk_reader.navigation.ui.base.*;

public class SearchActivity extends BaseActivity {

	public SearchActivity() {
		super(R.layout.activity_search);
	}
}
