/*
 * Checked exception for an empty response, with a default message.
 */
package com.galbelio.network;

public class ResponseEmptyException extends Exception {
	public ResponseEmptyException() {
		this("response value is empty !!!");
	}

	public ResponseEmptyException(String msg) {
		super(msg);
	}
}
