/*
 * Table of user-facing messages by error code, read by loadChannel (60) and AdParamsHandler (80),
 * with 50 as their fallback.
 */
package ad.router;

import java.util.HashMap;

public final class ErrorMessages {
    /**
     * Keys are autoboxed Integers, so get with an int or Integer.valueOf finds them, while a key
     * of any other type returns null.
     */
    public static final HashMap messages = new HashMap();

    static {
        messages.put(0, "JSON数据解析出错,不是合法的JSON");
        messages.put(20, "服务器连接失败");
        messages.put(30, "嗯？怎么断网了~");
        messages.put(40, "网络请求被取消或者中断");
        messages.put(50, "未知错误");
        messages.put(60, "代码中未引入对应渠道的SDK模块");
        messages.put(70, "无广告返回");
        messages.put(80, "SDK没有初始化");
        messages.put(90, "InitorBean有误");
    }
}
