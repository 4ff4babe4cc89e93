/*
 * Wraps each operation of one backend API as a static method that builds an xUtils RequestParams
 * aimed at BASE_Url. Each method tags the request with a "service" parameter naming the operation,
 * adds its arguments under fixed keys, and hands it to x.http() with GET or POST. Nothing is
 * returned: the server's reply reaches the caller only through the supplied
 * CommonCallback<String>, asynchronously, as a raw string the caller must parse. Each call builds
 * its own RequestParams, so no request state is shared between calls and they can be issued in any
 * order. The only shared values are the two URL constants.
 */
package gallevia.njxch.com.gallevia.chat;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import gallevia.njxch.com.gallevia.http.RequestBuilder;

/**
 * The class holds no instance state, and x.http() needs xUtils to have been set up through
 * x.Ext.init before any method here runs. The Cancelable that get and post return is not kept, so
 * a request started here cannot be cancelled through this class.
 */
public class HttpUtils {

	/**
	 * Single endpoint for every request: operations are told apart only by the "service"
	 * parameter, not by path. It is built once when the class initialises, so a SERVER value S
	 * yields S + "/api/Public/api/".
	 */
	private static final String BASE_Url = RequestBuilder.SERVER + "/api/Public/api/";
	/**
	 * Absolute root that does not depend on RequestBuilder.SERVER, so changing the server leaves
	 * it as is; no request method in this class uses it.
	 */
	public static final String BASE_IMGUrl = "https://www.service-host.example/web/";

	/**
	 * Sends the phone number under "teacher_phonenum" with GET and passes the reply to callback
	 * unparsed.
	 */
	public static void findTeaName(String teacher_phonenum, Callback.CommonCallback<String> callback) {

		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.findTeaName");
		mpaParams.addBodyParameter("teacher_phonenum", teacher_phonenum);
		x.http().get(mpaParams, callback);
	}
	/**
	 * Same shape as findTeaName but keyed "stu_phonenum"; the two keys are not interchangeable, so
	 * the kind of lookup is chosen by which method is called.
	 */
	public static void findStuName(String stu_phonenum, Callback.CommonCallback<String> callback) {

		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.findStuName");
		mpaParams.addBodyParameter("stu_phonenum", stu_phonenum);
		x.http().get(mpaParams, callback);
	}
	/**
	 * The only input is usernum, the key many methods below use for the calling user.
	 */
	public static void getmyFriends(String usernum, Callback.CommonCallback<String> callback) {

		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.getmyFriends");
		mpaParams.addBodyParameter("usernum", usernum);
		x.http().get(mpaParams, callback);
	}
	/**
	 * Arguments come password first, then usernum; both are Strings, so a swapped call compiles
	 * and sends each value under the other's key. This one uses POST, unlike most lookups here.
	 */
	public static void login(String psw,String usernum, Callback.CommonCallback<String> callback) {

		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.login");
		mpaParams.addBodyParameter("psw", psw);
		mpaParams.addBodyParameter("usernum", usernum);
		x.http().post(mpaParams, callback);
	}

	/**
	 * Sends the id under "msgid", while setApplyNotification and getApplyNotification use
	 * "msg_id", so the key must match the service being called.
	 */
	public static void getMsg(String msgid, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.getMsg");
		mpaParams.addBodyParameter("msgid", msgid);
		x.http().get(mpaParams, callback);
	}
	/**
	 * Uses the underscore key "school_id", as getSczs and getTeachermaneger do; most other
	 * school-scoped calls send "schoolid" instead.
	 */
	public static void getTeachs(String school_id, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.getTeachs");
		mpaParams.addBodyParameter("school_id", school_id);
		x.http().get(mpaParams, callback);
	}

	/**
	 * start and end are forwarded as given strings with no range check, so a window such as "0"
	 * and "20" is the caller's to compute. The extra "ismy" field is what separates this request
	 * from getNotification.
	 */
	public static void getMyNotification(String usernum,String ismy,String start,String end, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.getMyNotification");
		mpaParams.addBodyParameter("usernum", usernum);
		mpaParams.addBodyParameter("ismy", ismy);
		mpaParams.addBodyParameter("start", start);
		mpaParams.addBodyParameter("end", end);
		x.http().get(mpaParams, callback);
	}
	/**
	 * The Java parameter keyword is sent under the key "findkey", whereas findGroupByKey sends its
	 * keyword under "keyword".
	 */
	public static void findFriends(String keyword, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.findFriends");
		mpaParams.addBodyParameter("findkey",keyword);
		x.http().get(mpaParams, callback);
	}
	/**
	 * POST carrying both the caller's usernum and the mobile number to look up.
	 */
	public static void findMemberBymobile(String usernum, String mobile, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.findMemberBymobile");
		mpaParams.addBodyParameter("usernum",usernum);
		mpaParams.addBodyParameter("mobile",mobile);
		x.http().post(mpaParams, callback);
	}


