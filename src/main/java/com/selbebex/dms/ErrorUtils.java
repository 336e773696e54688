package com.selbebex.dms;

import com.netobjects.nfc.api.DMessageBox;

//----------------------------------------------------------------------
// CLASS DEFINITION
//----------------------------------------------------------------------
public class ErrorUtils
{

	//----------------------------------------------------------------------
	// PUBLIC INTERFACE
	//----------------------------------------------------------------------
	/**
	 * Displays a warning message dialog with specified text.
	 * 
	 * @param str Warning message.
	 */
	public static void showWarning(String str) {
		(new DMessageBox()).Warning(str);
	}
}
