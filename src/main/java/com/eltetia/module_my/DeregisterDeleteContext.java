/*
 * Holds final references that the deregistration steps pass along: the folder-loading callback
 * that leads back to MyFragment, the delete request, and the list of file URLs to delete.
 */
package com.eltetia.module_my;

import java.util.ArrayList;

import model.DeleteFolderRequest;

public final class DeregisterDeleteContext {
	public final         LoadFoldersCallback parent;
	public final         DeleteFolderRequest request;
	public final         ArrayList          urls;

	public DeregisterDeleteContext( LoadFoldersCallback parent, DeleteFolderRequest request, ArrayList urls ) {
		this.parent = parent;
		this.request = request;
		this.urls = urls;
	}

}
