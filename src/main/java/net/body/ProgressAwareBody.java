/*
 * A request body that can report write progress to a ProgressHandler.
 */
package net.body;

import org.xutils.http.ProgressHandler;

public interface ProgressAwareBody 
extends RequestBody
{
	void setListener(ProgressHandler listener);
}
