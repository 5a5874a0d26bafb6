/*
 * A serializable data holder for one user. Every profile attribute is a boxed type, so a value the
 * server leaves out stays null. Only uid, skey, face, faceLocal, vip and phone have setters, and
 * these are the fields other code in the app writes.
 */
package cn.com.tx.aus.dao.domain;

import java.io.Serializable;

/**
 * A user as the server sends it (JsonUtil fills the fields); numeric profile fields are codes of the dao.enums.
 */
public class UserDo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer uid;
	private String skey;
	private String nick;
	private Integer sex;
	private String face;
	/**
	 * Holds a local image path, kept apart from face so the server-side face can be replaced after
	 * an upload. AmUserInfoRunnable copies only face back into F.user.
	 */
	private String faceLocal;
	/**
	 * InfoSayHello turns this into an age through DateUtil.birth2Age and skips it when it is null
	 * or 0.
	 */
	private Long birth;
	private Long lastLogin;
	/**
	 * Province and city are ids looked up through LocationDao.getLocation, where an unknown id
	 * yields an empty name rather than null.
	 */
	private Integer province;
	private Integer city;
	private String summary;
	/**
	 * VipInfoHandler overwrites this with the integer returned by the vip info call.
	 */
	private Integer vip;
	/**
	 * The exchange phone dialog writes this before AskPhoneRunnable reads it for the request.
	 */
	private String phone;
	private String qq;
	private String wechat;
	private Integer height;
	private Integer weight;
	/**
	 * These are codes for the dao.enums getters, which map code n to the n-th constant. 0,
	 * negative and too-large codes give null, so EduEnum.getEdu(3) is BACHELOR and getEdu(0) is
	 * null.
	 */
	private Integer edu;
	private Integer income;
	private Integer job;
	private Integer blood;
	private Integer beauty;
	private Integer house;
	private Integer marry;
	private Integer wantBaby;
	private Integer rmtLove;
	private Integer msex;
	private Integer withFamily;
	private Integer like;
	/**
	 * InterestWrap and PersonalWrap decode values like these as bit masks, listing each label
	 * whose bit is set. A mask of 5 (bits 0 and 2) reads 上网、旅游.
	 */
	private Integer interest;
	private Integer personal;
	private Integer bright;
	/**
	 * These are boxed Booleans, so they are null when absent, and unboxing them without a null
	 * check throws.
	 */
	private Boolean vId;
	private Boolean vPhone;

	public Integer getUid() { return uid; }
	public void setUid(Integer uid) { this.uid = uid; }
	public String getSkey() { return skey; }
	public void setSkey(String skey) { this.skey = skey; }
	public String getNick() { return nick; }
	public Integer getSex() { return sex; }
	public String getFace() { return face; }
	public void setFace(String face) { this.face = face; }
	public String getFaceLocal() { return faceLocal; }
	public void setFaceLocal(String faceLocal) { this.faceLocal = faceLocal; }
	public Long getBirth() { return birth; }
	public Long getLastLogin() { return lastLogin; }
	public Integer getProvince() { return province; }
	public Integer getCity() { return city; }
	public String getSummary() { return summary; }
	public Integer getVip() { return vip; }
	public void setVip(Integer vip) { this.vip = vip; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getQq() { return qq; }
	public String getWechat() { return wechat; }
	public Integer getHeight() { return height; }
	public Integer getWeight() { return weight; }
	public Integer getEdu() { return edu; }
	public Integer getIncome() { return income; }
	public Integer getJob() { return job; }
	public Integer getBlood() { return blood; }
	public Integer getBeauty() { return beauty; }
	public Integer getHouse() { return house; }
	public Integer getMarry() { return marry; }
	public Integer getWantBaby() { return wantBaby; }
	public Integer getRmtLove() { return rmtLove; }
	public Integer getMsex() { return msex; }
	public Integer getWithFamily() { return withFamily; }
	public Integer getLike() { return like; }
	public Integer getInterest() { return interest; }
	public Integer getPersonal() { return personal; }
	public Integer getBright() { return bright; }
	public Boolean getVId() { return vId; }
	public Boolean getVPhone() { return vPhone; }
}
