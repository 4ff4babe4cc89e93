/*
 * Orders friend info entries by their sort letters with String.compareTo, which is case-sensitive,
 * so uppercase sorts before lowercase.
 */
package gallevia.njxch.com.gallevia.utils;

import java.util.Comparator;

import gallevia.njxch.com.gallevia.bean.MyFrientBean;

public class LettersSorting2 implements Comparator<MyFrientBean.DataEntity.InfoEntity> {
    @Override
    public int compare(MyFrientBean.DataEntity.InfoEntity lettersModel, MyFrientBean.DataEntity.InfoEntity t1) {
        return lettersModel.getSortLetters().compareTo(t1.getSortLetters());
    }
}
