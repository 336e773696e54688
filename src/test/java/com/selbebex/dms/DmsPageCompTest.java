package com.selbebex.dms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netobjects.nfc.api.CStringArray;
import com.netobjects.nfc.api.ComponentApp;
import com.netobjects.nfc.api.DAssetManager;
import com.netobjects.nfc.api.DLayout;
import com.netobjects.nfc.api.DRect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each job driven as the host drives it, through the stand-in API, on menus laid out with
 * backslash names.
 */
public class DmsPageCompTest
{
	private static final String CLICK = "<Double-click to browse>";
	private static final String PATH = "Menu File Path";

	@Rule
	public TemporaryFolder myTemp = new TemporaryFolder();

	/**
	 * Saved at construction, before setUp swaps them, so tearDown can restore the runner's
	 * streams.
	 */
	private final PrintStream myOldErr = System.err;
	private final InputStream myOldIn = System.in;
	private final ByteArrayOutputStream myErr = new ByteArrayOutputStream();

	private final DAssetManager myAssets = new DAssetManager();
	private final DLayout myPage = new DLayout();
	private final ComponentApp myComp = new DmsPageComp();

	@Before
	public void setUp()
	{
		// DMessageBox prints its warnings to standard error, so capturing it lets tests find and
		// count them.
		System.setErr(new PrintStream(myErr, true));
		myComp.onInstall(myAssets, "");
	}

	@After
	public void tearDown()
	{
		System.setErr(myOldErr);
		System.setIn(myOldIn);
	}

	//----------------------------------------------------------------------
	// JOBS
	//----------------------------------------------------------------------

	@Test
	public void installKeepsTheAssetManagerForTheDrop() throws Exception
	{
		DAssetManager assets = new DAssetManager();
		// The second install hands over a new manager, and the drop's two files are counted there,
		// not in myAssets.
		assertEquals("DHTML Menu Studio", myComp.onInstall(assets, ""));
		drop(menu("one", "one_scr.js", "a.gif"));
		assertEquals(2, assets.getAssetCount());
	}

	@Test
	public void inspectListsTitlesWithTheirEditors()
	{
		CStringArray titles = new CStringArray();
		CStringArray types = new CStringArray();
		myComp.onInspect(titles, types);
		assertEquals(Arrays.asList(CLICK, PATH), titles.getEntries());
		assertEquals(Arrays.asList("Set(|)", "String"), types.getEntries());
	}

	@Test
	public void dropRegistersTheMenuFolderAndPlacesThePlaceholder() throws Exception
	{
		drop(menu("one", "one_scr.js", "a.gif"));
		// Two files in the menu folder give two assets.
		assertEquals(2, myAssets.getAssetCount());
		assertEquals(placeholder(), myPage.getHTML());
	}

	@Test
	public void dropLeavesThePageOnOtherFlavorCancelOrBrokenMenu() throws Exception
	{
		answer(menu("one", "one_scr.js"));
		// Flavor 2 adds nothing, and the next call shows it also leaves the answer unread.
		myComp.onDrop(myPage, new DRect(10, 10, 210, 40), 2);
		// The unread answer goes to a drop on another page, whose asset the broken menu replaces.
		myComp.onDrop(new DLayout(), new DRect(10, 10, 210, 40), 1);
		assertEquals(1, myAssets.getAssetCount());
		// A cancelled dialog, a menu with no folder, then a folder lacking three_scr.js; the
		// asserts expect a warning for each of the last two only, and nothing on myPage.
		drop(null);
		drop(menu("two"));
		drop(menu("three", "a.gif"));
		assertEquals("", myPage.getHTML());
		assertEquals(0, myAssets.getAssetCount());
		// split drops trailing empty pieces, so this counts occurrences only because text such as
		// the line ending follows the last one.
		assertEquals(2, myErr.toString().split("error while inserting menu").length - 1);
	}

