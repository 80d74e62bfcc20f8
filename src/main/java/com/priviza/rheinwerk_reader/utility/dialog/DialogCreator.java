/*
 * Builds and shows alert dialogs with a title and message, either OK-only or confirm and cancel;
 * cancelable decides whether back or a touch outside dismisses them.
 */
package com.priviza.rheinwerk_reader.utility.dialog;

import android.app.*;
import android.content.*;

public class DialogCreator {

	public static void createMessageDialog(boolean cancelable, String screen, Context context, String title, String message) {
		builder(cancelable, context, title, message).setPositiveButton(android.R.string.ok, null).show();
	}

	public static void createMessage2ButtonDialog(boolean cancelable, String screen, Context context, String title, String message,
												  String buttonTitle, String buttonTitleCancel, Runnable onConfirm) {
		// onConfirm runs only on the positive button; the negative button just dismisses.
		builder(cancelable, context, title, message)
				.setPositiveButton(buttonTitle, (dialog, which) -> onConfirm.run())
				.setNegativeButton(buttonTitleCancel, null)
				.show();
	}

	private static AlertDialog.Builder builder(boolean cancelable, Context context, String title, String message) {
		return new AlertDialog.Builder(context).setCancelable(cancelable).setTitle(title).setMessage(message);
	}
}
