/*
 * Carries one student record as plain String fields, each with a matching getter and setter that
 * store and return the reference unchanged. Nothing here parses, validates or links fields, so
 * dates, phone numbers and ID numbers are whatever text the caller supplied, and an unset field
 * reads as null. The class takes part in Java serialization with a fixed version id, so instances
 * can be written out and read back whole. No method depends on another being called first.
 */
package gallevia.njxch.com.gallevia.bean;

import java.io.Serializable;

public class StuInfo implements Serializable {
    /**
     * Fixed at 1L so the stream id stays the same when fields are added or removed; readers of
     * older streams then leave new fields null and skip unknown ones instead of failing. Changing
     * this number makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Kept as a String, so an empty or missing id is possible; nothing here requires it to be set
     * before the object is used or serialized.
     */
    private String id;
    private String stu_name;//学生姓名
    private String stu_telone;//家长1手机号
    private String stu_mtwo;//家长1姓名
    private String stu_xuehao;//学号
    private String stu_sfzhm;//身份证号码
    private String stu_zylb;//专业类别
    private String stu_school;//学校
    private String stu_cname;//家长2姓名
    private String stu_zymc;//专业名称
    private String stu_zkzh;//准考证号
    /**
     * Stored as free text; no date format is checked or parsed here, so callers that need a real
     * date must parse it themselves.
     */
    private String stu_birth;//生日
    private String stu_adress;//地址
    private String stu_teltwo;//家长2手机号
    private String stu_phonenum;//学生联系方式
    private String stu_sex;//学生性别
    private String stu_byxx;//毕业学校
    private String stu_zkfs;//招考方式
    private String stu_teacher;//老师
    private String stu_lqzt;//录取状态
    private String stu_lqtime;//录取时间
    /**
     * This and the five fields below match stu_lqzt, stu_lqtime, stu_cname, stu_teacher,
     * stu_adress and stu_zymc by name only; each has its own storage, and setting one never
     * updates its counterpart.
     */
    private String stu_lqztu;
    private String stu_lqtimeu;
    private String stu_cnameu;
    private String stu_teacheru;
    private String stu_adressu;
    private String stu_zymcu;

    /**
     * Getter for the first of the six suffixed fields; like every other field it starts out null
     * until its setter runs.
     */
    public String getStu_lqztu() {
        return stu_lqztu;
    }

    public void setStu_lqztu(String stu_lqztu) {
        this.stu_lqztu = stu_lqztu;
    }

    public String getStu_lqtimeu() {
        return stu_lqtimeu;
    }

    public void setStu_lqtimeu(String stu_lqtimeu) {
        this.stu_lqtimeu = stu_lqtimeu;
    }

    public String getStu_cnameu() {
        return stu_cnameu;
    }

    public void setStu_cnameu(String stu_cnameu) {
        this.stu_cnameu = stu_cnameu;
    }

    public String getStu_teacheru() {
        return stu_teacheru;
    }

    public void setStu_teacheru(String stu_teacheru) {
        this.stu_teacheru = stu_teacheru;
    }

    public String getStu_adressu() {
        return stu_adressu;
    }

    public void setStu_adressu(String stu_adressu) {
        this.stu_adressu = stu_adressu;
    }

    public String getStu_zymcu() {
        return stu_zymcu;
    }

    public void setStu_zymcu(String stu_zymcu) {
        this.stu_zymcu = stu_zymcu;
    }

    /**
     * Returned exactly as stored; no masking or format check is applied to the ID number.
     */
    public String getStu_sfzhm() {
        return stu_sfzhm;
    }

    public void setStu_sfzhm(String stu_sfzhm) {
        this.stu_sfzhm = stu_sfzhm;
    }

    public String getStu_teacher() {
        return stu_teacher;
    }

    public void setStu_teacher(String stu_teacher) {
        this.stu_teacher = stu_teacher;
    }

    public String getStu_xuehao() {
        return stu_xuehao;
    }

    public void setStu_xuehao(String stu_xuehao) {
        this.stu_xuehao = stu_xuehao;
    }

    public String getStu_birth() {
        return stu_birth;
    }

    public void setStu_birth(String stu_birth) {
        this.stu_birth = stu_birth;
    }

    public String getStu_adress() {
        return stu_adress;
    }

    public void setStu_adress(String stu_adress) {
        this.stu_adress = stu_adress;
    }

    public String getStu_teltwo() {
        return stu_teltwo;
    }

    public void setStu_teltwo(String stu_teltwo) {
        this.stu_teltwo = stu_teltwo;
    }

    public String getStu_name() {
        return stu_name;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    public String getStu_byxx() {
        return stu_byxx;
    }

    public void setStu_byxx(String stu_byxx) {
        this.stu_byxx = stu_byxx;
    }

    public String getStu_lqzt() {
        return stu_lqzt;
    }

    public void setStu_lqzt(String stu_lqzt) {
        this.stu_lqzt = stu_lqzt;
    }

    public String getStu_zkzh() {
        return stu_zkzh;
    }

    public void setStu_zkzh(String stu_zkzh) {
        this.stu_zkzh = stu_zkzh;
    }

    public String getStu_zylb() {
        return stu_zylb;
    }

    public void setStu_zylb(String stu_zylb) {
        this.stu_zylb = stu_zylb;
    }

    public String getStu_zkfs() {
        return stu_zkfs;
    }

    public void setStu_zkfs(String stu_zkfs) {
        this.stu_zkfs = stu_zkfs;
    }

    public String getStu_school() {
        return stu_school;
    }

    public void setStu_school(String stu_school) {
        this.stu_school = stu_school;
    }

    public String getStu_phonenum() {
        return stu_phonenum;
    }

    public void setStu_phonenum(String stu_phonenum) {
        this.stu_phonenum = stu_phonenum;
    }

    public String getStu_sex() {
        return stu_sex;
    }

    public void setStu_sex(String stu_sex) {
        this.stu_sex = stu_sex;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStu_mtwo() {
        return stu_mtwo;
    }

    public void setStu_mtwo(String stu_mtwo) {
        this.stu_mtwo = stu_mtwo;
    }

    public String getStu_telone() {
        return stu_telone;
    }

    public void setStu_telone(String stu_telone) {
        this.stu_telone = stu_telone;
    }

    public String getStu_cname() {
        return stu_cname;
    }

    public void setStu_cname(String stu_cname) {
        this.stu_cname = stu_cname;
    }

    public String getStu_zymc() {
        return stu_zymc;
    }

    public void setStu_zymc(String stu_zymc) {
        this.stu_zymc = stu_zymc;
    }

    public String getStu_lqtime() {
        return stu_lqtime;
    }

    public void setStu_lqtime(String stu_lqtime) {
        this.stu_lqtime = stu_lqtime;
    }

    /**
     * Static helper returning the constant declared above; serialization itself reads the private
     * field directly and does not call this method.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
