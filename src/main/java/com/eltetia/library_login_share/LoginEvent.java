/*
 * Empty marker object broadcast through SingleInstanceRouter after a successful login.
 */
package com.eltetia.library_login_share;

public final class LoginEvent {
}
