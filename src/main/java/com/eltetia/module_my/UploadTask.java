package com.eltetia.module_my;

import java.util.ArrayList;

import cloud.UploadRequest;

/**
 * Holds the deregistration state: the owning chain, the request, and the file URLs to delete.
 */
public final class UploadTask {
	public final         UploadParent parent;
	public final         UploadRequest      request;
	/**
	 * Raw list. Its elements are converted to String[] for the batch delete, so they must be
	 * strings.
	 */
	public final         ArrayList          urls;

	public UploadTask( UploadParent parent, UploadRequest request, ArrayList urls ) {
		this.parent = parent;
		this.request = request;
		this.urls = urls;
	}

}
