/*
 * Declares a final class with no fields or methods.
 */
package com.cy.router.utils;

public final class ImageUtilsHolder {
}
