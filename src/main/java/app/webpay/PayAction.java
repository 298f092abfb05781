/*
 * Turns the name field of a web-pay JSON object into a list of actions. Each action has a type
 * code from 2 to 7, chosen by the prefix of its segment, plus the quoted arguments inside its
 * parentheses. handleTid takes one parsed action and stores an order id and code when the action's
 * first argument is tid.
 */
package app.webpay;

import android.text.TextUtils;

import enums.RangeUtils;
import sdk.GlobalContext;
import store.MoneyManager;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * webpay UI操作，比如打开网页
 */
public final class PayAction {
    /**
     * 行为类型，对应前缀如: none, js://wappay, loc:exit
     */
    public int type;
    /**
     * 行为的参数
     */
    public String[] args;

    public static ArrayList<PayAction> parseActions(JSONObject json) {
        ArrayList<PayAction> actions = new ArrayList<>();
        if (json != null) {
            // Null JSON, a missing name or an empty name gives an empty list. split drops trailing
            // empty segments; any other empty segment stays type 1 and is skipped.
            String actionData = json.optString("name", "");
            String[] actionDataArgs = null;
            if (!TextUtils.isEmpty(actionData))
                actionDataArgs = actionData.split(";");
            if (actionDataArgs == null)
                return actions;
            for (int i = 0; i < actionDataArgs.length; ++i) {
                String value = actionDataArgs[i];
                // 1 表示 none，即未识别的行为
                int type = 1;
                if (!TextUtils.isEmpty(value)) {
                    // Prefixes are tried in the order range(7) yields them, and the first match
                    // wins. A candidate outside 1 to 7 reaches the default, where throw null
                    // raises NullPointerException. A segment that starts with none, or matches no
                    // prefix, keeps type 1 and is dropped.
                    for (int candidate : RangeUtils.range(7)) {
                        String prefix;
                        switch (candidate) {
                            case 1:
                                prefix = "none";
                                break;
                            case 2:
                                prefix = "js://wappay";
                                break;
                            case 3:
                                prefix = "js://update";
                                break;
                            case 4:
                                prefix = "loc:openweb";
                                break;
                            case 5:
                                prefix = "loc:setResult";
                                break;
                            case 6:
                                prefix = "loc:exit";
                                break;
                            case 7:
                                prefix = "js://localWebPay";
                                break;
                            default:
                                throw null;
                        }
                        if (value.startsWith(prefix)) {
                            type = candidate;
                            break;
                        }
                    }
                }
                if (type == 1) {
                    continue;
                }
                String row = actionDataArgs[i];
                PayAction action = new PayAction();
                action.type = type;
                ArrayList<String> args = null;
                int start = row.indexOf('(');
                int end = row.lastIndexOf(')');
                if (start != -1 && end != -1 && end > start) {
                    // Arguments lie between the first ( and the last ). They are split at a
                    // quote-comma-quote separator with optional spaces, and limit -1 keeps
                    // trailing empty items. Example: loc:setResult('tid', '123', 'abc') has type
                    // 5; its inner text splits into 'tid and 123 and abc', and stripping the
                    // quotes leaves tid, 123, abc.
                    String[] items = row.substring(start + 1, end).split("' *, *'", -1);
                    args = new ArrayList<>();
                    for (String item : items) {
                        item = item.trim();
                        item = item.replaceAll("'", "");
                        item = item.replaceAll("\"", "");
                        args.add(item);
                    }
                }
                // Without a matching pair of parentheses, args stays null rather than becoming an
                // empty array.
                action.args = args == null ? null : args.toArray(new String[0]);
                actions.add(action);
            }
        }
        return actions;
    }

    /**
     * 保存tid
     */
    public static void handleTid(PayAction action) {
        String[] args = action.args;
        // args is read without a null check, so the action passed in needs args that were parsed
        // from parentheses. Exactly three items are required: key, order id, code.
        if (args.length != 3) {
            return;
        }
        String key = args[0];
        if (TextUtils.equals(key, "tid")) {
            MoneyManager man = MoneyManager.get(GlobalContext.getInstance().context);
            String orderId = args[1];
            String code = args[2];
            // Continuing the example, tid, 123, abc saves order id 123 with code abc. An empty id
            // or code, or any key other than tid, stores nothing.
            if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(code)) {
                man.save(orderId, code);
            }
        }
    }

}
