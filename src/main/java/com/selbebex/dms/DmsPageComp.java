package com.selbebex.dms;

import com.netobjects.nfc.api.CStringArray;
import com.netobjects.nfc.api.ComponentApp;
import com.netobjects.nfc.api.DAssetManager;
import com.netobjects.nfc.api.DDrawPicture;
import com.netobjects.nfc.api.DLayout;
import com.netobjects.nfc.api.DRect;
import com.netobjects.nfc.api.IDInspector;

import java.io.File;
import java.util.Vector;

public class DmsPageComp extends ComponentApp
{
	//----------------------------------------------------------------------
	// DATA MEMBERS (Private)
	//----------------------------------------------------------------------

	// The instance of the asset manager of this app.
    private DAssetManager myAssetManager = null;

	// A visual image component placed on the page.
	private DDrawPicture myPlaceHolderImg;

	// Path to the menu file.
	private String myMenuFilePath = "";
    
	// Modifiable property names.
	private final String myPropClickTitle = "<Double-click to browse>";
	private final String myPropPathTitle =  "Menu File Path";
    
	// Vector of integer objects; contains assets' ids of
	// the DMS menu files associated with the application.
	private Vector myMenuAssets = null;
	
	// Asset id of the menu script file;
	private int myMenuScriptAssetId = -1;
	
	// Menu script file name.
	private String myMenuScriptFileName;

	//----------------------------------------------------------------------
	// CONSTRUCTORS
	//----------------------------------------------------------------------
	/**
	 * Instantiates a new <code>DmsPageComp</code> object.
	 */
	public DmsPageComp()
	{
		super();
	}

	//----------------------------------------------------------------------
	// EVENT HANDLERS
	//----------------------------------------------------------------------