	/**
	 * Nothing comes back locally, so anything the server reports about the new group, such as its
	 * id, must be read from the callback's string.
	 */
	public static void creatGroup(String usernum, String groupname, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.creatGroup");
		mpaParams.addBodyParameter("usernum",usernum);
		mpaParams.addBodyParameter("groupname",groupname);
		x.http().get(mpaParams, callback);
	}

	/**
	 * groupDismiss and groupQuit take identical arguments and differ only in the service name, so
	 * calling the wrong one still sends a well-formed request.
	 */
	public static void groupDismiss(String usernum, String groupid, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.groupDismiss");
		mpaParams.addBodyParameter("usernum",usernum);
		mpaParams.addBodyParameter("groupid",groupid);
		x.http().get(mpaParams, callback);
	}
	public static void groupQuit(String usernum, String groupid, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.groupQuit");
		mpaParams.addBodyParameter("usernum",usernum);
		mpaParams.addBodyParameter("groupid",groupid);
		x.http().get(mpaParams, callback);
	}
	public static void findGroupByUser(String usernum, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.findGroupByUser");
		mpaParams.addBodyParameter("usernum",usernum);
		x.http().get(mpaParams, callback);
	}
	/**
	 * Same usernum plus groupid pair as groupQuit and groupDismiss, sent to "zhixun.joinGroup".
	 */
	public static void joinGroup(String usernum,String groupid , Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.joinGroup");
		mpaParams.addBodyParameter("usernum",usernum);
		mpaParams.addBodyParameter("groupid",groupid);
		x.http().get(mpaParams, callback);
	}
	/**
	 * usernum is the caller and friendusernum the other party; delMyFriend sends the same two keys
	 * to a different service.
	 */
	public static void addFriend(String usernum,String friendusernum , Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.addFriend");
		mpaParams.addBodyParameter("usernum",usernum);
		mpaParams.addBodyParameter("friendusernum",friendusernum);
		x.http().get(mpaParams, callback);
	}
	public static void findUser(String usernum, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.findUser");
		mpaParams.addBodyParameter("usernum",usernum);
		x.http().get(mpaParams, callback);
	}
	public static void delMyFriend(String usernum,String friendusernum , Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.delMyFriend");
		mpaParams.addBodyParameter("usernum",usernum);
		mpaParams.addBodyParameter("friendusernum",friendusernum);
		x.http().get(mpaParams, callback);
	}
	/**
	 * All six fields go by POST under keys equal to their parameter names. Positional order
	 * matters because every argument is a String.
	 */
	public static void regist(String psw,String mobile,String nickname,String kidtype,String school_id,String code, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.regist");
		mpaParams.addBodyParameter("psw",psw);
		mpaParams.addBodyParameter("mobile",mobile);
		mpaParams.addBodyParameter("nickname",nickname);
		mpaParams.addBodyParameter("kidtype",kidtype);
		mpaParams.addBodyParameter("school_id",school_id);
		mpaParams.addBodyParameter("code",code);
		x.http().post(mpaParams, callback);
	}
	/**
	 * Sends the search text under "keyword", not "findkey" as findFriends does.
	 */
	public static void  findGroupByKey(String keyword, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.findGroupByKey");
		mpaParams.addBodyParameter("keyword",keyword);
		x.http().get(mpaParams, callback);
	}
	/**
	 * user_type is passed through as an opaque string; the member is addressed by usernum together
	 * with groupid.
	 */
	public static void SetUserTypeIngroup(String usernum,String groupid,String user_type, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.SetUserTypeIngroup");
		mpaParams.addBodyParameter("usernum",usernum);
		mpaParams.addBodyParameter("groupid",groupid);
		mpaParams.addBodyParameter("user_type",user_type);
		x.http().get(mpaParams, callback);
	}

