/*
 * Pins the helper rules the component's jobs rest on: string replacement, body extraction,
 * backslash path joining and splitting, and reading the first script name from a menu page. Each
 * test calls the static helpers directly, with a temp folder for the file cases.
 */
package com.selbebex.dms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules of StringUtils and FileUtils that the jobs rest on.
 */
public class UtilsTest
{
	@Rule
	public TemporaryFolder myTemp = new TemporaryFolder();

	@Test
	public void replaceSwapsEveryOccurrenceOnceAndRejectsBlank()
	{
		// Inserted text is not rescanned: each of the two a's becomes aa, giving four.
		assertEquals("aaaa", StringUtils.Replace("aa", "a", "aa"));
		assertThrows(IllegalArgumentException.class, () -> StringUtils.Replace("a b", " ", "-"));
	}

	@Test
	public void bodyContentsSkipTheTagAndNeedABody() throws Exception
	{
		assertEquals("in", StringUtils.getBodyContents("<html><body class=\"m\">in</body></html>"));
		// Text with no body tag throws.
		assertThrows(Exception.class, () -> StringUtils.getBodyContents("<html>in</html>"));
	}

	@Test
	public void mergeDosPathKeepsOneBackslash()
	{
		// Exactly one backslash remains whether both sides, one or neither has it; an empty side
		// yields the other unchanged.
		assertEquals("a\\b", FileUtils.MergeDosPath("a\\", "\\b"));
		assertEquals("a\\b", FileUtils.MergeDosPath("a\\", "b"));
		assertEquals("a\\b", FileUtils.MergeDosPath("a", "b"));
		assertEquals("b", FileUtils.MergeDosPath("", "b"));
		assertEquals("a", FileUtils.MergeDosPath("a", ""));
	}

	@Test
	public void dirFromFilePathNeedsAFileName() throws Exception
	{
		assertEquals("C:\\m", FileUtils.getDirFromFilePath("C:\\m\\menu.html", true));
		assertEquals("../d", FileUtils.getDirFromFilePath("../d/s.js", false));
		// A name with no backslash gives an empty folder.
		assertEquals("", FileUtils.getDirFromFilePath("menu.html", true));
		// The last segment, dir, has no dot and so throws.
		assertThrows(Exception.class, () -> FileUtils.getDirFromFilePath("C:\\m.x\\dir", true));
	}

	@Test
	public void noExtFileNameRunsToTheFirstDotAfterTheLastBackslash() throws Exception
	{
		// The dot in m.x is skipped, and the name stops at the first following dot, so
		// menu.v2.html gives menu.
		assertEquals("menu", FileUtils.getNoExtFileNameFromPath("C:\\m.x\\menu.v2.html"));
		// With no backslash at all it throws.
		assertThrows(Exception.class, () -> FileUtils.getNoExtFileNameFromPath("menu.html"));
	}

	@Test
	public void menuScriptFileNameIsThatOfTheFirstScript() throws Exception
	{
		File menu = new File(myTemp.getRoot(), "x\\menu.html");
		Files.write(menu.toPath(), ("<body><script src=\"dmsmenu-menu/menu_scr.js\"></script>"
			+ "<script src=\"menu2_scr.js\"></script></body>").getBytes());
		// Only the first script counts, its folder part dropped.
		assertEquals("menu_scr.js", FileUtils.getMenuScriptFileNameFromMenuFile(menu.getPath()));
		Files.write(menu.toPath(), "<body>none</body>".getBytes());
		assertEquals("<body>none</body>", FileUtils.getFileContent(menu.getPath()));
		// A page with no script throws, though getFileContent still reads it back whole.
		assertThrows(Exception.class, () -> FileUtils.getMenuScriptFileNameFromMenuFile(menu.getPath()));
	}
}