    public void onDrop(DLayout layout, DRect rect, int flavor)
    {
    	// Only drop flavor 1 inserts a menu; any other flavor leaves the page untouched.
    	if(flavor != 1)
    		return;
    	
		try
		{
			// Cleared first so that a failed browse leaves an empty path rather than the previous
			// one.
			myMenuFilePath = "";
			myMenuFilePath = FileUtils.browseForMenuHtmlFile();
			
			// An empty path means the dialog was cancelled or the chosen file is unreadable, so
			// the page and the existing assets stay as they are.
			if( myMenuFilePath.length() > 0 ) {
				// Replace any previous menu assets with the selected menu's files.
				tearDownAssets();
				// The old assets must be removed before new ones are added, or files from the
				// previous menu would stay registered with the page.
				setUpAssets();

				// Create place holder image control.
				myPlaceHolderImg = new DDrawPicture();
				
				myPlaceHolderImg.SetPositionRect(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
				myPlaceHolderImg.setStretch(2);
				// The placeholder only stands in for the menu at design time; at publish time its
				// own markup is wrapped in an HTML comment.
				myPlaceHolderImg.setImageFile(getNFXCodeBase() + "\\" + "dms-ph.gif");
				
				// add to the layout
				layout.AddObject(myPlaceHolderImg);
			} // if
		}
		catch(Exception e)
		{
			ErrorUtils.showWarning("There was an error while inserting menu:\n\nDetails: " + e.getMessage());
		}
    } // onDrop()

    /**
     * This assumes onDrop has created the placeholder and registered the script asset. Otherwise
     * the failure is reported as a warning.
     */
    public void onPublish(DAssetManager assets, int which) {

		try
		{
			// Get menu html code from menu file.
			String htmlCode = FileUtils.getMenuCodeFromFile(myMenuFilePath);
			// Correct path to menu assets files and root folder.
			htmlCode = updateAssetsPaths(which, myMenuScriptFileName, htmlCode);

			// Compose html code inserted into web page output code with comment tags.
			htmlCode = " -->\r\n<!-- DHTML Menu Studio code begin -->" +
				htmlCode + "\r\n" + "<!-- DHTML Menu Studio code end -->\r\n";

			// This opening "<!-- " is paired with the " -->" at the start of htmlCode. Together
			// they comment out the placeholder image's markup, so only the menu code shows in the
			// published page.
			myPlaceHolderImg.setHTMLBefore("<!-- ");
			myPlaceHolderImg.setHTMLAfter(htmlCode);
		}
		catch(Exception e)
		{
			ErrorUtils.showWarning("There was an error while processing DHTML menu:\n\nDetails: " + e.getMessage());
		}
    } // onPublish()

    public String onInstall(DAssetManager assets, String dir) {
        // Keep the manager that add and remove calls need; tearDownAssets and addMenuFilesAsAssets
        // use it without a null check.
        myAssetManager = assets;
		return "DHTML Menu Studio";
    } // onInstall()

	public void onInspect(CStringArray titles, CStringArray types) {

		// titles and types go in matching order: each title is followed by its editor type.
		titles.Set(myPropClickTitle);
		types.Set("Set(|)");

		titles.Set(myPropPathTitle);
		types.Set("String");

	}

	public String PropertyListener(String name, String value,
		int nf, int propId, IDInspector idInspector)
	{
		try {
			// When nf is 1 the inspector is asking for the current value; any other value means
			// the property was edited. The method always returns "" except when reading the path.
			if(nf == 1)
	        {
	        	if (name.compareTo(myPropPathTitle) == 0) {
	        		// retrieve the path to the current menu file.
					return myMenuFilePath;
				}
	        }
	        else {
	        	if (name.compareTo(myPropClickTitle) == 0) {
					// Open file browser and get path to menu file.
	        		String path = FileUtils.browseForMenuHtmlFile();
		    		// A cancelled browse keeps the current menu and its assets.
		    		if(path.length() > 0) {
		    			// Store file path.
		    			myMenuFilePath = path;
		    			tearDownAssets();
		    			setUpAssets();
		    		} // if(path.length() > 0)
	        	} // if (name.compareTo(myPropClickTitle) == 0)
	        }
		}
		catch(Exception e) {
			ErrorUtils.showWarning("There was an error while editing DHTML menu:\n\nDetails: " + e.getMessage());
		}
		return "";

	}

	protected void onFinalize() {
        // Frees the page assets before the manager reference is dropped.
        tearDownAssets();
		myMenuFilePath = "";
        myAssetManager = null;
	}

	//----------------------------------------------------------------------
	// IMPLEMENTATION (Private Methods)
	//----------------------------------------------------------------------
	/**
	 * 
	 *  Registers the files of the menu files directory as assets.
	 * 
	 */
	private void setUpAssets() throws Exception
	{
		try {
			// A fresh list is created even when the file check fails, so tearDownAssets in a later
			// call still sees what was registered.
			myMenuAssets = new Vector();
	
			if( FileUtils.fileExists(myMenuFilePath) )
			{
				// Get path to menu file dir.
				String menuFileDirPath = FileUtils.getDirFromFilePath(myMenuFilePath, true);
				// Get menu files subdirectory name.
				String menuFilesSubDir = FileUtils.getMenuFilesSubDirName(FileUtils.getNoExtFileNameFromPath(myMenuFilePath));
				// Compose menu files dir path.
				String menuFilesDirPath = FileUtils.MergeDosPath(menuFileDirPath, menuFilesSubDir);
				// Add all files of the menu files dir as assets.
				addMenuFilesAsAssets(menuFilesDirPath, menuFilesSubDir);
				
				return;
			} // if( FileUtils.fileExists(myMenuFilePath) )
		}
		catch(Exception e) {
			// Removes any assets added before the failure so none are left partly registered, then
			// passes the error on.
			tearDownAssets();
			throw e;
		}

		// Reached only when the menu file is not readable.
		throw new Exception("Unable to set up menu assets.");

	} // setUpAssets()

	/**
	 * 
	 *  Remove all assets of this application from a web page.
	 * 
	 */
	private void tearDownAssets()
	{
        if( myMenuAssets != null )
        {
			for( int i = 0; i < myMenuAssets.size(); i++ ) {
				int assetId = ((Integer)myMenuAssets.elementAt(i)).intValue();
				// Entries equal to -1 are skipped and not passed to RemoveAsset.
				if( assetId != -1 )
					myAssetManager.RemoveAsset(assetId);
			} // for( int i = 0; i < myMenuAssets.size(); i++ )

			// Fields are reset only when a list existed; with a null list the script id and name
			// stay as they are.
			myMenuAssets = null;
			myMenuScriptAssetId = -1;
			myMenuScriptFileName = "";
		} // if( myMenuAssets != null )

	} // tearDownAssets()

	private void addMenuFilesAsAssets(String menuDirPath, String menuDirName) throws Exception
	{
		// Get menu script file name.
		myMenuScriptFileName = FileUtils.getMenuScriptFileNameFromMenuFile(myMenuFilePath);
		// Retrieve file names.
		File menuDir = new File(menuDirPath);
		// null when the directory is missing or unreadable. In that case the method throws.
		String[] menuFiles = menuDir.list();
		String filePath;
		
		if( menuFiles != null ) {
			for( int i = 0; i < menuFiles.length; i++ ) {

				// Call AddAsset method as a group with the category DMS.
				filePath = FileUtils.MergeDosPath( menuDirPath, menuFiles[i]);
				int assetId = myAssetManager.AddAsset(filePath,
					"DMS", menuDirName);
				
				// Each id is stored as it is added, so if a later step throws, tearDownAssets can
				// still remove every asset registered so far.
				myMenuAssets.addElement(new Integer(assetId));
	
				// get menu script file
				if( menuFiles[i].compareTo(myMenuScriptFileName) == 0 )
					myMenuScriptAssetId = assetId;
			} // for( int i = 0; i < menuFiles.length; i++ )
			
			// Succeeds only if one of the files matched the script name found in the menu HTML.
			if( myMenuScriptAssetId != -1 ) {
				return;
			}
		} // if( menuFiles != null )

		throw new Exception("Unable to import menu files.");

	} // addMenuFilesAsAssets()

	private String getCurrentAssetsPathFromMenuCode( String menuScriptFileName,
		String menuHtmlCode) throws Exception
	{
		int scriptBeg = menuHtmlCode.indexOf("<script", 0);
		if( scriptBeg != -1 ) {
			int scriptEnd = menuHtmlCode.indexOf("</script>", scriptBeg);
			if( scriptEnd != -1 ) {
				// The script name must fall inside the first <script>...</script> block.
				int scriptFileNameBeg = menuHtmlCode.indexOf( menuScriptFileName );
				if(scriptFileNameBeg != -1 && scriptFileNameBeg > scriptBeg && scriptFileNameBeg < scriptEnd) {
					String srcAttrName = "src=";
					int srcAttr = menuHtmlCode.lastIndexOf(srcAttrName, scriptFileNameBeg);
					if( srcAttr != -1 )
						return menuHtmlCode.substring(srcAttr+srcAttrName.length()+1, scriptFileNameBeg);

				} // if(scriptFileNameBeg != -1 ...)
			} // if( scriptEnd != -1 )
		} // if( scriptBeg != -1 )

		throw new Exception("Unable to retrieve current path to assets.");
	} // getCurrentAssetsPathFromMenuCode()

	/**
	 * 
	 * Returns the path to the directory on the target server that is
	 * dedicated to holding DMS menu files.
	 * 
	 */
	private String getPathToMenuAssetsDir(int contentIndex) throws Exception
	{
		// Asset locations use '/', so the non-DOS separator is used here.
		return FileUtils.getDirFromFilePath(myAssetManager.GetAssetLocation(myMenuScriptAssetId, contentIndex), false);
	} // getPathToMenuAssetsDir()

	private String getNoTrailingSlashPathToRoot(int contentIndex) throws Exception
	{
		// path to the dir dedicated for menu assets.
		String assetsDirPath = getPathToMenuAssetsDir(contentIndex);
		String rootPath;
		int last = assetsDirPath.length();

		if(assetsDirPath.charAt(assetsDirPath.length()-1) == '/')
			last--;

		// The root is the part before the last '/', for example "site/dms" gives "site". With no
		// '/' at all the result is ".".
		last = assetsDirPath.lastIndexOf("/", last);
		if( last != -1 ) {
			// path to root without trailing slash.
			rootPath = assetsDirPath.substring(0, last);
		}
		else
			rootPath = ".";

		return rootPath;

	} // getNoTrailingSlashPathToRoot()

	/**
	 * 
	 *  Updates the path to the menu assets as well as the root to match
	 * the modifications.
	 * 
	 */
	private String updateAssetsPaths(int contentIndex, String menuScriptFileName, String menuHtmlCode)
		throws Exception
	{
		String currentAssetsPath = getCurrentAssetsPathFromMenuCode(menuScriptFileName, menuHtmlCode);
		// Swaps the prefix written in the menu file for the published asset directory, then
		// replaces every "<root>" placeholder.
		menuHtmlCode = StringUtils.Replace(menuHtmlCode, currentAssetsPath,
			StringUtils.addSlash(getPathToMenuAssetsDir(contentIndex)) );

		return StringUtils.Replace( menuHtmlCode, "<root>",
			getNoTrailingSlashPathToRoot(contentIndex) );

	} // updateAssetsPaths()

}
