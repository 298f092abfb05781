/*
 * Started-only service: onBind returns null, so clients cannot bind to it, and the class does no
 * work of its own.
 */
package com.eltetia.pokarnote.floatwindow;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class FloatClipboardMonitorService extends Service
{
	@Override
	@Nullable
	public final IBinder onBind(Intent intent)
	{
		return null;
	}
}
