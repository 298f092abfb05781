/*
 * Glide uses an AppGlideModule subclass for app-wide setup. This one overrides nothing.
 */
package com.eltetia.pokarnote;

import com.bumptech.glide.module.AppGlideModule;

public class YourAppGlideModule extends AppGlideModule {
}