	/**
	 * setMultipart(true) makes the body multipart form data, so the File goes as a file part
	 * beside the text fields, which is why this request is a POST. It is the only method here that
	 * sends a File.
	 */
	public static void updateImage(String mobile,File file,  Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.setMultipart(true);
		mpaParams.addBodyParameter("service", "zhixun.updateImage");
		mpaParams.addBodyParameter("file", file);
		mpaParams.addBodyParameter("mobile", mobile);
		x.http().post(mpaParams, callback);
	}

	public static void getAct(String schoolid,  Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.getAct");
		mpaParams.addBodyParameter("schoolid",schoolid);
		x.http().get(mpaParams, callback);
	}
	/**
	 * Sends the id under "actzpid", whereas countAct sends its id under "actid".
	 */
	public static void tpact(String actzpid,String usernum, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.tpact");
		mpaParams.addBodyParameter("actzpid",actzpid);
		mpaParams.addBodyParameter("usernum",usernum);
		x.http().get(mpaParams, callback);
	}

	/**
	 * All five values are added as text parameters and sent with GET; admin and author are passed
	 * through unchanged.
	 */
	public static void pushmessage(String usernum,String admin,String title,String author,String content, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.pushmessage");
		mpaParams.addBodyParameter("usernum",usernum);
		mpaParams.addBodyParameter("admin",admin);
		mpaParams.addBodyParameter("title",title);
		mpaParams.addBodyParameter("author",author);
		mpaParams.addBodyParameter("content",content);
		x.http().get(mpaParams, callback);
	}

	/**
	 * Same start/end window as getMyNotification, without the "ismy" field.
	 */
	public static void getNotification(String usernum,String start,String end, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service","zhixun.getNotification");
		mpaParams.addBodyParameter("usernum",usernum);
		mpaParams.addBodyParameter("start",start);
		mpaParams.addBodyParameter("end",end);

		x.http().get(mpaParams, callback);
	}

	/**
	 * The message and the user are both required: "msgid" plus usernum.
	 */
	public static void setmsgread(String msgid,String usernum,  Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.setmsgread");
		mpaParams.addBodyParameter("msgid", msgid);
		mpaParams.addBodyParameter("usernum",usernum);
		x.http().get(mpaParams, callback);
	}
	/**
	 * id and wh are passed through as strings, while getMyApproval and getMySubmit take wh as an
	 * int and convert it to text.
	 */
	public static void  setLeave(String id,String wh,  Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.setLeave");
		mpaParams.addBodyParameter("id",id);
		mpaParams.addBodyParameter("wh",wh);
		x.http().get(mpaParams, callback);
	}

	/**
	 * Attaches content for the given user to the message keyed "msg_id".
	 */
	public static void setApplyNotification(String usernum,String msg_id,String content,  Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.setApplyNotification");
		mpaParams.addBodyParameter("usernum",usernum);
		mpaParams.addBodyParameter("msg_id",msg_id);
		mpaParams.addBodyParameter("content",content);
		x.http().get(mpaParams, callback);
	}

	/**
	 * Reads back by "msg_id" alone.
	 */
	public static void getApplyNotification(String msg_id,  Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.getApplyNotification");
		mpaParams.addBodyParameter("msg_id",msg_id);
		x.http().get(mpaParams, callback);
	}

	/**
	 * This overload adds endtime and leavetype to the fields of the six-argument form and uses the
	 * same service name. Java picks an overload by argument count, so a call with eight Strings
	 * and a callback lands here.
	 */
	public static void applyGo(String admin, String name, String usernum, String leavetime, String leavereason,String endtime,String leavetype,String sta,  Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.applyGo");
		mpaParams.addBodyParameter("admin",admin);
		mpaParams.addBodyParameter("name",name);
		mpaParams.addBodyParameter("usernum",usernum);
		mpaParams.addBodyParameter("leavetime", leavetime);
		mpaParams.addBodyParameter("leavereason", leavereason);
		mpaParams.addBodyParameter("endtime",endtime);
		mpaParams.addBodyParameter("leavetype",leavetype);
		mpaParams.addBodyParameter("sta",sta);
		x.http().get(mpaParams, callback);
	}
	/**
	 * Leaves out endtime and leavetype entirely rather than sending them as empty values.
	 */
	public static void applyGo(String admin, String name, String usernum, String leavetime, String leavereason,String sta,  Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.applyGo");
		mpaParams.addBodyParameter("admin",admin);
		mpaParams.addBodyParameter("name",name);
		mpaParams.addBodyParameter("usernum",usernum);
		mpaParams.addBodyParameter("leavetime", leavetime);
		mpaParams.addBodyParameter("leavereason", leavereason);
		mpaParams.addBodyParameter("sta",sta);
		x.http().get(mpaParams, callback);
	}
	/**
	 * wh and sta are ints turned into text with String.valueOf, so wh = 2 and sta = 0 travel as
	 * "2" and "0"; negative values are sent as they are, for example "-1", with no check.
	 */
	public static void getMyApproval(String usernum, int wh,int sta,Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.getMyApproval");
		mpaParams.addBodyParameter("usernum",usernum);
		mpaParams.addBodyParameter("wh",String.valueOf(wh));
		mpaParams.addBodyParameter("sta",String.valueOf(sta));
		x.http().get(mpaParams, callback);
	}

