/*
 * Fetches a page's title in a background task with three fallbacks: the normalized head title, any
 * title tag, then og:title. onSuccess casts the result and hands it to TitleSetter.
 */
package app.preview;

import org.jsoup.Jsoup;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.Evaluator;

import android.text.TextUtils;

import com.cy.router.utils.ThreadUtils;

public final class TitleLoadTask extends ThreadUtils.Task
{
	public final String url;
	public final ThreadUtils.TitleSetter callback;
	public TitleLoadTask(String url,ThreadUtils.TitleSetter callback){
		this.url = url;
		this.callback = callback;
	}
	@Override
	public Object doInBackground()
	{
		Document doc = null;
		String title="";
		// Any failure leaves whatever title was found so far, possibly empty, instead of
		// propagating an exception.
		try
		{
			doc = Jsoup.connect(url).get();
			Element titleEl = Collector.findFirst(new Evaluator.Tag("title"), doc.head());
			if(titleEl!=null) {
				String text = titleEl.text();
				// The borrowed builder must be released, and releaseBuilder also supplies the
				// resulting string.
				StringBuilder sb = StringUtil.borrowBuilder();
				StringUtil.appendNormalisedWhitespace(sb, text, false);
				title = StringUtil.releaseBuilder(sb).trim();
			}
			if(TextUtils.isEmpty(title)) title = doc.select("title").text();
			if(TextUtils.isEmpty(title)) title = doc.select("meta[property='og:title']").attr("content");
		}
		catch(Exception ignored) { }
		return title;
	}

	@Override
	public void onSuccess(Object result) {
		String title = (String)result;
		callback.setTitle(title);
	}
	
}
