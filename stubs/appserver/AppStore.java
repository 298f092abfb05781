package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in for the app's own server (see AppServer): the stored data and the answer to
 * each method the app sends. Users sign in with login and get a new token each time; folders hold
 * notes; the space used is the notes' sizes plus the uploaded covers; orders stay unpaid until
 * markPaid, and only paid orders make a user VIP with more space.
 * Four methods have no name in the app's code; their names and bodies here:
 * save_note {objectId_userBean, objectId_notesFolder, objectId (the note, "" for a new one), title,
 * desc, urlPic, urlAvatar, urlRead, urlHtml, urlFiles[], fileSize, space} answers the space and
 * the note's objectId; get_month_notes {objectId_user, year, month (1-12), page} answers the notes
 * made that month with their day; unregister {objectId}; check_update {pkgName, channel} answers
 * the latest version (versionCode 1 until latestVersionCode is raised).
 */
public final class AppStore {
    public static final int PAGE_SIZE = 20;
    public static final long FREE_SPACE = 100L * 1024 * 1024;
    public static final long GB = 1024L * 1024 * 1024;

    public static final class User {
        public String objectId, openId, loginChannel, nickname, token;
    }

    public static final class Folder {
        public String objectId, userId, name, picUrl;
        public boolean coverUpload;
        public long spaceCover, createdAt;
    }

    public static final class Note {
        public String objectId, userId, folderId, title, desc, urlPic, urlAvatar, urlRead, urlHtml, fileSize;
        public String[] urlFiles;
        public boolean collect;
        public long space, createdAt, updatedAt;
    }

    public static final class Order {
        public String objectId, userId;
        public int gb, vipMonth;
        public boolean paid;
        public long paidAt;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Folder> folders = new LinkedHashMap<>();
    public final Map<String, Note> notes = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<String> coverUrls = new ArrayList<>();
    public int latestVersionCode = 1;
    public String latestContent = "";
    public String latestApkUrl = "";
    private long clock;

    /**
     * Answers one method: {code, msg, data}; code 200 is success.
     */
    public synchronized JsonObject handle(String method, JsonObject body) {
        switch (method) {
            case "login": return login(body);
            case "verify_token": return verifyToken(body);
            case "queryOrder": return withUser(body, "objectId", user -> ok(loginData(user)));
            case "get_notes_folder": return withUser(body, "objectId", user -> folderPage(user, body));
            case "add_notes_folder": return withUser(body, "objectId", user -> addFolder(user, body));
            case "modify_folder": return withUser(body, "objectId_user", user -> modifyFolder(user, body));
            case "get_folder_pic": return folderPics();
            case "get_notes_list": return notesList(body);
            case "get_month_notes": return withUser(body, "objectId_user", user -> monthNotes(user, body));
            case "save_note": return withUser(body, "objectId_userBean", user -> saveNote(user, body, false));
            case "collect_url": return withUser(body, "objectId_userBean", user -> saveNote(user, body, true));
            case "deleteNotesList": return withUser(body, "objectId_userBean", user -> deleteNotes(user, body));
            case "deleteNoteFolder": return withUser(body, "objectId_userBean", user -> deleteFolders(user, body));
            case "unregister": return withUser(body, "objectId", this::unregister);
            case "get_vip_price": return vipPrice();
            case "getOrderStr_wx": return withUser(body, "objectId", user -> wxOrder(user, body));
            case "getOrderStr_ali": return withUser(body, "objectId", user -> aliOrder(user, body));
            case "get_ad_params": return adParams();
            case "getWX_id_secret": return wxIdSecret();
            case "check_update": return checkUpdate();
            default: return reply(404, "no such method: " + method, null);
        }
    }

    public synchronized void markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        order.paid = true;
        order.paidAt = System.currentTimeMillis();
    }

    interface UserAction {
        JsonObject run(User user);
    }

    private JsonObject withUser(JsonObject body, String key, UserAction action) {
        User user = users.get(str(body, key));
        if (user == null) {
            return reply(401, "unknown user", null);
        }
        return action.run(user);
    }

