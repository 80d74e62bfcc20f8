/*
 * The main screen, built on BaseActivity with the activity_navigation layout.
 */
package com.priviza.rheinwerk_reader.navigation.ui.base;

import com.priviza.rheinwerk_reader.navigation.*;

public class NavigationActivity extends BaseActivity {

	public NavigationActivity() {
		super(R.layout.activity_navigation);
	}
}