	@Test
	public void browseReplacesTheMenuAndCancelKeepsIt() throws Exception
	{
		String one = menu("one", "one_scr.js", "a.gif");
		String two = menu("two", "two_scr.js");
		drop(one);
		// With nf 1 the path property reads back the chosen page path unchanged.
		assertEquals(one, myComp.PropertyListener(PATH, "", 1, 0, null));
		answer(two);
		assertEquals("", myComp.PropertyListener(CLICK, "", 0, 0, null));
		assertEquals(two, myComp.PropertyListener(PATH, "", 1, 0, null));
		// The one file of the second menu replaces the two of the first, so the count is 1, not 3.
		assertEquals(1, myAssets.getAssetCount());
		// An empty input cancels, leaving path and assets as they were.
		answer(null);
		myComp.PropertyListener(CLICK, "", 0, 0, null);
		assertEquals(two, myComp.PropertyListener(PATH, "", 1, 0, null));
		assertEquals(1, myAssets.getAssetCount());
	}

	@Test
	public void publishCommentsThePlaceholderOutAndRewritesPaths() throws Exception
	{
		drop(menu("one", "one_scr.js"));
		myComp.onPublish(myAssets, 0);
		// At depth 0 the placeholder is commented out and followed by the menu page's body
		// contents, body tag dropped, with <root>/ turned into ./ and the script source into the
		// asset location.
		assertEquals("<!-- " + placeholder() + " -->\r\n<!-- DHTML Menu Studio code begin -->"
			+ "<script src=\"dmsmenu-one/one_scr.js\"></script><a href=\"./i.html\">home</a>"
			+ "\r\n<!-- DHTML Menu Studio code end -->\r\n", myPage.getHTML());
		// One level down, both the asset location and <root> gain a ../ prefix.
		myComp.onPublish(myAssets, 1);
		assertTrue(myPage.getHTML().contains(
			"<script src=\"../dmsmenu-one/one_scr.js\"></script><a href=\"../i.html\">"));
	}

	@Test
	public void publishBeforeDropWarns()
	{
		myComp.onPublish(myAssets, 0);
		assertTrue(myErr.toString().contains("error while processing DHTML menu"));
	}

	@Test
	public void removeDropsAssetsAndPath() throws Exception
	{
		drop(menu("one", "one_scr.js"));
		// remove calls onFinalize; the asserts expect it to unregister the assets and clear the
		// path.
		myComp.remove();
		assertEquals(0, myAssets.getAssetCount());
		assertEquals("", myComp.PropertyListener(PATH, "", 1, 0, null));
	}

	//----------------------------------------------------------------------
	// HELPERS
	//----------------------------------------------------------------------

	/**
	 * Lays out the menu page "site\name.html" and, when files are given, its folder holding them.
	 */
	private String menu(String name, String... files) throws Exception
	{
		File root = myTemp.getRoot();
		// Each name holds a backslash, so splitting the returned path at its last backslash yields
		// the page name and, with the dmsmenu- prefix, the folder made below.
		Files.write(new File(root, "site\\" + name + ".html").toPath(), ("<html><body bgcolor=\"white\">"
			+ "<script src=\"dmsmenu-" + name + "/" + name + "_scr.js\"></script>"
			+ "<a href=\"<root>/i.html\">home</a></body></html>").getBytes());
		File dir = new File(root, "site\\dmsmenu-" + name);
		for( String file : files ) {
			// Only made when a file is given, so menu("two") has no folder at all.
			dir.mkdir();
			Files.write(new File(dir, file).toPath(), file.getBytes());
		}
		return root.getPath() + "/site\\" + name + ".html";
	}

	/**
	 * Feeds the file dialog one line; null cancels it.
	 */
	private void answer(String path)
	{
		// An empty stream makes the dialog hit end of input at once and return null; the newline
		// stops its read.
		System.setIn(new ByteArrayInputStream((path == null ? "" : path + "\n").getBytes()));
	}

	private void drop(String path)
	{
		answer(path);
		myComp.onDrop(myPage, new DRect(10, 10, 210, 40), 1);
	}

	private String placeholder()
	{
		// The drop rect 10,10 to 210,40 gives width 200 and height 30.
		return "<img src=\"" + myComp.getNFXCodeBase() + "\\dms-ph.gif\" width=\"200\" height=\"30\">";
	}
}
