/*
 * Stand-in for the host program's component API, which ships only inside the page-design host
 * that loads this component. Written from its callers, with only the members that they call.
 */
package com.netobjects.nfc.api;

import java.util.ArrayList;
import java.util.List;

public class CStringArray
{
	private final List<String> myEntries = new ArrayList<String>();

	/**
	 * Appends an entry.
	 */
	public void Set(String entry)
	{
		myEntries.add(entry);
	}

	public List<String> getEntries()
	{
		return myEntries;
	}
}
