/*
 * Builds a link preview off the UI thread. loadPreview seeds a PreviewInfo and queues a
 * PreviewTask, which downloads the page with Jsoup, fills the title and description with
 * fallbacks, then gathers image URLs from up to ten img tags. With no URLs the callback fires at
 * once on the UI thread. Otherwise each URL is loaded as a 100x100 bitmap through a
 * BitmapCollectListener that holds the shared collector. ImageSizeCollector.pickLargestImage picks
 * the largest bitmap and delivers the same mutated PreviewInfo on the UI thread.
 */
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

import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.internal.Normalizer;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class PreviewLoader
{
		public static void loadPreview(Context context, String url, PreviewCallback callback)
		{
			// Text fields start empty and sizes at zero, so the later isEmpty checks and the area
			// comparison in pickLargestImage start from a known baseline.
			PreviewInfo info = new PreviewInfo();
			info.title = "";
			info.description = "";
			info.defaultImage = "";
			info.image = "";
			info.width = 0;
			info.height = 0;
			Handler handler = ThreadUtils.handler;
			ThreadUtils.Holder.INSTANCE.execute(new PreviewTask(url,info,context,callback));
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
			// Any exception in the try block is swallowed: doc stays null or images stays empty,
			// and the preview is still delivered, with the URL as the title when nothing was
			// found.
			Document doc = null;
			Elements images = new Elements();
			try
			{
				doc = Jsoup.connect(url).get();

				// The title comes from the first title tag in head with its whitespace collapsed,
				// then from any title in the document, then from the og:title meta content.
				final Element h = Collector.findFirst(new Evaluator.Tag("title"), doc.head());
				String title = "";
				if (h != null) {
					String text = h.text();
					StringBuilder sb = StringUtil.borrowBuilder();
					StringUtil.appendNormalisedWhitespace(sb, text, false);
					title = StringUtil.releaseBuilder(sb).trim();
				}
				info.title = title;
				if(TextUtils.isEmpty(info.title)) {
					info.title = doc.select("title").text();
				}
				if(TextUtils.isEmpty(info.title)) {
					info.title = doc.select("meta[property='og:title']").attr("content");
				}
				info.description = doc.select("meta[name=description]").attr("content");

				Validate.notEmpty("img");
				final String tagName = Normalizer.normalize("img");
				images = Collector.collect(new Evaluator.Tag(tagName), doc);
			}
			catch(Exception ignored) {}
			
			// Without a meta description, paragraph texts are joined with spaces until at least 50
			// characters. For example, paragraphs of 30 and 25 characters give 31, then 57, and
			// the loop stops.
			if(doc != null && TextUtils.isEmpty(info.description))
			{
				StringBuilder descBuilder = new StringBuilder();
				Elements p_tags = Collector.collect(new Evaluator.Tag("p"), doc);
				for (Element p : p_tags)
				{
					String text = p.text();
					if (text.isEmpty()) continue;
					descBuilder.append(text).append(" ");
					if (descBuilder.length() >= 50) break;
				}
				info.description = descBuilder.toString();
			}
			info.title = TextUtils.isEmpty(info.title)?url:info.title;
			// The localized no_desc string is used when no description was found.
			info.description = TextUtils.isEmpty(info.description)?
				context.getResources().getString(StringIds.no_desc):info.description;
			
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
						// Prefers the absolute src, then data-src, then data-original; an empty
						// string is still added when none of them resolves.
						url = images.get(i).attr("abs:src");
						if(TextUtils.isEmpty(url))
							url = images.get(i).attr("abs:data-src");
						if(TextUtils.isEmpty(url)) {
							url = images.get(i).attr("abs:data-original");
						}
						image_arr.add(url);
					}
					catch(Exception ignored)
					{

					}
				}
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
				if (image_arr.isEmpty())
				{
					collector.pickLargestImage(bitmaps);
				}
				else
				{
					// The bitmaps array, URL list, collector and counter are shared by every
					// listener, and each listener gets its index i, so a bitmap's key is its URL's
					// position in image_arr.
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

		/**
		 * Holds the task and its candidate URLs so that bitmap results can be merged into the
		 * task's PreviewInfo.
		 */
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
            public void pickLargestImage(@NonNull SparseArray<Bitmap> bitmaps)
            {
				// defaultImage is always the first URL. image and the size go to the bitmap with
				// the largest pixel area, and strict greater-than lets the lowest key win ties.
				// For example, 80x60 then 100x50: 4800 beats 0, then 5000 beats 4800.
				owner.info.defaultImage=(String) urls.get(0);
                // Goes through the loaded bitmaps only; a failed load has no entry.
                for(int i = 0; i < bitmaps.size(); i++)
                {
                    Bitmap b = bitmaps.valueAt(i);
                    if(owner.info.width*owner.info.height < b.getWidth()*b.getHeight()){
                        owner.info.image = (String) urls.get(bitmaps.keyAt(i));
						owner.info.width = b.getWidth();
						owner.info.height = b.getHeight();
					}
                }
				ThreadUtils.runOnUiThread(new CallbackRunnable(this));
            }
        }
    }
}
