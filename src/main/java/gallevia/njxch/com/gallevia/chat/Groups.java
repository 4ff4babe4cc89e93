/*
 * Holds two static lists, of users and of group beans, that any class in the process can read or
 * replace.
 */
package gallevia.njxch.com.gallevia.chat;

import java.util.ArrayList;
import java.util.List;

import gallevia.njxch.com.gallevia.bean.GroupBean;
import gallevia.njxch.com.gallevia.bean.User;

/**
 * 群聊信息
 */
public class Groups {

	//群成员
	public static List<User> users = new ArrayList<User>();

	public static List<GroupBean> groupBeans = new ArrayList<GroupBean>();
	
}
