/*
 * Positive and negative button callbacks for NoGPSDialogFragment, each receiving the dialog
 * instance itself.
 */
package com.galdario.barcelonawifi.listeners;

import com.galdario.barcelonawifi.fragments.NoGPSDialogFragment;

public interface NoGPSDialogListener{
	public void onNoGPSDialogPositiveClick(NoGPSDialogFragment dialogo);
	public void onNoGPSDialogNegativeClick(NoGPSDialogFragment dialogo);
}
