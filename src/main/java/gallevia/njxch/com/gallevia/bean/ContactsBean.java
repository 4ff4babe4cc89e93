/*
 * Holds a name and phone pair. AddFriendMobileAdapter matches phoneNumber to a User's mobile with
 * String.equals, so both must be written identically.
 */
package gallevia.njxch.com.gallevia.bean;

/**
 * 手机通讯录中的联系人
 */
public class ContactsBean {
    private String name;
    private String phoneNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
