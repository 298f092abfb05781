/*
 * Sends a preset byte array as a URL-encoded UTF-8 form body; bytes must be assigned before
 * writeTo or getContentLength, and its length is the reported size.
 */
package net.body;

import java.io.IOException;
import java.io.OutputStream;

public final class FormBody
implements RequestBody
{
	public byte[] bytes;
	
	/**
	 * 写byte
	 * */
	@Override
	public void writeTo(OutputStream outStream) throws IOException
	{
		outStream.write(bytes);
		outStream.flush();
	}
	
	@Override
	public String getContentType()
	{
		return "application/x-www-form-urlencoded;charset=UTF-8";
	}
	/**
	 * 表单大小
	 * */
	@Override
	public long getContentLength()
	{
		return bytes.length;
	}
}
