/*
 * FileProvider subclass that adds no behavior to the AndroidX base class.
 */
package com.eltetia.library_login_share;

import androidx.core.content.FileProvider;

public class QQFileProvider extends FileProvider {
}
