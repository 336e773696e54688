/*
 * Stand-in for the host program's component API, which ships only inside the page-design host
 * that loads this component. Written from its callers, with only the members that they call.
 */
package com.netobjects.nfc.api;

import java.io.File;

/**
 * Base class of a page component: the hooks the host calls, each doing nothing by default.
 */
public class ComponentApp
{
	public String onInstall(DAssetManager assets, String dir) { return null; }

	public void onInspect(CStringArray titles, CStringArray types) { }

	public void onDrop(DLayout layout, DRect rect, int flavor) { }

	public String PropertyListener(String name, String value, int nf, int propId,
		IDInspector idInspector) { return null; }

	public void onPublish(DAssetManager assets, int which) { }

	protected void onFinalize() { }

	/**
	 * The host calls this when it removes the component from its page: runs onFinalize().
	 */
	public void remove()
	{
		onFinalize();
	}

	/**
	 * Returns the folder the component's own files are loaded from.
	 */
	public String getNFXCodeBase()
	{
		try {
			return new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		}
		catch(Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
