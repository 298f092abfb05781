/*
 * Relays one bitmap load for an ImageSizeCollector to its owning task's callback on the UI thread;
 * on success it records the first collected URL and the bitmap's size, and on failure it delivers
 * the info unchanged.
 */
package app.preview;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.cy.router.utils.ImageLoader;
import com.cy.router.utils.ThreadUtils;

import app.preview.PreviewLoader.PreviewTask.ImageSizeCollector;

public final class BitmapCallback
implements ImageLoader.Listener
{
	public final ImageSizeCollector task;
	
	public BitmapCallback(ImageSizeCollector task){
		this.task = task;
	}

	@Override
	public void onFailed()
	{
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				task.owner.callback.onPreviewReady(task.owner.info);
			}
		});
	}

	@Override
	public void onLoaded(@NonNull Bitmap bitmap)
	{
		// Both image fields take the first URL, whichever bitmap was loaded.
		task.owner.info.defaultImage = (String)task.urls.get(0);
		task.owner.info.image = (String)task.urls.get(0);
		task.owner.info.width = bitmap.getWidth();
		task.owner.info.height = bitmap.getHeight();
		ThreadUtils.runOnUiThread(new Runnable() {
		    public void run()
		    {
		        task.owner.callback.onPreviewReady(task.owner.info);
		    }
		});
	}

	
}
