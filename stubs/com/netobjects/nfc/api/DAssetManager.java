/*
 * Stand-in for the host program's component API, which ships only inside the page-design host
 * that loads this component. Written from its callers, with only the members that they call.
 */
package com.netobjects.nfc.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The assets registered with a page, each published as its group, "/" and its file name.
 */
public class DAssetManager
{
	// Published location below the site root, by asset id.
	private final Map<Integer, String> myLocations = new HashMap<Integer, String>();

	private int myLastId = 0;

	public int AddAsset(String filePath, String category, String group)
	{
		int nameBeg = Math.max(filePath.lastIndexOf('\\'), filePath.lastIndexOf('/')) + 1;
		myLocations.put(++myLastId, group + "/" + filePath.substring(nameBeg));
		return myLastId;
	}

	public void RemoveAsset(int id)
	{
		myLocations.remove(id);
	}

	/**
	 * Returns where the asset is published, relative to a page <code>which</code> levels below
	 * the site root; null for an unknown id.
	 */
	public String GetAssetLocation(int id, int which)
	{
		String location = myLocations.get(id);
		for( int i = 0; location != null && i < which; i++ )
			location = "../" + location;
		return location;
	}

	public int getAssetCount()
	{
		return myLocations.size();
	}
}
