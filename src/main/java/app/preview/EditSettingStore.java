/*
 * Stores EditSettingBean as JSON in shared preferences under one key; saveSettings writes the
 * static settings, while loadSettings returns a parsed copy without assigning it to settings.
 */
package app.preview;

import android.content.Context;

import com.cy.router.utils.PrefUtils;
import com.google.gson.Gson;
import com.eltetia.pokarnote.bean.EditSettingBean;

public final class EditSettingStore
{
	public static EditSettingBean settings = new EditSettingBean();

	public static EditSettingBean loadSettings(Context context)
	{
		Gson gson=new Gson();
		PrefUtils.init(context);
		String setting=PrefUtils.prefs.getString("fger6g-46hfh-45fhf-4thh-","");

		EditSettingBean s = gson.fromJson(setting, EditSettingBean.class);
		// Gson yields null for the empty default, so a new bean replaces it.
		return s==null?new EditSettingBean(): s;
	}

	public static void saveSettings(Context context){
	    PrefUtils.init(context);
	    PrefUtils.editor.putString("fger6g-46hfh-45fhf-4thh-",
			new Gson().toJson(settings)).commit();
	}
}
