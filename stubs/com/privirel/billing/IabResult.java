// Billing stand-in: the result of a call to the billing stand-in IabHelper.
package com.privirel.billing;

public class IabResult {
	private final boolean mSuccess;
	private final String mMessage;

	IabResult(final boolean success, final String message) {
		mSuccess = success;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mSuccess;
	}

	public boolean isFailure() {
		return !mSuccess;
	}

	@Override
	public String toString() {
		return "IabResult: " + mMessage;
	}
}
