/*
 * Empty subclass that inherits all of its behavior from the androidx FileProvider.
 */
package com.eltetia.library_umeng;

import androidx.core.content.FileProvider;

public class UmengFileProvider extends FileProvider {
}
