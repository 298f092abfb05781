package app.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.cy.router.utils.BitmapCollectListener;
import com.cy.router.utils.ImageLoader;
import com.cy.router.utils.ThreadUtils;
import com.eltetia.pokarnote.StringIds;

import model.PreviewInfo;

import T2.g_2;

import U2.f_2;
import U2.j_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class PreviewLoader
{
		/**
		 * All text fields start empty and size starts at zero so later emptiness checks and the
		 * area comparison have a defined base.
		 */
		public static void loadPreview(Context context, String url, PreviewCallback callback)
		{
			PreviewInfo info = new PreviewInfo();
			info.title = "";
			info.description = "";
			info.defaultImage = "";
			info.image = "";
			info.width = 0;
			info.height = 0;
			Handler handler = ThreadUtils.handler;
			ThreadUtils.Pool.instance.execute(new PreviewTask(url,info,context,callback));
		}

	public interface PreviewCallback
	{
		void onPreviewReady(PreviewInfo info);
	}
	
	public  static final class PreviewTask extends ThreadUtils.Task<Object>
	{
		public final Context context;
		public final PreviewCallback callback;
		public final PreviewInfo info;
		public final String url;

		public PreviewTask(String url,PreviewInfo info,
			Context context, PreviewCallback callback)
		{
			this.url = url;
			this.info = info;
			this.context = context;
			this.callback = callback;
		}
		
		@Override
		public Object doInBackground()
		{
			f_2 doc = null;
			W2.d_2 images = new W2.d_2();
			try
			{
				// Errors here are swallowed; doc stays null if the fetch failed, which skips the
				// paragraph fallback below.
				doc = R2.c_2.a(url).a();

				final j_2 h = W2.a_2.b(f_2.n, doc.T());
				String title = "";
				if (h != null) {
					String text = h.P();
					StringBuilder sb = g_2.b();
					g_2.a(text, sb, false);
					title = g_2.h(sb).trim();
				}
				info.title = title;
				if(TextUtils.isEmpty(info.title)) {
					info.title = doc.N("title").P();
				}
				if(TextUtils.isEmpty(info.title)) {
					info.title = doc.N("meta[property='og:title']").c("content");
				}
				info.description = doc.N("meta[name=description]").c("content");

				S2.f_2.c("img");
				final String tagName = n.b_2.u("img");
				images = W2.a_2.a(new W2.f_2.N_2(tagName), doc);
			}
			catch(Exception ignored) {}
			
			// Builds a description from paragraph text only when no meta description was found;
			// stops once about 50 characters are collected.
			if(doc != null && TextUtils.isEmpty(info.description))
			{
				StringBuilder descBuilder = new StringBuilder();
				W2.d_2 p_tags = W2.a_2.a(new W2.f_2.a_2(), doc);
				for (j_2 p : p_tags)
				{
					String text = p.text();
					if (text.isEmpty()) continue;
					descBuilder.append(text).append(" ");
					if (descBuilder.length() >= 50) break;
				}
				info.description = descBuilder.toString();
			}
			// An untitled page shows its url, and a missing description falls back to a localized
			// placeholder.
			info.title = TextUtils.isEmpty(info.title)?url:info.title;
			info.description = TextUtils.isEmpty(info.description)?
				context.getResources().getString(StringIds.no_desc):info.description;
			
			// With no images the callback fires at once on the UI thread, with image fields left
			// empty.
			if(images.size() == 0)
			{
				ThreadUtils.runOnUiThread(new Runnable() {
					    public void run()
					    {
					        callback.onPreviewReady(info);
							}
					});
				return null;
			}
			else
			{
				ArrayList<String> image_arr = new ArrayList<String>();
				
				//收集最多10个图片地址
				for(int i = 0;
						i < images.size() && i < 10 && TextUtils.isEmpty(info.image);
					 i++)
				{
					String url;
					try
					{
						// Tries src, then lazy-load attributes data-src and data-original; the url
						// may still be empty and is added anyway.
						url = images.get(i).c("abs:src");
						if(TextUtils.isEmpty(url))
							url = images.get(i).c("abs:data-src");
						if(TextUtils.isEmpty(url)) {
							url = images.get(i).c("abs:data-original");
						}
						image_arr.add(url);
					}
					catch(Exception ignored)
					{

					}
				}
				// Every image lookup threw, so report the text-only preview.
				if(image_arr.size() == 0)
				{
					ThreadUtils.runOnUiThread(new Runnable() {
						    public void run()
						    {
						        callback.onPreviewReady(info);
								}
						});
					return null;
				}
				ImageSizeCollector collector = new ImageSizeCollector(this, image_arr);
				SparseArray<Bitmap> bitmaps = new SparseArray<>();
				// Never true here, since the empty case already returned above.
				if (image_arr.isEmpty())
				{
					collector.pickLargestImage(bitmaps);
				}
				else
				{
					// Each bitmap is decoded at 100 by 100; the shared counter lets the listener
					// know when all loads have finished.
					AtomicInteger counter = new AtomicInteger(1);
					for (int i = 0; i < image_arr.size(); i++)
					{
						ImageLoader.loadBitmap(context,
								image_arr.get(i),
								100,
								100,
								new BitmapCollectListener(bitmaps, i, image_arr, collector, counter));
					}
				}
			}
			return null;
		}

		public static final class ImageSizeCollector
        {
            public final PreviewTask owner;
            public final ArrayList urls;

			public final class CallbackRunnable
            implements Runnable
			{
				public final ImageSizeCollector collector;
				
				public CallbackRunnable(ImageSizeCollector collector){
					this.collector = collector;
				}
				@Override
				public void run()
				{
					collector.owner.callback.onPreviewReady(collector.owner.info);
				}
			}
			public ImageSizeCollector(PreviewTask owner, ArrayList urls){
            	this.owner = owner;
				this.urls = urls;
            }
            /**
             * Keeps the image with the largest pixel area, e.g. 80x60 (4800) beats 50x50 (2500);
             * defaultImage is always the first url.
             */
            public void pickLargestImage(@NonNull SparseArray<Bitmap> bitmaps)
            {
				owner.info.defaultImage=(String) urls.get(0);
                // Looks up by key i, so a key with no loaded bitmap gives null.
                for(int i = 0; i < bitmaps.size(); i++)
                {
                    Bitmap b = bitmaps.get(i);
                    if(owner.info.width*owner.info.height < b.getWidth()*b.getHeight()){
                        owner.info.image = (String) urls.get(i);
						owner.info.width = b.getWidth();
						owner.info.height = b.getHeight();
					}
                }
				// The callback is posted to the UI thread after info is filled in.
				ThreadUtils.runOnUiThread(new CallbackRunnable(this));
            }
        }
    }
}
