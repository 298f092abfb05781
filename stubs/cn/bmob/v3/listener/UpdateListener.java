package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Stands in for the Bmob SDK's listener of a single change (here: deleting one file), called on
 * the main thread.
 */
public abstract class UpdateListener {
    public abstract void done(BmobException e);
}
