/*
 * Carries one student record as a mix of int and String fields, read and written only through
 * plain getters and setters that store values unchanged. Nothing ties the fields together or
 * checks them, so each value is set independently by callers and is never cross-checked here. The
 * class is Serializable but declares no serialVersionUID, so Java computes one from the class
 * structure; serialized copies can only be read back by a class with an identical structure.
 */
package gallevia.njxch.com.gallevia.bean;

import java.io.Serializable;

public class TStudentInfo implements Serializable {
    /**
     * Primitive int defaults to 0, so an instance whose id was never set cannot be told apart from
     * one whose id is 0 by reading this getter.
     */
    private int fstuId;
    private String fstuName;
    private String fstuSex;
    /**
     * Held as a String, so any leading zeros in the value survive, which an int field would drop.
     */
    private String fstuNumber;
    private String fstuPhone;
    /**
     * Stored and returned as given; as a non-transient field it is written out with the rest of
     * the object whenever the instance is serialized.
     */
    private String fstuPassword;
    /**
     * Same int default as fstuId: both this and fsId read 0 until set, never null.
     */
    private int fcrId;
    private int fsId;
    private String fstuIdCard;
    private String fsAdmissionnum;
    private String fstuAddress;
    /**
     * A String, not a number: any text is accepted and no arithmetic or range check happens here.
     */
    private String fstuScore;
    private String fstuMtype;
    private String fstuMname1;
    /**
     * Spelled fstMname2 rather than following fstuMname1; its getter and setter use the same
     * spelling, so bean-property tools see it under the name fstMname2.
     */
    private String fstMname2;
    private String fstuPhone1;
    private String fstuPhone2;
    private String fstuGraduateSchool;
    private String fstuHeadurl;
    /**
     * Both this and fstuJoinDate are free text with no date parsing, so their format depends
     * entirely on whoever sets them.
     */
    private String fstuBirthday;
    private String fsName;
    private String fstuNickname;
    private String ftName;
    private String ftPhone;
    private String fcrAddress;
    private String fstuJoinDate;
    private String fstuQueding;
    private String fstuInType;
    private String fstuNotic;
    private String fcrName;

    public int getFstuId() {
        return fstuId;
    }

    /**
     * Accepts any int, including 0 or negative values; no uniqueness or range is enforced here.
     */
    public void setFstuId(int fstuId) {
        this.fstuId = fstuId;
    }

    public String getFstuName() {
        return fstuName;
    }

    public void setFstuName(String fstuName) {
        this.fstuName = fstuName;
    }

    public String getFstuSex() {
        return fstuSex;
    }

    public void setFstuSex(String fstuSex) {
        this.fstuSex = fstuSex;
    }

    public String getFstuNumber() {
        return fstuNumber;
    }

    public void setFstuNumber(String fstuNumber) {
        this.fstuNumber = fstuNumber;
    }

    public String getFstuPhone() {
        return fstuPhone;
    }

    public void setFstuPhone(String fstuPhone) {
        this.fstuPhone = fstuPhone;
    }

    public String getFstuPassword() {
        return fstuPassword;
    }

    public void setFstuPassword(String fstuPassword) {
        this.fstuPassword = fstuPassword;
    }

    public int getFcrId() {
        return fcrId;
    }

    public void setFcrId(int fcrId) {
        this.fcrId = fcrId;
    }

    public int getFsId() {
        return fsId;
    }

    public void setFsId(int fsId) {
        this.fsId = fsId;
    }

    public String getFstuIdCard() {
        return fstuIdCard;
    }

    public void setFstuIdCard(String fstuIdCard) {
        this.fstuIdCard = fstuIdCard;
    }

    public String getFsAdmissionnum() {
        return fsAdmissionnum;
    }

    public void setFsAdmissionnum(String fsAdmissionnum) {
        this.fsAdmissionnum = fsAdmissionnum;
    }

    public String getFstuAddress() {
        return fstuAddress;
    }

    public void setFstuAddress(String fstuAddress) {
        this.fstuAddress = fstuAddress;
    }

    public String getFstuScore() {
        return fstuScore;
    }

    public void setFstuScore(String fstuScore) {
        this.fstuScore = fstuScore;
    }

    public String getFstuMtype() {
        return fstuMtype;
    }

    public void setFstuMtype(String fstuMtype) {
        this.fstuMtype = fstuMtype;
    }

    public String getFstuMname1() {
        return fstuMname1;
    }

    public void setFstuMname1(String fstuMname1) {
        this.fstuMname1 = fstuMname1;
    }

    public String getFstMname2() {
        return fstMname2;
    }

    public void setFstMname2(String fstMname2) {
        this.fstMname2 = fstMname2;
    }

    public String getFstuPhone1() {
        return fstuPhone1;
    }

    public void setFstuPhone1(String fstuPhone1) {
        this.fstuPhone1 = fstuPhone1;
    }

    public String getFstuPhone2() {
        return fstuPhone2;
    }

    public void setFstuPhone2(String fstuPhone2) {
        this.fstuPhone2 = fstuPhone2;
    }

    public String getFstuGraduateSchool() {
        return fstuGraduateSchool;
    }

    public void setFstuGraduateSchool(String fstuGraduateSchool) {
        this.fstuGraduateSchool = fstuGraduateSchool;
    }

    public String getFstuHeadurl() {
        return fstuHeadurl;
    }

    public void setFstuHeadurl(String fstuHeadurl) {
        this.fstuHeadurl = fstuHeadurl;
    }

    public String getFstuBirthday() {
        return fstuBirthday;
    }

    public void setFstuBirthday(String fstuBirthday) {
        this.fstuBirthday = fstuBirthday;
    }

    public String getFsName() {
        return fsName;
    }

    public void setFsName(String fsName) {
        this.fsName = fsName;
    }

    public String getFstuInType() {
        return fstuInType;
    }

    public void setFstuInType(String fstuInType) {
        this.fstuInType = fstuInType;
    }

    public String getFstuNotic() {
        return fstuNotic;
    }

    public void setFstuNotic(String fstuNotic) {
        this.fstuNotic = fstuNotic;
    }

    public String getFcrName() {
        return fcrName;
    }

    public void setFcrName(String fcrName) {
        this.fcrName = fcrName;
    }

    public String getFtName() {
        return ftName;
    }

    public void setFtName(String ftName) {
        this.ftName = ftName;
    }

    public String getFtPhone() {
        return ftPhone;
    }

    public void setFtPhone(String ftPhone) {
        this.ftPhone = ftPhone;
    }

    public String getFcrAddress() {
        return fcrAddress;
    }

    public void setFcrAddress(String fcrAddress) {
        this.fcrAddress = fcrAddress;
    }

    public String getFstuJoinDate() {
        return fstuJoinDate;
    }

    public void setFstuJoinDate(String fstuJoinDate) {
        this.fstuJoinDate = fstuJoinDate;
    }

    public String getFstuNickname() {
        return fstuNickname;
    }

    public void setFstuNickname(String fstuNickname) {
        this.fstuNickname = fstuNickname;
    }

    public String getFstuQueding() {
        return fstuQueding;
    }

    /**
     * Like every other setter, it just replaces the reference; passing null clears the value.
     */
    public void setFstuQueding(String fstuQueding) {
        this.fstuQueding = fstuQueding;
    }
}
