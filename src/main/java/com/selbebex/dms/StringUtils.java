package com.selbebex.dms;

//----------------------------------------------------------------------
// CLASS DEFINITION
//----------------------------------------------------------------------
public class StringUtils
{
	
	//----------------------------------------------------------------------
	// PUBLIC INTERFACE
	//----------------------------------------------------------------------
	/**
	 * 
	 * Returns document body contents specified by htmlSource.
	 * 
	 */
	public static String getBodyContents(String htmlSource) throws Exception
	{
		int bodyBeg = htmlSource.indexOf("<body");
		int bodyEnd = htmlSource.indexOf("</body>");

		if( bodyBeg != -1 && bodyEnd != -1 ) {
			// Skips to the '>' that closes the body tag, so attributes on the tag are not copied.
			bodyBeg = htmlSource.indexOf( ">", bodyBeg );
			if(bodyBeg != -1)
				return htmlSource.substring(bodyBeg+1, bodyEnd);
		} // if( bodyBeg != -1 && bodyEnd != -1 )

		throw new Exception("Unable to retrieve body contents.");
	}

    /**
     * Returns a string resulting from replacing all occurrences of
     * oldPart in the original string with newPart.
     */
    public static String Replace(String str, String oldPart, String newPart)
    {
        // An empty or blank search string is rejected; with an empty string indexOf would always
        // return 0 and the loop would never end.
        if(oldPart.trim().length() <= 0)
        	throw new IllegalArgumentException("Empty argument passed as a text to replace.");

        String right = str;
        String left = "";
        StringBuffer sb = new StringBuffer();

        int pos = 0;
        // Replaces every occurrence, scanning left to right without rescanning inserted text, so
        // "aa" with "a" replaced by "aa" gives "aaaa".
        while((pos = right.indexOf(oldPart)) >= 0) {
            left = right.substring(0, pos);
            left += newPart;
            right = right.substring(pos+oldPart.length());
            sb.append(left);
        }
        sb.append(right);

        return sb.toString();

    } // Replace()

    /**
     * 
     * Places / at the end of this path, if needed.
     * 
     */
    public static String addSlash(String path)
    {
    	// An empty path stays empty, so no bare "/" is produced.
    	if( path.length() > 0  && path.charAt(path.length()-1) != '/' )
    		return path + '/' ;
    	else
    		return path;

    } // addSlash()

}
