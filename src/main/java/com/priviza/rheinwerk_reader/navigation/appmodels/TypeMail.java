/*
 * Maps each kind of support mail to its subject string resource id.
 */
package com.priviza.rheinwerk_reader.navigation.appmodels;

import com.priviza.rheinwerk_reader.navigation.*;

public enum TypeMail {
	Setting(R.string.email_subject);

	public final int subject;

	TypeMail(int subject) {
		this.subject = subject;
	}
}
