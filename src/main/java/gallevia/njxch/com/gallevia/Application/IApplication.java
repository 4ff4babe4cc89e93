/*
 * Acts as the app's process-wide object. On startup it loads saved configuration and starts the
 * push and xUtils libraries, and in the main and push processes it sets up RongIM with this class
 * as user and group info provider. The logged-in student is kept in a static field. Setting that
 * field registers a push alias and tags, and a kicked-offline event clears it along with saved
 * credentials, then shows a dialog whose button routes back to MainActivity through the shared
 * handler. User and group lookups return at once and fill shared state or the RongIM group cache
 * later from two xUtils callbacks.
 */
package gallevia.njxch.com.gallevia.Application;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.ipc.RongExceptionHandler;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xutils.x;

import gallevia.njxch.com.gallevia.MainActivity;
import gallevia.njxch.com.gallevia.MainTab01;
import gallevia.njxch.com.gallevia.bean.GroupBean;
import gallevia.njxch.com.gallevia.bean.NewTStudentInfo;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.chat.PushProvider;
import gallevia.njxch.com.gallevia.chat.RongEventListenter;
import gallevia.njxch.com.gallevia.login.LoginActivity;
import gallevia.njxch.com.gallevia.utils.Configuration;
import gallevia.njxch.com.gallevia.utils.ZProgressHUD;

public class IApplication extends Application implements RongIM.UserInfoProvider {
    /**
     * Last user looked up for RongIM. getUserInfo writes it for the current student and callback
     * writes it on a successful fetch, and getUserInfo returns it only when its id matches the
     * requested one.
     */
    private UserInfo userInfo = null;//储存好友信息
    public static  Boolean isSelectedNum = false;
    public static  Boolean isSelectedNum2 = false;
    public static  Boolean isSelectedNum3 = false;
    public   static Boolean isGroupSession = false;
    public static Boolean isApprovalPeople = false;
    public static int isAgree = -1;
    private static String TAG="com.njxch.okbang";
    /**
     * Set in onCreate and returned by getInstance, so it is null before the application object is
     * created.
     */
    public static IApplication mInstance = null;
    public ZProgressHUD progressHUD;
    public MainTab01 mainTab01;
    public MainActivity mainActivity;
    public static String conversationTargetId,groupTargetId;
    private static List<String> muserList;
    /**
     * Created in onCreate. Every message it receives, whatever its what value, calls back to open
     * MainActivity. The kicked-offline dialog is also posted through it to run on the main thread.
     */
    private Handler handler;
    private Intent intent2;

    public ZProgressHUD getProgressHUD() {
        return progressHUD;
    }

    public void setProgressHUD(ZProgressHUD progressHUD) {
        this.progressHUD = progressHUD;
    }

    /**
     * 获取学生信息
     *
     * @return
     */
    static public NewTStudentInfo newTStudentInfo;

    /**
     * Returns the static student even when it is null, after starting LoginActivity, so callers
     * still must check for null.
     */
    public NewTStudentInfo getTStudentInfo() {
        if (newTStudentInfo == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            // 必须要加这个标识，因为不是从Activity中启动的，所以必须加这个flag，不然就会报错
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        }
        return newTStudentInfo;
    }

    /**
     * Each call replaces the static list with a new empty one and returns it, so earlier contents
     * are not kept.
     */
    public static List<String> getmList(){
        muserList = new ArrayList<String>();
        return muserList;
    }

    /**
     * 设置学生信息
     *
     * @param tStudentInfo
     */
    public void setTStudentInfo(NewTStudentInfo tStudentInfo) {
        //绑定Alias
        newTStudentInfo = tStudentInfo;
        // The field is assigned before this check, so passing null clears the student without
        // touching push settings.
        if (tStudentInfo==null){
            return;
        }
        //新增Alias
        Set<String> set = new HashSet<String>();
        set.clear();
        set.add(tStudentInfo.getInfo().getNickname());//昵称
        set.add(tStudentInfo.getInfo().getSchool_id());//学校id
        // The user number becomes the push alias and the nickname and school id become the tags,
        // so a push can target one user or a whole school. getInfo must not return null here.
        JPushInterface.setAliasAndTags(this, tStudentInfo.getInfo().getUsernum(), set);
    }

