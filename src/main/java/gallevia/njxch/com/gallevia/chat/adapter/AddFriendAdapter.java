/*
 * Draws each searched User with a nickname, picture, description line and add button, and puts a
 * letter header over the first row of each sortLetters run. The description and button come from
 * the describe and bindButton hooks, which AddFriendMobileAdapter replaces. setFriendsList
 * supplies the usernums already befriended and triggers a redraw.
 */
package gallevia.njxch.com.gallevia.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.User;
import gallevia.njxch.com.gallevia.bitmap.IBitmap;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.chat.InputMobileAddFriendActivity;

/**
 * 搜索到的用户, 已是好友的标为"已添加"
 */
public class AddFriendAdapter extends BaseAdapter {
    protected Context mContext;
    private List<User> usersList;
    /**
     * Null until setFriendsList is called, and while it is null no user counts as a friend.
     */
    private List<String> friendsList;

    public AddFriendAdapter(Context mContext, List<User> usersList) {
        this.mContext = mContext;
        this.usersList = usersList;
    }

    public void setFriendsList(List<String> friendsList) {
        this.friendsList = friendsList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return usersList.size();
    }

    @Override
    public User getItem(int position) {
        return usersList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.childs_item, parent, false);
        }
        User user = usersList.get(position);
        //每组第一行显示字母
        TextView sortTv = (TextView) view.findViewById(R.id.tv_ABC);
        String letter = user.getSortLetters();
        // A header marks a change from the previous row, so rows sharing a letter must be
        // adjacent. Letters A, A, B show headers at rows 0 and 2, and a null letter never shows
        // one.
        boolean first = letter != null && (position == 0 || !letter.equals(usersList.get(position - 1).getSortLetters()));
        sortTv.setVisibility(first ? View.VISIBLE : View.GONE);
        sortTv.setText(letter);
        ((TextView) view.findViewById(R.id.childs_item_tv)).setText(user.getNickname());
        ((TextView) view.findViewById(R.id.tv_des)).setText(describe(user));
        IBitmap.showImage(mContext, (ImageView) view.findViewById(R.id.childs_item_iv), user.getHeadimg(), R.drawable.i_moren);
        // The friend check matches usernum with List.contains.
        bindButton((Button) view.findViewById(R.id.item_add_btn), user, friendsList != null && friendsList.contains(user.getUsernum()));
        return view;
    }

    /**
     * Hook for the second text line; in this class it returns the mobile number.
     */
    protected String describe(User user) {
        return user.getMobile();
    }

    protected void bindButton(Button addBtn, final User user, boolean friend) {
        addBtn.setText(friend ? "已添加" : "添加");
        // A friend's button is disabled, so that row cannot send a second request.
        addBtn.setEnabled(!friend);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an InputMobileAddFriendActivity, whose addFriendCallback
                // receives the reply; otherwise the cast throws. The sender is the usernum in
                // IApplication.newTStudentInfo.
                HttpUtils.addFriend(IApplication.newTStudentInfo.getInfo().getUsernum(), user.getUsernum(),
                        ((InputMobileAddFriendActivity) mContext).addFriendCallback);
            }
        });
    }
}
