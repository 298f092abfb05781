/*
 * An empty FileProvider subclass; all of its behaviour comes from the androidx FileProvider class.
 */
package com.cy.androidalbumniubility;

import androidx.core.content.FileProvider;

public class AlbumNiubilityFileProvider extends FileProvider
{
}