	/**
	 * Takes the same parameters as getMyApproval; only the service name differs.
	 */
	public static void getMySubmit(String usernum, int wh,int sta, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.getMySubmit");
		mpaParams.addBodyParameter("usernum",usernum);
		mpaParams.addBodyParameter("wh",String.valueOf(wh));
		mpaParams.addBodyParameter("sta",String.valueOf(sta));
		x.http().get(mpaParams, callback);
	}
	/**
	 * Sends nothing but the service name, so the reply depends on no caller input.
	 */
	public static void  getSchoolS(Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.getSchoolS");
		x.http().get(mpaParams, callback);
	}
	/**
	 * Thirteen fields, each added under a key equal to its parameter name and sent with GET. All
	 * are Strings, so callers must keep this exact positional order: a shifted argument compiles
	 * and silently lands under the neighbouring key.
	 */
	public static void setInfo(String address,
							   String nickname,
							   String real_name,
							   String card,
							   String weixin,
							   String sex,
							   String age,
							   String boolage,
							   String point,
							   String sign,
							   String usernum,
							   String renzheng,
							   String miaoshu, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.setInfo");
		mpaParams.addBodyParameter("address",address);
		mpaParams.addBodyParameter("nickname",nickname);
		mpaParams.addBodyParameter("real_name",real_name);
		mpaParams.addBodyParameter("card",card);
		mpaParams.addBodyParameter("weixin",weixin);
		mpaParams.addBodyParameter("sex",sex);
		mpaParams.addBodyParameter("age",age);
		mpaParams.addBodyParameter("boolage",boolage);
		mpaParams.addBodyParameter("point",point);
		mpaParams.addBodyParameter("sign",sign);
		mpaParams.addBodyParameter("usernum",usernum);
		mpaParams.addBodyParameter("renzheng",renzheng);
		mpaParams.addBodyParameter("miaoshu",miaoshu);
		x.http().get(mpaParams, callback);
	}
	/**
	 * POST carrying mobile, the current psw, newpsw and code together in one request.
	 */
	public static void  rePsw(String mobile,String psw,String newpsw,String code, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.rePsw");
		mpaParams.addBodyParameter("mobile",mobile);
		mpaParams.addBodyParameter("psw",psw);
		mpaParams.addBodyParameter("newpsw",newpsw);
		mpaParams.addBodyParameter("code",code);
		x.http().post(mpaParams, callback);
	}

	public static void getSchoolNews(String schoolid, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service","zhixun.getSchoolNews");
		mpaParams.addBodyParameter("schoolid",schoolid);
		x.http().get(mpaParams, callback);
	}
	/**
	 * Sends only the mobile number.
	 */
	public static void sendMSM(String mobile, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service","zhixun.sendMSM");
		mpaParams.addBodyParameter("mobile",mobile);
		x.http().get(mpaParams, callback);
	}

	public static void getzszx(String schoolid, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service","zhixun.getzszx");
		mpaParams.addBodyParameter("schoolid",schoolid);
		x.http().get(mpaParams, callback);
	}
	/**
	 * Sends the group id under "groupid", the same key the group-membership methods use.
	 */
	public static void getUsersformGroup(String groupid, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service","zhixun.getUsersformGroup");
		mpaParams.addBodyParameter("groupid",groupid);
		x.http().get(mpaParams, callback);
	}

