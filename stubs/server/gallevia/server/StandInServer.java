// Stand-in for the app's backend (zhixun.* services and /app/... paths), which cannot be had here: a JDK HttpServer
// on 127.0.0.1 over an in-memory store loaded from stubs/server/data.json. Run alone: StandInServer [port [data file]].
package gallevia.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    private final HttpServer server;
    private final JSONObject store;
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private final Random random = new Random();

    public StandInServer(int port, String dataFile) throws IOException {
        store = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port and points the app's setting gallevia.server at it. */
    public static StandInServer startForApp() throws IOException {
        StandInServer s = new StandInServer(0, "stubs/server/data.json");
        System.setProperty("gallevia.server", "http://127.0.0.1:" + s.server.getAddress().getPort());
        return s;
    }

    /** The SMS code last sent to a mobile (what the phone would receive). */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private boolean smsCodeMatches(String mobile, String code) {
        return code != null && code.equals(smsCodes.get(mobile));
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("stand-in server on http://127.0.0.1:" + s.server.getAddress().getPort());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<String, String>();
        Map<String, byte[]> files = new HashMap<String, byte[]>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        byte[] request = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(new String(request, StandardCharsets.ISO_8859_1), "--" + type.substring(type.indexOf("boundary=") + 9), params, files);
        } else {
            parse(new String(request, StandardCharsets.UTF_8), params);
        }
        byte[] body;
        if (path.startsWith("/upload/") && uploads.containsKey(path)) {
            body = uploads.get(path);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            JSONObject answer = new JSONObject();
            if (path.startsWith("/app/")) {
                answer = app(path.substring("/app/".length()), params);
            } else {
                answer.put("ret", 200);
                answer.put("msg", "");
                answer.put("data", zhixun(params.getOrDefault("service", "").replace("zhixun.", ""), params, files));
            }
            body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Form fields go to params, files to files (the text is the body read byte for byte as ISO-8859-1). */
    private static void parseMultipart(String body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) {
                files.put(name.group(1), value);
            } else {
                params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The /app/... paths: {"code":"0","data":…}, another code on failure. */
    private JSONObject app(String path, Map<String, String> p) {
        JSONObject answer = new JSONObject();
        switch (path) {
            case "school/getSchool":
                answer.put("data", store.getJSONArray("schools"));
                break;
            case "school/getSchoolById":
                JSONObject school = find("schools", "fsId", p.get("schoolId"));
                if (school == null) {
                    answer.put("code", "1");
                    answer.put("msg", "学校不存在");
                    return answer;
                }
                answer.put("data", school);
                break;
            case "login/reply":
                JSONObject faq = find("faq", "school_id", p.get("schoolid"));
                JSONObject reply = new JSONObject();
                if (faq != null) {
                    reply.put("faZy", faq.get("sc_zy"));
                    reply.put("faBd", faq.get("sc_bd"));
                    reply.put("faSz", faq.get("sc_sz"));
                    reply.put("faJf", faq.get("sc_jf"));
                    reply.put("faLq", faq.get("sc_lq"));
                }
                answer.put("data", reply);
                break;
            case "message/updInfoByReadType":
                JSONObject message = find("messages", "fmId", p.get("fmId"));
                if (message == null || !message.getString("fmcallId").equals(p.get("stuId"))) {
                    answer.put("code", "1");
                    answer.put("msg", "消息不存在");
                    return answer;
                }
                message.put("fmReadType", "1");
                break;
            default:
                answer.put("code", "404");
                answer.put("msg", "未知的接口 " + path);
                return answer;
        }
        answer.put("code", "0");
        return answer;
    }

    private JSONObject zhixun(String service, Map<String, String> p, Map<String, byte[]> files) {
        JSONObject user, record;
        switch (service) {
            case "login":
                user = find("users", "usernum", p.get("usernum"));
                if (user == null) {
                    return fail("用户不存在");
                }
                return user.getString("psw").equals(p.get("psw")) ? ok(withoutPsw(user)) : fail("密码错误");
            case "findUser":
                user = find("users", "usernum", p.get("usernum"));
                return user == null ? fail("用户不存在") : ok(withoutPsw(user));
            case "sendMSM":
                String code = String.valueOf(100000 + random.nextInt(900000));
                smsCodes.put(p.get("mobile"), code);
                return ok(null);
            case "regist":
                if (!smsCodeMatches(p.get("mobile"), p.get("code"))) {
                    return fail("验证码不正确");
                }
                if (find("users", "mobile", p.get("mobile")) != null) {
                    return fail("该手机号已注册");
                }
                user = new JSONObject();
                user.put("id", String.valueOf(store.getJSONArray("users").size() + 1));
                user.put("usernum", p.get("mobile"));
                user.put("mobile", p.get("mobile"));
                user.put("psw", p.get("psw"));
                user.put("nickname", p.get("nickname"));
                user.put("real_name", "");
                user.put("kidtype", p.get("kidtype"));
                user.put("school_id", p.get("school_id"));
                user.put("token", UUID.randomUUID().toString());
                store.getJSONArray("users").add(user);
                return ok(withoutPsw(user));
            case "rePsw":
                user = find("users", "mobile", p.get("mobile"));
                if (user == null) {
                    return fail("该手机号未注册");
                }
                //有验证码时核对发到这个手机号的验证码, 否则核对原密码
                String smsCode = p.getOrDefault("code", "");
                if (smsCode.isEmpty() ? !user.getString("psw").equals(p.get("psw")) : !smsCodeMatches(p.get("mobile"), smsCode)) {
                    return fail(smsCode.isEmpty() ? "原密码错误" : "验证码不正确");
                }
                user.put("psw", p.get("newpsw"));
                return ok(null);
            case "findStuName":
                record = find("students", "stu_phonenum", p.get("stu_phonenum"));
                return record == null ? fail("未查询到学生信息") : ok(record);
            case "findTeaName":
                record = find("teachers", "teacher_phonenum", p.get("teacher_phonenum"));
                return record == null ? fail("未查询到教师信息") : ok(record);
            case "updateRen":
                //学生表或教师表中有这个手机号即认证为学生 (0) 或教师 (1)
                user = find("users", "mobile", p.get("mobile"));
                String kidtype = find("students", "stu_phonenum", p.get("mobile")) != null ? "0"
                        : find("teachers", "teacher_phonenum", p.get("mobile")) != null ? "1" : null;
                if (user == null || kidtype == null) {
                    return fail("未查询到您的学籍信息，无法认证");
                }
                user.put("kidtype", kidtype);
                JSONObject ren = ok(null);
                ren.put("msg", kidtype);
                return ren;
            case "setInfo":
                user = find("users", "usernum", p.get("usernum"));
                if (user == null) {
                    return fail("用户不存在");
                }
                for (Map.Entry<String, String> field : p.entrySet()) {
                    if (!field.getValue().isEmpty() && !field.getKey().equals("service") && !field.getKey().equals("usernum")) {
                        user.put(field.getKey(), field.getValue());
                    }
                }
                return ok(withoutPsw(user));
            case "updateImage":
                user = find("users", "mobile", p.get("mobile"));
                if (user == null || !files.containsKey("file")) {
                    return fail("上传失败");
                }
                String upload = "/upload/" + user.getString("usernum") + "-" + uploads.size() + ".png";
                uploads.put(upload, files.get("file"));
                user.put("headimg", "http://127.0.0.1:" + server.getAddress().getPort() + upload);
                JSONObject image = ok(null);
                image.put("url", user.getString("headimg"));
                return image;
            case "updatePhone":
                user = find("users", "mobile", p.get("oldmobile"));
                //原密码或原手机号的验证码, 及新手机号的验证码
                if (user == null || !user.getString("psw").equals(p.get("psw")) && !smsCodeMatches(p.get("oldmobile"), p.get("oldcode"))) {
                    return fail("原手机号或密码不正确");
                }
                if (!smsCodeMatches(p.get("newmobile"), p.get("code"))) {
                    return fail("验证码不正确");
                }
                if (find("users", "mobile", p.get("newmobile")) != null) {
                    return fail("该手机号已注册");
                }
                user.put("mobile", p.get("newmobile"));
                return ok(null);
            case "getzszx":
                return ok(rows("majors", "school_id", p.get("schoolid")));
            case "getSczs":
                record = find("faq", "school_id", p.get("school_id"));
                return record == null ? fail("暂无咨询信息") : ok(record);
            case "getTeachermaneger":
                JSONArray teachers = new JSONArray();
                for (Object teacher : rows("teachers", "school_id", p.get("school_id"))) {
                    if (((JSONObject) teacher).getString("teacher_type").equals(p.get("teacher_type"))) {
                        teachers.add(teacher);
                    }
                }
                return ok(teachers);
            case "SelectLuQu":
                for (Object student : rows("students", "stu_school", p.get("id"))) {
                    record = (JSONObject) student;
                    if (record.getString("stu_zkzh").equals(p.get("zkzh")) && record.getString("stu_name").equals(p.get("xm"))) {
                        return ok(record);
                    }
                }
                return fail("未查询到");
            case "getmap":
                return ok(rows("maps", "school_id", p.get("schoolid")));
            case "getSchoolNews":
                return ok(rows("news", "school_id", p.get("schoolid")));
            case "getSchoolAct":
                return ok(rows("activities", "school_id", p.get("schoolid")));
            case "countAct":
                record = find("activities", "id", p.get("actid"));
                if (record == null) {
                    return fail("活动不存在");
                }
                record.put("views", record.getIntValue("views") + 1);
                return ok(null);
            default:
                JSONObject answer = chat(service, p);
                answer = answer != null ? answer : management(service, p);
                return answer != null ? answer : fail("未知的服务 " + service);
        }
    }

    /** Friends and groups; null for another service. */
    private JSONObject chat(String service, Map<String, String> p) {
        String me = p.get("usernum");
        JSONArray users = new JSONArray();
        JSONObject group;
        switch (service) {
            case "getmyFriends":
                for (Object friend : rows("friends", "usernum", me)) {
                    users.add(brief(find("users", "usernum", ((JSONObject) friend).getString("friendusernum"))));
                }
                return ok(users);
            case "getTeachs":
                for (Object user : rows("users", "school_id", p.get("school_id"))) {
                    if (((JSONObject) user).getString("kidtype").equals("1")) {
                        users.add(brief((JSONObject) user));
                    }
                }
                return ok(users);
            case "findFriends":
                for (Object user : store.getJSONArray("users")) {
                    JSONObject u = (JSONObject) user;
                    if (u.getString("mobile").contains(p.get("findkey")) || u.getString("nickname").contains(p.get("findkey"))) {
                        users.add(brief(u));
                    }
                }
                return ok(users);
            case "findMemberBymobile":
                List<String> mobiles = Arrays.asList(p.get("mobile").split(","));
                for (Object user : store.getJSONArray("users")) {
                    JSONObject u = (JSONObject) user;
                    if (mobiles.contains(u.getString("mobile")) && !u.getString("usernum").equals(me)) {
                        users.add(brief(u));
                    }
                }
                return ok(users);
            case "addFriend":
                String friend = p.get("friendusernum");
                if (find("users", "usernum", friend) == null || friend.equals(me) || friendOf(me, friend) != null) {
                    return fail("添加失败");
                }
                store.getJSONArray("friends").add(pair("usernum", me, "friendusernum", friend));
                store.getJSONArray("friends").add(pair("usernum", friend, "friendusernum", me));
                return ok(null);
            case "delMyFriend":
                if (friendOf(me, p.get("friendusernum")) == null) {
                    return fail("删除失败");
                }
                store.getJSONArray("friends").remove(friendOf(me, p.get("friendusernum")));
                store.getJSONArray("friends").remove(friendOf(p.get("friendusernum"), me));
                return ok(null);
            case "creatGroup":
                group = new JSONObject();
                int next = 1000;
                for (Object g : store.getJSONArray("groups")) {
                    next = Math.max(next, ((JSONObject) g).getIntValue("group_id") + 1);
                }
                group.put("group_id", String.valueOf(next));
                group.put("group_name", p.get("groupname"));
                group.put("group_icon", "");
                group.put("usernum", me);
                store.getJSONArray("groups").add(group);
                store.getJSONArray("members").add(member(group.getString("group_id"), me, "1"));
                return ok(group);
            case "joinGroup":
                if (find("groups", "group_id", p.get("groupid")) == null || me.isEmpty()) {
                    return fail("加入失败");
                }
                int joined = 0;
                for (String usernum : me.split(",")) {
                    if (membership(p.get("groupid"), usernum) == null) {
                        store.getJSONArray("members").add(member(p.get("groupid"), usernum, "0"));
                        joined++;
                    }
                }
                return joined > 0 ? ok(null) : fail("已是群成员");
            case "groupDismiss":
                group = find("groups", "group_id", p.get("groupid"));
                if (group == null || !group.getString("usernum").equals(me)) {
                    return fail("只有群主可以解散群");
                }
                store.getJSONArray("groups").remove(group);
                store.getJSONArray("members").removeAll(rows("members", "group_id", p.get("groupid")));
                return ok(null);
            case "groupQuit":
                JSONObject membership = membership(p.get("groupid"), me);
                if (membership == null) {
                    return fail("不是群成员");
                }
                store.getJSONArray("members").remove(membership);
                return ok(null);
            case "findGroupByUser":
                JSONArray groups = new JSONArray();
                for (Object m : rows("members", "usernum", me)) {
                    group = (JSONObject) find("groups", "group_id", ((JSONObject) m).getString("group_id")).clone();
                    group.put("user_type", ((JSONObject) m).getString("user_type"));
                    groups.add(group);
                }
                return ok(groups);
            case "findGroupByKey":
                JSONArray found = new JSONArray();
                for (Object g : store.getJSONArray("groups")) {
                    if (((JSONObject) g).getString("group_id").equals(p.get("keyword")) || ((JSONObject) g).getString("group_name").contains(p.get("keyword"))) {
                        found.add(g);
                    }
                }
                return ok(found);
            case "getUsersformGroup":
                JSONArray members = new JSONArray();
                for (Object m : rows("members", "group_id", p.get("groupid"))) {
                    JSONObject row = (JSONObject) ((JSONObject) m).clone();
                    row.put("info", brief(find("users", "usernum", row.getString("usernum"))));
                    members.add(row);
                }
                return ok(members);
            default:
                return null;
        }
    }

    /** Requests (going out, coming in, leave, traffic passes) and notices; null for another service. */
    private JSONObject management(String service, Map<String, String> p) {
        String me = p.get("usernum");
        JSONObject record;
        JSONArray list = new JSONArray();
        switch (service) {
            case "applyGo":
            case "applyGood":
                record = new JSONObject();
                record.put("id", String.valueOf(store.getJSONArray("requests").size() + 1));
                record.put("msg_id", record.get("id"));
                for (String key : new String[]{"usernum", "name", "sta", "leavetime", "endtime", "leavereason", "leavetype"}) {
                    record.put(key, p.getOrDefault(key, ""));
                }
                record.put("adminusernum", p.get("admin"));
                //老师开的通行证不需审批
                record.put("whether", service.equals("applyGood") ? "1" : "0");
                record.put("sidan", "0");
                record.put("signid", String.valueOf(100000 + random.nextInt(900000)));
                record.put("starttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                record.put("read", 0);
                store.getJSONArray("requests").add(record);
                return ok(null);
            case "getMyApproval":
            case "getMySubmit":
                for (Object r : store.getJSONArray("requests")) {
                    JSONObject request = (JSONObject) r;
                    List<String> admins = Arrays.asList(request.getString("adminusernum").split(","));
                    boolean mine = service.equals("getMySubmit") ? request.getString("usernum").equals(me) : admins.contains(me);
                    if (mine && matches(request, "whether", p.get("wh")) && matches(request, "sta", p.get("sta"))) {
                        JSONObject item = (JSONObject) request.clone();
                        JSONObject submitter = brief(find("users", "usernum", request.getString("usernum")));
                        if (service.equals("getMySubmit")) {
                            JSONArray approvers = new JSONArray();
                            for (String admin : admins) {
                                approvers.add(brief(find("users", "usernum", admin)));
                            }
                            item.put("send_user", submitter);
                            item.put("user", approvers);
                        } else {
                            item.put("user", submitter);
                        }
                        list.add(item);
                    }
                }
                return ok(list);
            case "setLeave":
                record = find("requests", "id", p.get("id"));
                if (record == null) {
                    return fail("申请不存在");
                }
                record.put("whether", p.get("wh"));
                record.put("read", 0);
                JSONObject done = ok(null);
                done.put("msg", p.get("wh").equals("1") ? "已同意" : "已拒绝");
                return done;
            case "setmsgread":
                record = find("requests", "msg_id", p.get("msgid"));
                if (record != null && record.getString("usernum").equals(me)) {
                    record.put("read", 1);
                } else if (find("notices", "msg_id", p.get("msgid")) != null) {
                    find("notices", "msg_id", p.get("msgid")).getJSONArray("readers").add(me);
                } else {
                    return fail("消息不存在");
                }
                JSONObject read = ok(null);
                read.put("msg", "已读");
                return read;
            case "getMsg":
                record = find("requests", "id", p.get("msgid"));
                record = record != null ? record : find("notices", "msg_id", p.get("msgid"));
                return record == null ? fail("消息不存在") : ok(record);
            case "pushmessage":
                record = new JSONObject();
                record.put("msg_id", "N" + (store.getJSONArray("notices").size() + 1));
                record.put("usernum", p.get("admin"));
                record.put("uses", p.get("usernum"));
                record.put("title", p.get("title"));
                record.put("author", p.get("author"));
                record.put("content", p.get("content"));
                record.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                record.put("readers", new JSONArray());
                store.getJSONArray("notices").add(record);
                return ok(null);
            case "getNotification":
                for (Object n : store.getJSONArray("notices")) {
                    JSONObject notice = (JSONObject) n;
                    if (Arrays.asList(notice.getString("uses").split(",")).contains(me)) {
                        JSONObject item = (JSONObject) notice.clone();
                        item.put("read", notice.getJSONArray("readers").contains(me) ? "1" : "0");
                        list.add(item);
                    }
                }
                int start = Integer.parseInt(p.get("start")), end = Math.min(list.size(), Integer.parseInt(p.get("end")));
                return ok(start < end ? new JSONArray(list.subList(start, end)) : new JSONArray());
            case "setApplyNotification":
                if (find("notices", "msg_id", p.get("msg_id")) == null) {
                    return fail("通知不存在");
                }
                record = new JSONObject();
                record.put("msg_id", p.get("msg_id"));
                record.put("usernum", me);
                record.put("author", find("users", "usernum", me).getString("nickname"));
                record.put("content", p.get("content"));
                record.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                store.getJSONArray("replies").add(record);
                return ok(null);
            case "getApplyNotification":
                if (find("notices", "msg_id", p.get("msg_id")) == null) {
                    return fail("通知不存在");
                }
                return ok(rows("replies", "msg_id", p.get("msg_id")));
            default:
                return null;
        }
    }

    /** A filter value of -1 matches every row. */
    private static boolean matches(JSONObject row, String key, String value) {
        return value.equals("-1") || row.getString(key).equals(value);
    }

    private JSONObject friendOf(String usernum, String friend) {
        for (Object row : rows("friends", "usernum", usernum)) {
            if (((JSONObject) row).getString("friendusernum").equals(friend)) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    private JSONObject membership(String groupId, String usernum) {
        for (Object row : rows("members", "group_id", groupId)) {
            if (((JSONObject) row).getString("usernum").equals(usernum)) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    private static JSONObject member(String groupId, String usernum, String type) {
        JSONObject member = pair("group_id", groupId, "usernum", usernum);
        member.put("user_type", type);
        return member;
    }

    private static JSONObject pair(String k1, String v1, String k2, String v2) {
        JSONObject row = new JSONObject();
        row.put(k1, v1);
        row.put(k2, v2);
        return row;
    }

    /** What other users see of a user. */
    private static JSONObject brief(JSONObject user) {
        JSONObject brief = new JSONObject();
        for (String key : new String[]{"usernum", "nickname", "headimg", "mobile"}) {
            brief.put(key, user.get(key));
        }
        return brief;
    }

    /** The first row of the table whose key has the value (tests read the store through it). */
    public synchronized JSONObject find(String table, String key, String value) {
        JSONArray found = rows(table, key, value);
        return found.isEmpty() ? null : found.getJSONObject(0);
    }

    /** The rows of the table whose key has the value. */
    public synchronized JSONArray rows(String table, String key, String value) {
        JSONArray found = new JSONArray();
        for (Object row : store.getJSONArray(table)) {
            if (String.valueOf(((JSONObject) row).get(key)).equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    private static JSONObject withoutPsw(JSONObject user) {
        JSONObject info = (JSONObject) user.clone();
        info.remove("psw");
        return info;
    }

    private static JSONObject ok(Object info) {
        JSONObject data = new JSONObject();
        data.put("code", 200);
        data.put("msg", "成功");
        data.put("info", info);
        return data;
    }

    private static JSONObject fail(String msg) {
        JSONObject data = new JSONObject();
        data.put("code", 400);
        data.put("msg", msg);
        return data;
    }
}
