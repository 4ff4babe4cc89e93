/*
 * Keeps one shared set of string settings (school id, user name, pictures, titles) mirrored in the
 * private SharedPreferences file named by SETTING_INFOS. getInstance creates the single instance
 * on first use, stores the latest context and reloads every field from disk. Any unsaved field
 * changes are therefore lost on each getInstance call. saveMe commits the fields back, clearMe
 * empties them, and getShared edits a different file named "share".
 */
package gallevia.njxch.com.gallevia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * 存储系统配置信息（文件存储）
 * 
 * 
 */
public class Configuration {

	// 声明一个名为SETTING_INFOS的SharedPreferences
	public static final String SETTING_INFOS = "Configuration";
	/**
	 * Set by getInstance, which must run before any other method here because each one opens
	 * preferences through this context.
	 */
	private static Context context;
	private static Configuration instance;

	// school信息
	public String schoolId;
	public String isfirstusername;
	public String isfirstheading;
	public String userName;
	public String userPwd;
	public String pic1;
	public String pic2;
	public String pic3;
	public String pic4;
	public String pic5;
	public String title1;
	public String time1;
	public String tipic1;

	/**
	 * The caller must commit or apply the returned editor for its changes to persist.
	 */
	public SharedPreferences.Editor getShared() {

		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"share", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		return editor;
	}

	private Configuration() {
	}

	public static Configuration getInstance(Context ctx) {

		if (instance == null) {
			instance = new Configuration();
		}
		context = ctx;
		instance.readMe();
		return instance;
	}

	// 保存字段信息
	public void saveMe() {
		SharedPreferences preferences = context.getSharedPreferences(
				SETTING_INFOS, Context.MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = preferences.edit();
		preferencesEditor.putString("schoolId", this.schoolId);
		preferencesEditor.putString("userName", this.userName);
		//密码不存入配置文件 (并清除以前存入的)
		preferencesEditor.remove("userPwd");
		preferencesEditor.putString("isfirstusername", this.isfirstusername);
		preferencesEditor.putString("isfirstheading", this.isfirstheading);
		preferencesEditor.putString("pic1", this.pic1);
		preferencesEditor.putString("pic2", this.pic2);
		preferencesEditor.putString("pic3", this.pic3);
		preferencesEditor.putString("pic4", this.pic4);
		preferencesEditor.putString("pic5", this.pic5);
		preferencesEditor.putString("title1", this.title1);
		preferencesEditor.putString("time1", this.time1);
		preferencesEditor.putString("tipic1", this.tipic1);
		preferencesEditor.commit();
	}

	public void readMe() {
		SharedPreferences preferences = context.getSharedPreferences(
				SETTING_INFOS, Context.MODE_PRIVATE);

		// Keys never written, or cleared by clearMe, come back as null.
		this.schoolId = preferences.getString("schoolId", null);
		this.userName = preferences.getString("userName", null);
		this.userPwd = preferences.getString("userPwd", null);
		this.pic1 = preferences.getString("pic1", null);
		this.pic2 = preferences.getString("pic2", null);
		this.pic3 = preferences.getString("pic3", null);
		this.pic4 = preferences.getString("pic4", null);
		this.pic5 = preferences.getString("pic5", null);
		this.isfirstusername = preferences.getString("isfirstusername", null);
		this.isfirstheading = preferences.getString("isfirstheading", null);
		this.title1 = preferences.getString("title1", null);
		this.time1 = preferences.getString("time1", null);
		this.tipic1 = preferences.getString("tipic1", null);
	}

	// 删除所有配置
	public void clearMe() {
		SharedPreferences preferences = context.getSharedPreferences(
				SETTING_INFOS, Context.MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = preferences.edit();
		// Writing null is the same as removing the key; the fields in memory keep their values
		// until the next readMe.
		preferencesEditor.putString("schoolId", null);
		preferencesEditor.putString("userName", null);
		preferencesEditor.putString("userPwd", null);
		preferencesEditor.putString("pic1", null);
		preferencesEditor.putString("pic2", null);
		preferencesEditor.putString("pic3", null);
		preferencesEditor.putString("pic4", null);
		preferencesEditor.putString("pic5", null);
		preferencesEditor.putString("isfirstusername", null);
		preferencesEditor.putString("isfirstheading", null);
		preferencesEditor.putString("title1", null);
		preferencesEditor.putString("time1", null);
		preferencesEditor.putString("tipic1", null);
		preferencesEditor.commit();
	}

}
