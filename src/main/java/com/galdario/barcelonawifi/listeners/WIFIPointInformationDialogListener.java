/*
 * Callback for the negative button of WIFIPointInformationDialogFragment, receiving that dialog.
 */
package com.galdario.barcelonawifi.listeners;

import com.galdario.barcelonawifi.fragments.WIFIPointInformationDialogFragment;

public interface WIFIPointInformationDialogListener{
	public void onMarkerDialogNegativeClick(WIFIPointInformationDialogFragment dialogo);
}
