/*
 * Single-method callback through which every payment path reports an integer result code.
 */
package com.payment.sdk;

public abstract class ResultListener
{
	public abstract void result(int resultCode);
}
