/*
 * Copies everything from an input stream to an output stream in 2024-byte chunks; neither stream
 * is closed here.
 */
package com.td.rssreader.image;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
	public static void CopyStream(InputStream is, OutputStream os)
	{
	    try
	    {
	    	int bytesRead=0;
	        byte[] bytes = new byte[2024];
	        while((bytesRead = is.read(bytes,0,2024)) != -1)
	        {
	            // Only the bytes this read filled are written.
	            os.write(bytes, 0, bytesRead);
	        }
	    }
	    catch(Exception ex){}
	}
}
