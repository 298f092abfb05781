/*
 * Single holder for the Tencent instance, the listener of the current QQ attempt and the token
 * lifetime, created once in SingletonHolder.
 */
package com.eltetia.library_login_share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public final class QQLoginManager {
    public Tencent tencent;
    public IUiListener listener;
    public long expireTime;

    public static final class SingletonHolder {
        public final static QQLoginManager instance;

        static {
            QQLoginManager manager = new QQLoginManager();
            manager.expireTime = 7776000L;
            instance = manager;
        }
    }

}
