/*
 * Stand-in for the host program's component API, which ships only inside the page-design host
 * that loads this component. Written from its callers, with only the members that they call.
 */
package com.netobjects.nfc.api;

/**
 * A picture on a page, published as its HTML before, an img tag and its HTML after.
 */
public class DDrawPicture
{
	private DRect myRect = new DRect(0, 0, 0, 0);
	private String myImageFile = "";
	private String myHTMLBefore = "";
	private String myHTMLAfter = "";

	public void SetPositionRect(int left, int top, int right, int bottom)
	{
		myRect = new DRect(left, top, right, bottom);
	}

	/**
	 * The stand-in draws nothing at design time, so the stretch mode changes nothing.
	 */
	public void setStretch(int stretch) { }

	public void setImageFile(String imageFile) { myImageFile = imageFile; }

	public void setHTMLBefore(String html) { myHTMLBefore = html; }

	public void setHTMLAfter(String html) { myHTMLAfter = html; }

	String toHTML()
	{
		return myHTMLBefore + "<img src=\"" + myImageFile + "\" width=\""
			+ (myRect.getRight() - myRect.getLeft()) + "\" height=\""
			+ (myRect.getBottom() - myRect.getTop()) + "\">" + myHTMLAfter;
	}
}
