/*
 * Loads the first picked album image, compresses it on a worker thread, and adds it as a local
 * picture at the front of the folder-cover list. ImageRequest uses getUrl and getSizes, then calls
 * onSuccess with the loaded path. onSuccess runs a ThreadUtils task: compressImage runs first,
 * then onCompressed updates the adapter reached through parentCallback.
 */
package com.eltetia.pokarnote.dialog;

import android.graphics.Bitmap;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.sdk.request.ImageRequest;
import com.cy.router.utils.BitmapUtils;
import com.cy.router.utils.ThreadUtils;
import com.eltetia.pokarnote.bean.NotesFolderPicResponseBean;

import java.io.File;
import java.util.ArrayList;

public final class AddFolderPicTask extends ImageRequest
{
	public final ArrayList list;
	public final AlbumPicsRequestCallback parentCallback;	
	
	public AddFolderPicTask(AlbumPicsRequestCallback parentCallback, ArrayList list)
	{
		this.parentCallback = parentCallback;
		this.list = list;
	}
	
	@Override
	public final int[] getSizes()
	{
		return new int[]{500, 500};
	}
	
	@Override
	public final String getUrl()
	{
		// Only the first item is used, so list must be non-empty and its first entry must be an
		// ImageVideoItem.
		return ((ImageVideoItem)list.get(0)).path;
	}
	
	@Override
	public final void onSuccess(final String url)
	{
		ThreadUtils.Holder.INSTANCE.execute(new ThreadUtils.Task<Object>()
		{			
			@Override
			public final Object compressImage()
			{
				Bitmap tempBitmap = BitmapUtils.decodeSampledBitmap(url, 500, 500);
				// shrink to at most 250000 pixels, never enlarge
				float scale = (float)Math.min(1D, Math.sqrt(250000F / (tempBitmap.getWidth() * tempBitmap.getHeight())));
				Bitmap bitmap = BitmapUtils.scaleBitmap(tempBitmap, scale);
				
				File file = BitmapUtils.ensureFile(url);
				
				BitmapUtils.saveBitmap(bitmap, file, 90);
				
				tempBitmap.recycle();
				bitmap.recycle();
				
				return null;
			}
			
			@Override
			public final void onCompressed(Object result)
			{
				NotesFolderPicResponseBean.DataBean dataBean = new NotesFolderPicResponseBean.DataBean();
				NotesFolderPicResponseBean.DataBean.PicBean p = new NotesFolderPicResponseBean.DataBean.PicBean();
				p.url = url;
				dataBean.url = p;
				dataBean.isLoacalPic = true;
				// Inserting at index 0 shifts the existing entries, so select(0) and the scroll to
				// 0 both target the new picture.
				parentCallback.permissionCallback.clickListener.adapter.items.add(0, dataBean);
				parentCallback.permissionCallback.clickListener.adapter.notifyDataSetChanged();
				parentCallback.permissionCallback.clickListener.adapter.select(0);
				parentCallback.permissionCallback.clickListener.recyclerView.smoothScrollToPosition(0);
			}
		});
	}
}