    private JsonObject login(JsonObject body) {
        String openId = str(body, "openId");
        String channel = str(body, "loginChannel");
        if (openId.isEmpty()) {
            return reply(400, "openId missing", null);
        }
        User user = null;
        for (User u : users.values()) {
            if (u.openId.equals(openId) && u.loginChannel.equals(channel)) {
                user = u;
            }
        }
        if (user == null) {
            user = new User();
            user.objectId = newId();
            user.openId = openId;
            user.loginChannel = channel;
            users.put(user.objectId, user);
        }
        user.nickname = str(body, "nickname");
        // A new token each time: a login elsewhere makes the old one invalid.
        user.token = UUID.randomUUID().toString();
        return ok(loginData(user));
    }

    private JsonObject verifyToken(JsonObject body) {
        User user = users.get(str(body, "objectId"));
        JsonObject data = new JsonObject();
        data.addProperty("isValid", user != null && user.token.equals(str(body, "token")));
        return ok(data);
    }

    private JsonObject loginData(User user) {
        long expire = 0;
        Order last = null;
        for (Order order : orders.values()) {
            if (order.userId.equals(user.objectId) && order.paid) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(Math.max(order.paidAt, expire));
                calendar.add(Calendar.MONTH, order.vipMonth);
                expire = calendar.getTimeInMillis();
                last = order;
            }
        }
        boolean vip = expire > System.currentTimeMillis();
        JsonObject data = new JsonObject();
        data.addProperty("objectId", user.objectId);
        data.addProperty("vip", vip);
        data.addProperty("svip", false);
        data.addProperty("dateExpire", last == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(expire)));
        data.addProperty("month", last == null ? 0 : last.vipMonth);
        data.addProperty("expired", last != null && !vip);
        data.addProperty("spaceUsed", spaceUsed(user));
        data.addProperty("spaceTotal", vip ? last.gb * GB : FREE_SPACE);
        data.addProperty("token", user.token);
        return data;
    }

    private long spaceUsed(User user) {
        long used = 0;
        for (Note note : notes.values()) {
            if (note.userId.equals(user.objectId)) {
                used += note.space;
            }
        }
        for (Folder folder : folders.values()) {
            if (folder.userId.equals(user.objectId) && folder.coverUpload) {
                used += folder.spaceCover;
            }
        }
        return used;
    }

    private JsonObject spaceReply(User user) {
        JsonObject data = loginData(user);
        JsonObject space = new JsonObject();
        space.add("spaceTotal", data.get("spaceTotal"));
        space.add("spaceUsed", data.get("spaceUsed"));
        return ok(space);
    }

    private JsonObject folderPage(User user, JsonObject body) {
        List<Folder> list = new ArrayList<>();
        for (Folder folder : folders.values()) {
            if (folder.userId.equals(user.objectId)) {
                list.add(0, folder);
            }
        }
        JsonArray data = new JsonArray();
        for (Folder folder : page(list, body)) {
            long space = 0;
            int count = 0;
            for (Note note : notes.values()) {
                if (folder.objectId.equals(note.folderId)) {
                    space += note.space;
                    count++;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("objectId", folder.objectId);
            item.addProperty("name", folder.name);
            item.addProperty("count", String.valueOf(count));
            item.addProperty("picUrl", folder.picUrl);
            item.addProperty("coverUpload", folder.coverUpload);
            item.addProperty("space", space);
            item.addProperty("spaceCover", folder.spaceCover);
            data.add(item);
        }
        return ok(data);
    }

    private JsonObject addFolder(User user, JsonObject body) {
        Folder folder = new Folder();
        folder.objectId = newId();
        folder.userId = user.objectId;
        folder.createdAt = now();
        setCover(folder, body);
        folders.put(folder.objectId, folder);
        return spaceReply(user);
    }

    private JsonObject modifyFolder(User user, JsonObject body) {
        Folder folder = folders.get(str(body, "objectId_folder"));
        if (folder == null || !folder.userId.equals(user.objectId)) {
            return reply(404, "no such folder", null);
        }
        setCover(folder, body);
        return spaceReply(user);
    }

    private static void setCover(Folder folder, JsonObject body) {
        folder.name = str(body, "name");
        folder.picUrl = str(body, "picUrl");
        folder.coverUpload = bool(body, "coverUpload");
        folder.spaceCover = num(body, "spaceCover");
    }

    private JsonObject folderPics() {
        JsonArray data = new JsonArray();
        for (String url : coverUrls) {
            JsonObject pic = new JsonObject();
            pic.addProperty("url", url);
            JsonObject item = new JsonObject();
            item.add("url", pic);
            data.add(item);
        }
        return ok(data);
    }

    private JsonObject notesList(JsonObject body) {
        String folderId = str(body, "objectId_folder");
        String userId = str(body, "objectId_user");
        if (folderId.isEmpty() ? !users.containsKey(userId) : !folders.containsKey(folderId)) {
            return reply(404, "no such user or folder", null);
        }
        List<Note> list = new ArrayList<>();
        for (Note note : notes.values()) {
            if (folderId.isEmpty() ? note.userId.equals(userId) : note.folderId.equals(folderId)) {
                list.add(note);
            }
        }
        list.sort((a, b) -> Long.compare(b.updatedAt, a.updatedAt));
        return ok(noteItems(page(list, body)));
    }

    private JsonObject monthNotes(User user, JsonObject body) {
        List<Note> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (Note note : notes.values()) {
            calendar.setTimeInMillis(note.createdAt);
            if (note.userId.equals(user.objectId) && calendar.get(Calendar.YEAR) == num(body, "year")
                    && calendar.get(Calendar.MONTH) + 1 == num(body, "month")) {
                list.add(note);
            }
        }
        list.sort((a, b) -> Long.compare(a.createdAt, b.createdAt));
        return ok(noteItems(page(list, body)));
    }

    private static JsonArray noteItems(List<Note> list) {
        JsonArray data = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Calendar calendar = Calendar.getInstance();
        for (Note note : list) {
            JsonObject item = new Gson().toJsonTree(note).getAsJsonObject();
            item.remove("userId");
            item.remove("folderId");
            item.remove("createdAt");
            item.addProperty("objectIdFolder", note.folderId);
            item.addProperty("updatedAt", format.format(new Date(note.updatedAt)));
            calendar.setTimeInMillis(note.createdAt);
            item.addProperty("day", calendar.get(Calendar.DAY_OF_MONTH));
            data.add(item);
        }
        return data;
    }

    /**
     * save_note: objectId names the note to replace, empty for a new one. collect_url always adds.
     */
    private JsonObject saveNote(User user, JsonObject body, boolean collect) {
        Folder folder = folders.get(str(body, "objectId_notesFolder"));
        if (folder == null || !folder.userId.equals(user.objectId)) {
            return reply(404, "no such folder", null);
        }
        Note note = collect ? null : notes.get(str(body, "objectId"));
        if (note == null || !note.userId.equals(user.objectId)) {
            note = new Note();
            note.objectId = newId();
            note.userId = user.objectId;
            note.createdAt = now();
            notes.put(note.objectId, note);
        }
        note.folderId = folder.objectId;
        note.title = str(body, "title");
        note.desc = str(body, "desc");
        note.urlPic = str(body, "urlPic");
        note.urlAvatar = str(body, "urlAvatar");
        note.urlHtml = str(body, "urlHtml");
        note.urlRead = collect ? note.urlHtml : str(body, "urlRead");
        note.fileSize = str(body, "fileSize");
        note.collect = collect || bool(body, "collect");
        note.space = num(body, "space");
        JsonArray files = body.has("urlFiles") && body.get("urlFiles").isJsonArray() ? body.getAsJsonArray("urlFiles") : new JsonArray();
        note.urlFiles = new String[files.size()];
        for (int i = 0; i < files.size(); i++) {
            note.urlFiles[i] = files.get(i).getAsString();
        }
        note.updatedAt = now();
        JsonObject reply = spaceReply(user);
        reply.getAsJsonObject("data").addProperty("objectId", note.objectId);
        return reply;
    }

    private JsonObject deleteNotes(User user, JsonObject body) {
        for (String id : strings(body, "objectIds")) {
            Note note = notes.get(id);
            if (note != null && note.userId.equals(user.objectId)) {
                notes.remove(id);
            }
        }
        return spaceReply(user);
    }

    private JsonObject deleteFolders(User user, JsonObject body) {
        List<String> ids = strings(body, "objectIds");
        notes.values().removeIf(note -> note.userId.equals(user.objectId) && ids.contains(note.folderId));
        if (bool(body, "delete_folder")) {
            folders.values().removeIf(folder -> folder.userId.equals(user.objectId) && ids.contains(folder.objectId));
        }
        return spaceReply(user);
    }

    private JsonObject unregister(User user) {
        notes.values().removeIf(note -> note.userId.equals(user.objectId));
        folders.values().removeIf(folder -> folder.userId.equals(user.objectId));
        orders.values().removeIf(order -> order.userId.equals(user.objectId));
        users.remove(user.objectId);
        return ok(new JsonObject());
    }

    private JsonObject vipPrice() {
        JsonObject data = new JsonObject();
        data.addProperty("gMin", 1);
        data.addProperty("gMax", 5);
        data.addProperty("price", "12.00");
        data.addProperty("k", "2.00");
        data.addProperty("year", 1);
        data.addProperty("monthMax", 12);
        data.addProperty("monthForever", 0);
        data.addProperty("priceOld", "15.00");
        data.addProperty("storage", false);
        data.addProperty("wxOrAliDefault", false);
        return ok(data);
    }

    private Order newOrder(User user, JsonObject body) {
        Order order = new Order();
        order.objectId = newId();
        order.userId = user.objectId;
        order.gb = (int) num(body, "gb");
        order.vipMonth = (int) num(body, "vipMonth");
        orders.put(order.objectId, order);
        return order;
    }

    private JsonObject wxOrder(User user, JsonObject body) {
        Order order = newOrder(user, body);
        JsonObject data = new JsonObject();
        data.addProperty("appId", "local");
        data.addProperty("partnerId", "local");
        data.addProperty("prepay_id", order.objectId);
        data.addProperty("packageValue", "Sign=WXPay");
        data.addProperty("nonceStr", newId());
        data.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("sign", "local");
        return ok(data);
    }

    private JsonObject aliOrder(User user, JsonObject body) {
        Order order = newOrder(user, body);
        JsonObject data = new JsonObject();
        data.addProperty("orderStr", "out_trade_no=" + order.objectId);
        return ok(data);
    }

    private static JsonObject adParams() {
        JsonObject data = new JsonObject();
        // Mode 6: no ad channel.
        data.addProperty("mode", 6);
        data.addProperty("inter_limit_count", 3);
        data.addProperty("inter_limit_count_time", false);
        data.addProperty("inter_limit_time", 60000);
        for (String channel : new String[]{"csj", "ylh"}) {
            JsonObject ids = new JsonObject();
            for (String key : new String[]{"appID", "drawVerticeID", "interID", "nativeID", "videoRewardID", "interDialogID"}) {
                ids.addProperty(key, "");
            }
            data.add(channel, ids);
        }
        return ok(data);
    }

    private static JsonObject wxIdSecret() {
        JsonObject data = new JsonObject();
        data.addProperty("wxappid", "local");
        data.addProperty("wxsecret", "local");
        return ok(data);
    }

    private JsonObject checkUpdate() {
        JsonObject data = new JsonObject();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        data.addProperty("objectId", "update");
        data.addProperty("createdAt", time);
        data.addProperty("updatedAt", time);
        data.addProperty("appName", "");
        data.addProperty("versionCode", latestVersionCode);
        data.addProperty("content", latestContent);
        data.addProperty("downloadAdvance", false);
        data.addProperty("homeShow", true);
        data.addProperty("pkgName", "");
        JsonObject apk = new JsonObject();
        apk.addProperty("url", latestApkUrl);
        data.add("apk", apk);
        return ok(data);
    }

    private static <T> List<T> page(List<T> list, JsonObject body) {
        int page = Math.max(1, (int) num(body, "page"));
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    /**
     * Strictly increasing times, so the newest of two quick saves still sorts first.
     */
    private long now() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    static JsonObject ok(JsonElement data) {
        return reply(200, "ok", data);
    }

    static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static String str(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static long num(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? 0 : value.getAsLong();
    }

    private static boolean bool(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static List<String> strings(JsonObject body, String key) {
        List<String> list = new ArrayList<>();
        JsonElement value = body.get(key);
        if (value != null && value.isJsonArray()) {
            for (Iterator<JsonElement> it = value.getAsJsonArray().iterator(); it.hasNext(); ) {
                list.add(it.next().getAsString());
            }
        }
        return list;
    }
}
