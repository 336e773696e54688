/*
 * Stand-in for the host program's component API, which ships only inside the page-design host
 * that loads this component. Written from its callers, with only the members that they call.
 */
package com.netobjects.nfc.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A file dialog; the stand-in asks on standard output and reads the chosen path from one line of
 * standard input.
 */
public class NFileDialog
{
	/**
	 * Returns the chosen path, or null when the dialog is cancelled (end of input). Reads no
	 * further than the line, so that the next dialog gets the next one.
	 */
	public String showFileDlg(boolean open, String filter)
	{
		System.out.println((open ? "Open" : "Save") + " file (" + filter + "):");
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		try {
			int c;
			while( (c = System.in.read()) != -1 && c != '\n' )
				line.write(c);
			if( c == -1 && line.size() == 0 )
				return null;
		}
		catch(IOException e) {
			return null;
		}
		return line.toString();
	}
}
