/*
 * Declares one callback, onLikeClick, for handling a like click.
 */
package com.galdario.barcelonawifi.listeners;

public interface FacebookDialogListener {
	public void onLikeClick();
}
