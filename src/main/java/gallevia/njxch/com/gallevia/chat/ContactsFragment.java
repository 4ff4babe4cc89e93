/*
 * Contacts tab fragment with three rows: friends, groups and a contact list. Each row opens its
 * screen. Before opening the friends list, it clears the global selection flags in IApplication so
 * the list opens outside any picking mode.
 */
package gallevia.njxch.com.gallevia.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.activity.ContactListActivity;

public class ContactsFragment extends Fragment implements View.OnClickListener{

    private Context context;
    private RelativeLayout friendsRl,contactsRl,teacherRl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates here. Views are looked up in onViewCreated, once getView() is non-null.
        View v = inflater.inflate(R.layout.fragment_contact, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews calls getView(), so it must run here and not in onCreateView, where the view
        // is not yet attached to the fragment.
        initViews();
    }

    private void initViews(){
        // The application context outlives the activity and is used for every launch below.
        context = getActivity().getApplicationContext();
        friendsRl = (RelativeLayout)getView().findViewById(R.id.friends_rl);
        contactsRl = (RelativeLayout)getView().findViewById(R.id.contacts_rl);
        teacherRl = (RelativeLayout)getView().findViewById(R.id.teacher_rl);
        friendsRl.setOnClickListener(this);
        contactsRl.setOnClickListener(this);
        teacherRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.friends_rl:
                // All four flags are reset. CreateChatActivity sets isSelectedNum to true before
                // opening the same screen, so leaving it set would carry that mode over.
                IApplication.isSelectedNum = false;
                IApplication.isSelectedNum2 = false;
                IApplication.isSelectedNum3 = false;
                IApplication.isApprovalPeople = false;
                Intent intent = new Intent(context,FriendsListActivity.class);
                // CLEAR_TOP reuses an existing FriendsListActivity in the task, removing any
                // activities stacked above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.contacts_rl:
                startActivity(new Intent(context, MyGroupsActivity.class));
                break;
            case R.id.teacher_rl:
                startActivity(new Intent(context, ContactListActivity.class));
                break;

        }
    }
}
