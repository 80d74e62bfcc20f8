/*
 * Base for the app's screens: swaps fragments into R.id.container, sets the title and up arrow,
 * and offers one options item that opens the settings.
 */
package com.priviza.rheinwerk_reader.navigation.ui.base;

import android.view.*;

import androidx.fragment.app.*;

import com.priviza.rheinwerk_reader.navigation.*;
import com.priviza.rheinwerk_reader.navigation.ui.setting.*;

public class BaseActivity extends FragmentActivity {

	public BaseActivity(int contentLayoutId) {
		super(contentLayoutId);
	}

	public void replaceFragment(Fragment fragment) {
		// Added to the back stack, so back or up returns to the previous fragment.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
	}

	public void updateTitle(String title, boolean showUp) {
		setTitle(title);
		getActionBar().setDisplayHomeAsUpEnabled(showUp);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.setting);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any item other than up opens settings, since the one added item has no id of its own.
		if (item.getItemId() == android.R.id.home)
			onBackPressed();
		else
			replaceFragment(SettingFragment.newInstance());
		return true;
	}
}
