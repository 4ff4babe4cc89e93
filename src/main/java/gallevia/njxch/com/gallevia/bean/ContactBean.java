/*
 * Holds one contact record as six independent String values, each read and written through its own
 * getter and setter with no validation, conversion or shared state, so every field stays null
 * until its setter runs and later setters simply replace earlier values.
 */
package gallevia.njxch.com.gallevia.bean;

public class ContactBean {
    /**
     * Set on its own; nothing here derives it from teacher_name, so callers must fill it in
     * themselves.
     */
    private String letter;

    private String teacher_name;
    private String teacher_phonenum;
    private String school_id;
    private String teacher_js;
    private String teacher_type;


    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_phonenum() {
        return teacher_phonenum;
    }

    public void setTeacher_phonenum(String teacher_phonenum) {
        this.teacher_phonenum = teacher_phonenum;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getTeacher_js() {
        return teacher_js;
    }

    public void setTeacher_js(String teacher_js) {
        this.teacher_js = teacher_js;
    }

    public String getTeacher_type() {
        return teacher_type;
    }

    public void setTeacher_type(String teacher_type) {
        this.teacher_type = teacher_type;
    }
}
