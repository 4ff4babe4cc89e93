/*
 * Specializes AddFriendAdapter for members found in the phone book. The description shows the
 * phone-book name for the user's mobile, and the button is only a read-only friend marker.
 */
package gallevia.njxch.com.gallevia.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import java.util.List;

import gallevia.njxch.com.gallevia.bean.ContactsBean;
import gallevia.njxch.com.gallevia.bean.User;

/**
 * 通讯录中是会员的联系人, 显示通讯录里的名字, 已是好友的标为"已添加"
 */
public class AddFriendMobileAdapter extends AddFriendAdapter {
    private List<ContactsBean> contactList;

    public AddFriendMobileAdapter(Context mContext, List<User> usersList) {
        super(mContext, usersList);
    }

    public void setContactList(List<ContactsBean> contactList) {
        // Must be set before any rows are drawn, because describe loops over this list. Setting it
        // does not redraw rows that are already shown.
        this.contactList = contactList;
    }

    @Override
    protected String describe(User user) {
        for (ContactsBean contact : contactList) {
            if (contact.getPhoneNumber().equals(user.getMobile())) {
                return contact.getName();
            }
        }
        return user.getMobile();
    }

    @Override
    protected void bindButton(Button addBtn, User user, boolean friend) {
        // No click listener is set here, and non-friends get no button at all.
        addBtn.setText("已添加");
        addBtn.setVisibility(friend ? View.VISIBLE : View.GONE);
    }
}
