package com.brineria.gameworks_payment_java;

/**
 * Run when the button of an alert dialog is pressed.
 */
public interface GDialogCallback {

	void Execute();
}
