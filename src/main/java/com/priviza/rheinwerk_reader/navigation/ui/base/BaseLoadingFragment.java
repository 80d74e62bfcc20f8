/*
 * Shows or hides the host activity's R.id.loading view, so the host layout must contain one; GONE
 * also frees its space.
 */
package com.priviza.rheinwerk_reader.navigation.ui.base;

import android.view.*;

import androidx.fragment.app.*;

import com.priviza.rheinwerk_reader.navigation.*;

public class BaseLoadingFragment extends Fragment {

	public void showLoading() {
		requireActivity().findViewById(R.id.loading).setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		requireActivity().findViewById(R.id.loading).setVisibility(View.GONE);
	}
}
