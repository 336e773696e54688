/*
 * Stand-in for the host program's component API, which ships only inside the page-design host
 * that loads this component. Written from its callers, with only the members that they call.
 */
package com.netobjects.nfc.api;

import java.util.ArrayList;
import java.util.List;

/**
 * A page: the pictures placed on it, from which the host writes its markup at publish time.
 */
public class DLayout
{
	private final List<DDrawPicture> myObjects = new ArrayList<DDrawPicture>();

	public void AddObject(DDrawPicture picture)
	{
		myObjects.add(picture);
	}

	public String getHTML()
	{
		StringBuilder html = new StringBuilder();
		for( DDrawPicture picture : myObjects )
			html.append(picture.toHTML());
		return html.toString();
	}
}
