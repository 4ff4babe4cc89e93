package gallevia.njxch.com.gallevia.bean;

/**
 * 通讯录加好友 (ChatAddFriendContacts 的字段类型, 未使用)
 */
public class AddFriendMobileBean {
}