	/**
	 * POST with two mobile numbers and two code fields, oldcode and code, plus psw. The positional
	 * order is oldmobile, newmobile, psw, oldcode, code, and swapping any of them still compiles.
	 */
	public static void updatePhone(String oldmobile,String newmobile,String psw,String oldcode,String code, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service","zhixun.updatePhone");
		mpaParams.addBodyParameter("oldmobile",oldmobile);
		mpaParams.addBodyParameter("newmobile",newmobile);
		mpaParams.addBodyParameter("psw",psw);
		mpaParams.addBodyParameter("oldcode",oldcode);
		mpaParams.addBodyParameter("code",code);
		x.http().post(mpaParams, callback);
	}

	public static void getAdvBySchoolID(String schoolid, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.getAdvBySchoolID");
		mpaParams.addBodyParameter("schoolid",schoolid);
		x.http().get(mpaParams, callback);
	}
	/**
	 * The first argument, card, is sent under the key "zkzh", not "card"; xm and id keep their own
	 * names.
	 */
	public static void SelectLuQu(String card,String xm,String id, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.SelectLuQu");
		mpaParams.addBodyParameter("zkzh",card);
		mpaParams.addBodyParameter("xm",xm);
		mpaParams.addBodyParameter("id",id);
		x.http().get(mpaParams, callback);
	}
	/**
	 * teacher_type is passed through together with the underscore form "school_id".
	 */
	public static void getTeachermaneger(String school_id,String teacher_type, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.getTeachermaneger");
		mpaParams.addBodyParameter("school_id",school_id);
		mpaParams.addBodyParameter("teacher_type",teacher_type);
		x.http().get(mpaParams, callback);
	}
	/**
	 * Carries the six-argument applyGo fields plus leavetype but goes to "zhixun.applyGood", a
	 * separate service rather than another applyGo overload.
	 */
	public static void applyGood(String admin,String name,String usernum,String leavetime,String leavereason,String leavetype,String sta, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.applyGood");
		mpaParams.addBodyParameter("admin",admin);
		mpaParams.addBodyParameter("name",name);
		mpaParams.addBodyParameter("usernum",usernum);
		mpaParams.addBodyParameter("leavetime",leavetime);
		mpaParams.addBodyParameter("leavereason",leavereason);
		mpaParams.addBodyParameter("leavetype",leavetype);
		mpaParams.addBodyParameter("sta",sta);
		x.http().get(mpaParams, callback);
	}
	public static void getSchoolAct(String schoolid, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.getSchoolAct");
		mpaParams.addBodyParameter("schoolid",schoolid);
		x.http().get(mpaParams, callback);
	}

	/**
	 * Pairs the activity key "actid" with the caller's usernum.
	 */
	public static void countAct(String actid,String usernum,  Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.countAct");
		mpaParams.addBodyParameter("actid",actid);
		mpaParams.addBodyParameter("usernum",usernum);
		x.http().get(mpaParams, callback);
	}
	public static void updateRen(String mobile, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.updateRen");
		mpaParams.addBodyParameter("mobile",mobile);
		x.http().get(mpaParams, callback);
	}
	/**
	 * Like getSchoolS and findSyadv, it sends only the service name.
	 */
	public static void findPic( Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.findPic");
		x.http().get(mpaParams, callback);
	}
	public static void getYadv(String schoolid, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.getYadv");
		mpaParams.addBodyParameter("schoolid",schoolid);
		x.http().get(mpaParams, callback);
	}
	public static void getSczs(String school_id, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.getSczs");
		mpaParams.addBodyParameter("school_id",school_id);
		x.http().get(mpaParams, callback);
	}
	public static void findSyadv( Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.findSyadv");
		x.http().get(mpaParams, callback);
	}
	public static void getDbadv(String schoolid, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.getDbadv");
		mpaParams.addBodyParameter("schoolid",schoolid);
		x.http().get(mpaParams, callback);
	}
	/**
	 * The method is getMap but the service string is lowercase "zhixun.getmap"; it is sent exactly
	 * as written, so renaming the method leaves the request unchanged.
	 */
	public static void getMap(String schoolid, Callback.CommonCallback<String> callback){
		RequestParams mpaParams = new RequestParams(BASE_Url);
		mpaParams.addBodyParameter("service", "zhixun.getmap");
		mpaParams.addBodyParameter("schoolid",schoolid);
		x.http().get(mpaParams, callback);
	}
}
