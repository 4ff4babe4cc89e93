/*
 * Serializable holder for one message. It is parsed from the message endpoint replies and passed
 * between activities as an Intent extra. It keeps ids, names, title, body, date and read flag in
 * private fields with plain getters and setters, and has no logic.
 */
package gallevia.njxch.com.gallevia.msg.bean;

import java.io.Serializable;

/**
 * Serializable is what lets MsgContentActivity read it with getSerializableExtra; every field is
 * an int or a String, so nothing else needs to serialize.
 */
public class TMessageInfo implements Serializable{
	
	private int fmId;//ID主键自增
	/**
	 * Kept as a String, so comparisons need string values such as "1", not ints.
	 */
	private String fmType;//1,2,3
	/**
	 * Same kind of id as the fmcallId query parameter used by getMessage and selectWeiDu.
	 */
	private int fmcallId;//被呼ID
	private int userId;//主呼ID
	private String userName;//主呼姓名
	private String fmtitle;//标题
	private String fmconent;//内容
	private String fmDate;//发布时间
	private String fmcallName;//被呼姓名
	private String fsName;//学院名
	private String fcrName;//班级名字
	private String ftName;//老师名字
	private String fstuName;//所以者是学生，和fmcallName对应
	/**
	 * Also a String; its format is not checked anywhere in this class.
	 */
	private String fmReadType;//是否已读

	public String getFstuName() {
		return fstuName;
	}

	public void setFstuName(String fstuName) {
		this.fstuName = fstuName;
	}





	/**
	 * MsgContentActivity turns this into the fmId query value when marking the message as read.
	 */
	public int getFmId() {
		return fmId;
	}
	public void setFmId(int fmId) {
		this.fmId = fmId;
	}
	public String getFmType() {
		return fmType;
	}
	public void setFmType(String fmType) {
		this.fmType = fmType;
	}
	public int getFmcallId() {
		return fmcallId;
	}
	public void setFmcallId(int fmcallId) {
		this.fmcallId = fmcallId;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * MsgContentActivity shows this as the screen title.
	 */
	public String getFmtitle() {
		return fmtitle;
	}
	public void setFmtitle(String fmtitle) {
		this.fmtitle = fmtitle;
	}
	/**
	 * Field and accessor keep the spelling fmconent; MsgContentActivity shows this value as the
	 * message body.
	 */
	public String getFmconent() {
		return fmconent;
	}
	public void setFmconent(String fmconent) {
		this.fmconent = fmconent;
	}
	public String getFmDate() {
		return fmDate;
	}
	public void setFmDate(String fmDate) {
		this.fmDate = fmDate;
	}


	public String getFmcallName() {
		return fmcallName;
	}

	public void setFmcallName(String fmcallName) {
		this.fmcallName = fmcallName;
	}

	public String getFsName() {
		return fsName;
	}

	public void setFsName(String fsName) {
		this.fsName = fsName;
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

	public String getFmReadType() {
		return fmReadType;
	}

	public void setFmReadType(String fmReadType) {
		this.fmReadType = fmReadType;
	}
}
