/*
 * Shows one service page: sets the host's title with an up arrow and loads the page's URL resource
 * into a new WebView.
 */
package com.priviza.rheinwerk_reader.navigation.ui.setting.detailservice;

import android.os.*;
import android.view.*;
import android.webkit.*;

import androidx.fragment.app.*;

import com.priviza.rheinwerk_reader.navigation.ui.base.*;
import com.priviza.rheinwerk_reader.navigation.ui.setting.*;

public class ServiceDetailFragment extends Fragment {

	private ServiceViewType type;

	public static ServiceDetailFragment newInstance(ServiceViewType type) {
		ServiceDetailFragment fragment = new ServiceDetailFragment();
		fragment.type = type;
		return fragment;
	}

	/**
	 * Needs a BaseActivity host for the title call; type is set only through newInstance.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		((BaseActivity) requireActivity()).updateTitle(getString(type.title), true);
		WebView webView = new WebView(requireContext());
		webView.loadUrl(getString(type.url));
		return webView;
	}
}
