/*
 * Service pages, each pairing a title and a URL string resource; list position follows declaration
 * order, so TERMS is item 2.
 */
package com.priviza.rheinwerk_reader.navigation.ui.setting;

import com.priviza.rheinwerk_reader.navigation.*;

public enum ServiceViewType {
	FAQ(R.string.service_faq, R.string.service_faq_url),
	PRIVACY(R.string.service_privacy, R.string.service_privacy_url),
	TERMS(R.string.service_terms, R.string.service_terms_url),
	LEGAL(R.string.service_legal, R.string.service_legal_url);

	public final int title;
	public final int url;

	ServiceViewType(int title, int url) {
		this.title = title;
		this.url = url;
	}
}
