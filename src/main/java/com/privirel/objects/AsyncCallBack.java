package com.privirel.objects;

/**
 * Work handed to an object, to run when the object says so.
 */
public interface AsyncCallBack {
	/**
	 * Takes and returns nothing, so any state the work needs must be captured by the
	 * implementation.
	 */
	void execute();
}