    public NewTStudentInfo gettStudentInfo2() {
        return newTStudentInfo;
    }

    /**
     * Writes the same static field as setTStudentInfo, but without updating the push alias or
     * tags.
     */
    public void setNewTStudentInfo(NewTStudentInfo newTStudentInfo) {
        IApplication.newTStudentInfo = newTStudentInfo;
    }

    /**
     * 获取学校id
     *
     * @return
     */
    private String schoolId;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Configuration conf = Configuration.getInstance(this);
        conf.readMe();
        // The saved school id is copied only once, at startup; later changes go through
        // setSchoolId alone.
        setSchoolId(conf.schoolId);
        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        //xutils
        x.Ext.init(this);
        x.Ext.setDebug(true);
        mInstance = this;
        handler = new Handler() {
            public void handleMessage(Message msg) {
                back(getApplicationContext());
            }
        };
        /**
         * OnCreate 会被多个进程重入，这段保护代码，确保只有您需要使用 RongIMClient 的进程和 Push 进程执行了 init。
         * io.rong.push 为融云 push 进程名称，不可修改。
         */
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext())) ||
                "io.rong.push".equals(getCurProcessName(getApplicationContext()))) {
            // onCreate runs once per process. RongIM is set up only in the process named after the
            // package or in the push process, and the rest of the chat setup runs only in the main
            // process.
            RongIM.init(this);//初始化融云sdk
            /**获取用户信息，注意，该方法也会在收到消息和显示用户信息的时候调用，如果解析生成 UserInfo 没有 Portrait 的 Uri，会根据 userId在 Server 获取用户信息并显示。*/
            RongIM.setUserInfoProvider(this, true);
            // Group lookups return null at first. The real group arrives through callback2, which
            // pushes it into the RongIM group cache.
            RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
                @Override
                public Group getGroupInfo(String s) {
                    return findUserById(s);
                }
            }, true);
            /**
             * 只有包名为您应用的 package name 的主进程中，才需要执行以下的操作，因为如果 OnCeate 被多个进程重入，或者
             * 您的某些初始化的动作在其他进程不需要被执行。
             */
            if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
                // 使用融云的异常处理器
                Thread.setDefaultUncaughtExceptionHandler(new RongExceptionHandler(this));
                // Failures here are only printed, so startup goes on without the connection
                // listener or the custom private-chat extensions.
                try {
                    RongEventListenter.init();
                    RongIM.getInstance().getRongIMClient();
                    RongIMClientWrapper.setConnectionStatusListener(new MyConnectionStatusListener());
                    /**
                     * 重新设置私聊的扩展 provider
                     */
                    InputProvider.ExtendProvider[] provider =
                            { new CameraInputProvider(RongContext.getInstance()),//相机
                                    new ImageInputProvider(RongContext.getInstance()),//图片
                                    new PushProvider(RongContext.getInstance())};//面试邀请
                    // Private chats get camera, image and PushProvider entries in that order,
                    // replacing RongIM's extensions for that conversation type.
                    RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.PRIVATE,provider);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.getSharedPreferences("user_content", Context.MODE_PRIVATE);
        }
        // Runs in every process, because it sits outside the process check above.
        BDAutoUpdateSDK.silenceUpdateAction(this);
    }

    /**
     * Handles the reply to HttpUtils.findUser. A body like
     * {"ret":200,"data":{"code":200,"info":{...}}} yields a UserInfo built from usernum, nickname
     * and headimg, which is stored in userInfo. Any other ret or code, an empty body, an error or
     * a cancel leaves it unchanged.
     */
    org.xutils.common.Callback.CommonCallback<String> callback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {

        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {

        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onSuccess(String result) {
            try {
                if (result != null && !result.equals("")) {
                    JSONObject data = JSON.parseObject(result);
                    if (data.getIntValue("ret") == 200) {
                        JSONObject jsonObject = data.getJSONObject("data");
                        if (jsonObject.getIntValue("code") == 200) {
                           String infoStr = jsonObject.getString("info");
                            NewTStudentInfo.InfoBean infoBean = JSON.parseObject(infoStr,NewTStudentInfo.InfoBean.class);
                            // Uri.parse needs a non-null headimg; a null throws, the catch below
                            // prints it, and userInfo keeps its old value.
                            userInfo = new UserInfo(infoBean.getUsernum(), infoBean.getNickname(), Uri.parse(infoBean.getHeadimg()));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Handles the reply to HttpUtils.findGroupByKey. Only the first entry of the info array is
     * used and handed to refreshGroupInfoCache, so the chat UI shows the group after the fact. An
     * empty array makes get(0) throw, which the catch below only prints.
     */
    org.xutils.common.Callback.CommonCallback<String> callback2= new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {

        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {

        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onSuccess(String result) {
            try {
                if (result != null && !result.equals("")) {
                    JSONObject data = JSON.parseObject(result);
                    if (data.getIntValue("ret") == 200) {
                        JSONObject jsonObject = data.getJSONObject("data");
                        if (jsonObject.getIntValue("code") == 200) {

                            String infoStr = data.getJSONObject("data").getString("info");
                            List<GroupBean> list = JSONObject.parseArray(infoStr,GroupBean.class);
                            GroupBean groupBean = list.get(0);
                            Group group = new Group(groupBean.getGroup_id(),groupBean.getGroup_name(),Uri.parse(groupBean.getGroup_icon()));
                                RongIM.getInstance().refreshGroupInfoCache(group);
                            }
                            return;

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Starts the async group lookup and returns null at once; the result reaches RongIM only
     * through callback2.
     */
    private Group findUserById(String s) {
        HttpUtils.findGroupByKey(s, callback2);
        return null;

    }

    /**
     * 自定义的 ConnectionStatusListener
     */
    private class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

        @Override
        public void onChanged(ConnectionStatus connectionStatus) {

            // Only a login on another device is handled; every other status falls through to
            // default and is ignored.
            switch (connectionStatus) {

                case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                    Log.e("MSG", "用户账户在其他设备登录，本机会被踢掉线");
                    Log.e("MSG", "用户账户在其他设备登录，本机会被踢掉线 2222222222");
                    //清除sp中password的信息
                    Configuration instance = Configuration.getInstance(getApplicationContext());
                    // readMe comes first so that saveMe writes the other saved fields back
                    // unchanged and blanks only the name and password.
                    instance.readMe();
                    instance.userName = "";
                    instance.userPwd = "";
                    instance.saveMe();
                    IApplication.newTStudentInfo = null;
                    // 断开和融云IM的连接
                    RongIMClient.getInstance().logout();

                    //注销jpush标签与别名
                    Set<String> set = new HashSet<String>();
                    set.clear();
                    // An empty alias and an empty tag set clear what setTStudentInfo registered,
                    // so this device stops receiving pushes for that user.
                    JPushInterface.setAliasAndTags(getApplicationContext(), "", set);
                    //在主线程显示对话框
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog alertDialog = new AlertDialog.Builder(getApplicationContext())
                                    .setTitle("异地登录").setMessage("本账号已在其他手机上登录").setPositiveButton("退出", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The message code is never read; any message on
                                            // handler calls back, which opens MainActivity.
                                            handler.sendEmptyMessage(2);
                                        }
                                    }).setCancelable(false).create();
                            // The dialog is built on the application context rather than an
                            // activity, so it needs a system alert window type before it can be
                            // shown.
                            alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            alertDialog.show();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Implements the update-check callback with empty bodies, so both results are ignored.
     */
    private class MyUICheckUpdateCallback implements UICheckUpdateCallback {

        @Override
        public void onCheckComplete() {

        }

        @Override
        public void onNoUpdateFound() {

        }
    }
    /**
     * 回到主界面
     */
    public void back(Context context){
        // FLAG_ACTIVITY_NEW_TASK is needed here because the handler passes the application
        // context, not an activity.
        intent2 = new Intent();
        intent2.setClass(context, MainActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent2);
    }
    /**
     * 自定义未读消息数的监听器
     * 想要监听需要在 connect 成功之后注册
     * RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new MyReceiveUnreadCountChangedListener(),
     * Conversation.ConversationType.PRIVATE, Conversation.ConversationType.DISCUSSION);
     */
    private class MyReceiveUnreadCountChangedListener implements RongIM.OnReceiveUnreadCountChangedListener {

        @Override
        public void onMessageIncreased(int count) {
            // Only logs the new unread count.
            Log.e("MSG", "ssssssssssss" + count);
        }
    }

    /**
     * Sets only the push alias, leaving tags untouched, and the result callback ignores the
     * response code.
     */
    public void setAlias(String alias) {
        JPushInterface.setAlias(getApplicationContext(),alias,new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
            }
        });
    }



    /**
     * 描述：连接服务器，在整个应用程序全局，只需要调用一次，需在 {init(Context)} 之后调用。
     * <p/>
     * @param token 从服务端获取的用户身份令牌（Token）。
     */
    public void connect(String token) {
        // Connects only in the main process; calls from any other process do nothing.
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                /**
                 * Token 错误。可以从下面两点检查 1.  Token 是否过期，如果过期您需要向 App Server 重新请求一个新的 Token
                 *                  2.  token 对应的 appKey 和工程里设置的 appKey 是否一致
                 */
                @Override
                public void onTokenIncorrect() {
                    //跳Token失败
                    Log.d("LoginActivity", "--onTokenIncorrect");
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.d("LoginActivity", "--onSuccess" + userid);
                    if (RongIM.getInstance() != null) {
                        // The listener is registered twice: first with no conversation types, then
                        // for private, discussion, group, system and public service conversations.
                        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new MyReceiveUnreadCountChangedListener());
                        Conversation.ConversationType[] conversationTypes={Conversation.ConversationType.PRIVATE,Conversation.ConversationType.DISCUSSION,Conversation.ConversationType.GROUP,Conversation.ConversationType.SYSTEM,Conversation.ConversationType.PUBLIC_SERVICE};
                        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new MyReceiveUnreadCountChangedListener(), conversationTypes);
                    }
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码，可到官网 查看错误码对应的注释
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                    Log.d("LoginActivity", "--onError" + errorCode);
                }
            });
        }
    }

    /**
     * 传入个人 ID，肯定获取个人信息.
     * 获得自己的id以及昵称
     *
     * @param userId 被获取用户信息的用户 ID。由开发者自己定义和维护。
     * @return 返回用户信息。
     */
    @Override
    public UserInfo getUserInfo(String userId) {
        /*要应用能从您的服务将用户信息获取过来，您需要实现 RongIM.UserInfoProvider，
                实现 getUserInfo 方法。在方法里面，请根据 userId 值对用户信息进行查询，并设置给到参数 UserInfo
           */
        if (userId == null) {
            return null;
        }
        // For the logged-in student the answer is built locally. Any other id starts an HTTP
        // lookup whose result lands in userInfo later, so a repeat call for that id can then
        // return it.
        if (newTStudentInfo != null && userId.equals(newTStudentInfo.getInfo().getUsernum())) {
            userInfo = new UserInfo(newTStudentInfo.getInfo().getUsernum(), newTStudentInfo.getInfo().getNickname(),
                    Uri.parse(newTStudentInfo.getInfo().getHeadimg()));
        }else {
            HttpUtils.findUser(userId, callback);
        }
        //只返回所查用户的信息, 其他用户的信息等查询返回后再取
        return userInfo != null && userId.equals(userInfo.getUserId()) ? userInfo : null;
    }

    /**
     * 获取当前进程的 名字
     *
     * @param context
     * @return 进程名
     */

    public static String getCurProcessName(Context context) {
        // 获取当前进程的 PID
        int pid = Process.myPid();
        // 获取系统的 ActivityManager 服务
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 遍历 正在运行的进程 列表, AndroidManifest.xml中的application 是否包含 android:process 属性。有的进程名为 packageName,如聊天室；有的进程名为 packageName +":push"。
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            // Matches by pid. If the current pid is not in the list, the method returns null, and
            // the packageName.equals checks in onCreate and connect then come out false.
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static IApplication getInstance() {
        return mInstance;
    }
}
