/*
 * Reads the name and phone number of every phone row in the device contacts through the
 * ContentResolver and returns them as `ContactsBean` objects.
 */
package gallevia.njxch.com.gallevia.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import gallevia.njxch.com.gallevia.bean.ContactsBean;

/**
 * 读取手机通讯录
 */
public class GetContactsUtils {
    private final Context context;

    public GetContactsUtils(Context context) {
        this.context = context;
    }

    public List<ContactsBean> getSystemContactInfos() {
        List<ContactsBean> contacts = new ArrayList<ContactsBean>();
        // Only the display name and number are projected, in that order, which is why the loop
        // reads columns 0 and 1. With no selection every phone row is returned, so a contact with
        // two numbers appears twice.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // When the query returns no cursor, the result is an empty list, not null.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ContactsBean contact = new ContactsBean();
                contact.setName(cursor.getString(0));
                //去掉号码中的空格和横线
                contact.setPhoneNumber(cursor.getString(1).replaceAll("[ -]", ""));
                contacts.add(contact);
            }
            cursor.close();
        }
        return contacts;
    }
}
