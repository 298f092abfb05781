package cn.bmob.v3.exception;

/**
 * Stands in for the Bmob SDK's error (cn.bmob.v3.exception.BmobException).
 */
public class BmobException extends Exception {
    public BmobException(String message) {
        super(message);
    }
}
