/*
 * Encodes a string once as UTF-8 bytes at construction and writes them unchanged as a JSON body;
 * the content length is the encoded byte count, not the character count.
 */
package net.body;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public final class StringBody
implements RequestBody {
	
	public final byte[] bytes;
	public String charset="UTF-8";
	public StringBody(String s) throws UnsupportedEncodingException{
            if (!TextUtils.isEmpty("UTF-8")) {
                this.charset = "UTF-8";
            }
            // Multi-byte characters count in full: "é" encodes to two bytes, so one character
            // gives a length of 2.
            this.bytes = s.getBytes(charset);
	}
	@Override
	public void writeTo(OutputStream outStream) throws IOException
	{
		outStream.write(bytes);
		outStream.flush();
	}
	
	@Override
	public String getContentType()
	{
		String contentType = null;
		if(!TextUtils.isEmpty(contentType)){
			return contentType;
		}
		return "application/json;charset="+charset;
	}
	@Override
	public long getContentLength()
	{
		return bytes.length;
	}
}
