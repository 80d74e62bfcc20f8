package com.priviza.rheinwerk_reader.navigation.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.priviza.rheinwerk_reader.navigation.App;
import com.priviza.rheinwerk_reader.navigation.R;
import com.priviza.rheinwerk_reader.navigation.appmodels.AppMode;

import javax.inject.Inject;

public class DialogAppMode extends DialogFragment {

    @Inject
    AppMode appMode;

    private Runnable callback;

    public static DialogAppMode newInstance(Runnable callback) {
        DialogAppMode dialog = new DialogAppMode();
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        App.getAppComponent().inject(this);
        View view = View.inflate(requireContext(), R.layout.dialog_app_mode, null);
        EditText endPoint = view.findViewById(R.id.app_mode_end_point);
        CheckBox reducedTiming = view.findViewById(R.id.app_mode_reduced_timing);
        endPoint.setText(appMode.getEndPointUrl());
        reducedTiming.setChecked(appMode.isReducedTiming());
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.setting_test_mode)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    appMode.setMode(endPoint.getText().toString(), reducedTiming.isChecked());
                    callback.run();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
