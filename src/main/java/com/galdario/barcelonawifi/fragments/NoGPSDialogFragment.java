/*
 * Shows the GPS-off message with a settings button and an exit button, and passes each click to
 * the parent fragment through NoGPSDialogListener, along with this dialog. The dialog must be
 * added through the child fragment manager of a fragment that implements that listener.
 */
package com.galdario.barcelonawifi.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.galdario.barcelonawifi.R;
import com.galdario.barcelonawifi.listeners.NoGPSDialogListener;

/**
 * Tells that GPS is off; both buttons are handed to the parent fragment.
 */
public class NoGPSDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

	private NoGPSDialogListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Looked up on each attach, so after a recreation it points at the new parent. The cast
		// fails if the parent does not implement NoGPSDialogListener.
		listener = (NoGPSDialogListener)getParentFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.no_gps_message);
		builder.setPositiveButton(R.string.no_gps_settings, this);
		builder.setNegativeButton(R.string.no_gps_exit, this);
		return builder.create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the two buttons set in onCreateDialog reach the listener; other codes fall through.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			listener.onNoGPSDialogPositiveClick(this);
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			listener.onNoGPSDialogNegativeClick(this);
			break;
		}
	}

}
