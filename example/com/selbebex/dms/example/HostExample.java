/*
 * Example: does the host program's part, through the stand-in API in stubs/, for one component
 * on one page. The file dialog reads its answers from standard input.
 */
package com.selbebex.dms.example;

import com.netobjects.nfc.api.CStringArray;
import com.netobjects.nfc.api.ComponentApp;
import com.netobjects.nfc.api.DAssetManager;
import com.netobjects.nfc.api.DLayout;
import com.netobjects.nfc.api.DRect;
import com.selbebex.dms.DmsPageComp;

public class HostExample
{
	/**
	 * @param args The published page's depth below the site root (0 when none is given).
	 */
	public static void main(String[] args)
	{
		// Page depth for onPublish; each level adds one "../" to published paths. A non-numeric
		// argument throws NumberFormatException.
		int which = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		DAssetManager assets = new DAssetManager();
		ComponentApp comp = new DmsPageComp();
		// Install comes first: the drop registers its assets with the manager handed in here.
		System.out.println("Installed: " + comp.onInstall(assets, comp.getNFXCodeBase()));

		CStringArray titles = new CStringArray();
		CStringArray types = new CStringArray();
		comp.onInspect(titles, types);
		for( int i = 0; i < titles.getEntries().size(); i++ )
			System.out.println("Property: " + titles.getEntries().get(i) + " (" + types.getEntries().get(i) + ")");

		DLayout page = new DLayout();
		// Flavor 1 is the one that inserts; the drop asks for the menu file on standard input.
		comp.onDrop(page, new DRect(10, 10, 210, 40), 1);
		printMenu(comp, assets);

		// Browsing asks for another menu file and replaces the current one; a cancelled dialog
		// keeps it.
		comp.PropertyListener("<Double-click to browse>", "", 0, 0, null);
		printMenu(comp, assets);

		comp.onPublish(assets, which);
		System.out.println("Page: " + page.getHTML());

		comp.remove();
		System.out.println("Assets after removal: " + assets.getAssetCount());
	}

	private static void printMenu(ComponentApp comp, DAssetManager assets)
	{
		// nf 1 reads the property back; after a drop it is the menu path.
		System.out.println("Menu File Path: " + comp.PropertyListener("Menu File Path", "", 1, 0, null));
		System.out.println("Assets: " + assets.getAssetCount());
	}
}
