/*
 * Orders contacts by their letter string with String.compareTo, so sorting gives alphabetical,
 * case-sensitive order.
 */
package gallevia.njxch.com.gallevia.utils;

import java.util.Comparator;

import gallevia.njxch.com.gallevia.bean.ContactBean;

public class LettersSorting implements Comparator<ContactBean> {
    @Override
    public int compare(ContactBean lettersModel, ContactBean t1) {
        return lettersModel.getLetter().compareTo(t1.getLetter());
    }
}
