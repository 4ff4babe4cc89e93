/*
 * Holds one school record as fourteen String fields, all reached through matching getter and
 * setter pairs with no validation or derived values. Every field, id included, is a String. Any
 * numeric use of id needs a parse such as Integer.parseInt, which throws NumberFormatException on
 * null, empty or non-numeric text such as "12a".
 */
package gallevia.njxch.com.gallevia.firstpage.bean;

public class SchoolBean {
    private String id;
    private String school_name;
    private String dis;
    /**
     * cantact is spelled this way in the field and in getCantact and setCantact. Under JavaBeans
     * naming the property is cantact, so renaming any one of the three splits the pair.
     */
    private String cantact;
    private String address;
    private String tel;
    private String school_jj;
    private String school_sz;
    private String school_ry;
    private String school_zzjg;
    private String school_zy;
    /**
     * The three school_bd fields are independent Strings, and nothing keeps them in step. A caller
     * may set one and leave the others null.
     */
    private String school_bd_title;
    private String school_bd_time;
    private String school_bd_pic;

    public String getSchool_bd_title() {
        return school_bd_title;
    }

    public void setSchool_bd_title(String school_bd_title) {
        this.school_bd_title = school_bd_title;
    }

    public String getSchool_bd_time() {
        return school_bd_time;
    }

    public void setSchool_bd_time(String school_bd_time) {
        this.school_bd_time = school_bd_time;
    }

    public String getSchool_bd_pic() {
        return school_bd_pic;
    }

    public void setSchool_bd_pic(String school_bd_pic) {
        this.school_bd_pic = school_bd_pic;
    }

    public String getSchool_jj() {
        return school_jj;
    }

    public void setSchool_jj(String school_jj) {
        this.school_jj = school_jj;
    }

    public String getSchool_sz() {
        return school_sz;
    }

    public void setSchool_sz(String school_sz) {
        this.school_sz = school_sz;
    }

    public String getSchool_ry() {
        return school_ry;
    }

    public void setSchool_ry(String school_ry) {
        this.school_ry = school_ry;
    }

    public String getSchool_zzjg() {
        return school_zzjg;
    }

    public void setSchool_zzjg(String school_zzjg) {
        this.school_zzjg = school_zzjg;
    }

    public String getSchool_zy() {
        return school_zy;
    }

    public void setSchool_zy(String school_zy) {
        this.school_zy = school_zy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public String getCantact() {
        return cantact;
    }

    public void setCantact(String cantact) {
        this.cantact = cantact;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
