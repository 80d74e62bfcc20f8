/*
 * Opens a mail app addressed to the support address, with the subject taken from the TypeMail and
 * the body filled with the user name and user.
 */
package com.priviza.rheinwerk_reader.navigation.util;

import android.content.*;
import android.net.*;

import com.priviza.rheinwerk_reader.navigation.*;
import com.priviza.rheinwerk_reader.navigation.appmodels.*;

public class Util {

	public static void shareMail(Context context, TypeMail typeMail, String userName, String user) {
		// ACTION_SENDTO with a mailto URI limits the choice to mail apps.
		context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.support_email)))
				.putExtra(Intent.EXTRA_SUBJECT, context.getString(typeMail.subject))
				.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.email_body, userName, user)));
	}
}
