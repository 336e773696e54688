/*
 * Stand-in for the host program's component API, which ships only inside the page-design host
 * that loads this component. Written from its callers, with only the members that they call.
 */
package com.netobjects.nfc.api;

public class DRect
{
	private final int myLeft, myTop, myRight, myBottom;

	public DRect(int left, int top, int right, int bottom)
	{
		myLeft = left;
		myTop = top;
		myRight = right;
		myBottom = bottom;
	}

	public int getLeft() { return myLeft; }

	public int getTop() { return myTop; }

	public int getRight() { return myRight; }

	public int getBottom() { return myBottom; }
}
