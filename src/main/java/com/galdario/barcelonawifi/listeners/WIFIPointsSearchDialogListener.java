/*
 * Callback for the positive button of WIFIPointsSearchDialogFragment, receiving that dialog
 * instance.
 */
package com.galdario.barcelonawifi.listeners;

import com.galdario.barcelonawifi.fragments.WIFIPointsSearchDialogFragment;

public interface WIFIPointsSearchDialogListener{
	public void onWIFIPointsDialogPositiveClick(WIFIPointsSearchDialogFragment dialogo);
}
