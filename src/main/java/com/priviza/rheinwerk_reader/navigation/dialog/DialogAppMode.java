/*
 * Lets the user edit the end point URL and the reduced-timing flag; OK saves both through AppMode
 * and only then runs the callback given to newInstance, so the caller sees the new mode.
 */
package com.priviza.rheinwerk_reader.navigation.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.*;
import android.widget.*;

import androidx.fragment.app.DialogFragment;

import com.priviza.rheinwerk_reader.navigation.*;
import com.priviza.rheinwerk_reader.navigation.appmodels.*;

public class DialogAppMode extends DialogFragment {

	private Runnable callback;

	public static DialogAppMode newInstance(Runnable callback) {
		DialogAppMode dialog = new DialogAppMode();
		dialog.callback = callback;
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AppMode appMode = App.getAppComponent().appMode();
		EditText endPoint = new EditText(requireContext());
		// A fixed id lets code find the field inside the dialog.
		endPoint.setId(android.R.id.edit);
		endPoint.setText(appMode.getEndPointUrl());
		// One-element array so the checkbox lambda can change a value that the OK lambda reads
		// later.
		boolean[] reducedTiming = {appMode.isReducedTiming()};
		return new AlertDialog.Builder(requireContext())
				.setTitle(R.string.setting_test_mode)
				.setView(endPoint)
				.setMultiChoiceItems(new String[]{getString(R.string.app_mode_reduced_timing)}, reducedTiming,
						(dialog, which, checked) -> reducedTiming[0] = checked)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> {
					appMode.setMode(endPoint.getText().toString(), reducedTiming[0]);
					callback.run();
				})
				.create();
	}
}
