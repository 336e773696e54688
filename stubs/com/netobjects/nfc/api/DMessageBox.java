/*
 * Stand-in for the host program's component API, which ships only inside the page-design host
 * that loads this component. Written from its callers, with only the members that they call.
 */
package com.netobjects.nfc.api;

/**
 * A message box; the stand-in prints its warning to standard error.
 */
public class DMessageBox
{
	public void Warning(String message)
	{
		System.err.println("Warning: " + message);
	}
}
