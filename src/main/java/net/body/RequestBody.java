/*
 * Contract for an HTTP body: content type, byte size, and writing itself.
 */
package net.body;

import java.io.IOException;
import java.io.OutputStream;

public interface RequestBody
{
	String getContentType();
	long getContentLength();
	void writeTo(OutputStream outStream) throws IOException;
}
