package app.preview;

import T2.g_2;

import U2.f_2;
import U2.j_2;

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
		f_2 doc = null;
		String title="";
		try
		{
			// Any failure while fetching or parsing leaves the title empty rather than reaching
			// the callback as an error.
			doc = R2.c_2.a(url).a();
			j_2 titleEl = W2.a_2.b(f_2.n, doc.T());
			if(titleEl!=null) {
				String text = titleEl.P();
				StringBuilder sb = g_2.b();
				g_2.a(text, sb, false);
				title = g_2.h(sb).trim();
			}
			// Falls back first to the title element text, then to the og:title meta content.
			if(TextUtils.isEmpty(title)) title = doc.N("title").P();
			if(TextUtils.isEmpty(title)) title = doc.N("meta[property='og:title']").c("content");
		}
		catch(Exception ignored) { }
		return title;
	}

	@Override
	public void onSuccess(Object result) {
		String title = (String)result;
		// Runs with an empty string when every source failed.
		callback.setTitle(title);
	}
	
}
