package net.zallario;

import progress.UploadProgressListener;

/**
 * A request body that can report write progress to a listener.
 */
public interface ProgressAwareBody 
extends RequestBody
{
	void setListener(UploadProgressListener listener);
}
