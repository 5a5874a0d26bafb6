package cn.com.tx.aus.dao.domain;
import java.io.Serializable;
/**
 * A user as the server sends it; numeric profile fields are codes of the dao.enums.
 */
public class UserDo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer uid;
	private String skey;
	private String nick;
	private Integer sex;
	private String face;
	private String faceLocal;
	private Long birth;
	private Long lastLogin;
	private Integer province;
	private Integer city;
	private String summary;
	private Integer vip;
	private String phone;
	private String qq;
	private String wechat;
	private Integer height;
	private Integer weight;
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
	private Integer interest;
	private Integer personal;
	private Integer bright;
	private Boolean vId;
	private Boolean vPhone;

	public Integer getUid() { return uid; }
	public void setUid(Integer uid) { this.uid = uid; }
	public String getSkey() { return skey; }
	public void setSkey(String skey) { this.skey = skey; }
	public String getNick() { return nick; }
	public void setNick(String nick) { this.nick = nick; }
	public Integer getSex() { return sex; }
	public void setSex(Integer sex) { this.sex = sex; }
	public String getFace() { return face; }
	public void setFace(String face) { this.face = face; }
	public String getFaceLocal() { return faceLocal; }
	public void setFaceLocal(String faceLocal) { this.faceLocal = faceLocal; }
	public Long getBirth() { return birth; }
	public void setBirth(Long birth) { this.birth = birth; }
	public Long getLastLogin() { return lastLogin; }
	public void setLastLogin(Long lastLogin) { this.lastLogin = lastLogin; }
	public Integer getProvince() { return province; }
	public void setProvince(Integer province) { this.province = province; }
	public Integer getCity() { return city; }
	public void setCity(Integer city) { this.city = city; }
	public String getSummary() { return summary; }
	public void setSummary(String summary) { this.summary = summary; }
	public Integer getVip() { return vip; }
	public void setVip(Integer vip) { this.vip = vip; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getQq() { return qq; }
	public void setQq(String qq) { this.qq = qq; }
	public String getWechat() { return wechat; }
	public void setWechat(String wechat) { this.wechat = wechat; }
	public Integer getHeight() { return height; }
	public void setHeight(Integer height) { this.height = height; }
	public Integer getWeight() { return weight; }
	public void setWeight(Integer weight) { this.weight = weight; }
	public Integer getEdu() { return edu; }
	public void setEdu(Integer edu) { this.edu = edu; }
	public Integer getIncome() { return income; }
	public void setIncome(Integer income) { this.income = income; }
	public Integer getJob() { return job; }
	public void setJob(Integer job) { this.job = job; }
	public Integer getBlood() { return blood; }
	public void setBlood(Integer blood) { this.blood = blood; }
	public Integer getBeauty() { return beauty; }
	public void setBeauty(Integer beauty) { this.beauty = beauty; }
	public Integer getHouse() { return house; }
	public void setHouse(Integer house) { this.house = house; }
	public Integer getMarry() { return marry; }
	public void setMarry(Integer marry) { this.marry = marry; }
	public Integer getWantBaby() { return wantBaby; }
	public void setWantBaby(Integer wantBaby) { this.wantBaby = wantBaby; }
	public Integer getRmtLove() { return rmtLove; }
	public void setRmtLove(Integer rmtLove) { this.rmtLove = rmtLove; }
	public Integer getMsex() { return msex; }
	public void setMsex(Integer msex) { this.msex = msex; }
	public Integer getWithFamily() { return withFamily; }
	public void setWithFamily(Integer withFamily) { this.withFamily = withFamily; }
	public Integer getLike() { return like; }
	public void setLike(Integer like) { this.like = like; }
	public Integer getInterest() { return interest; }
	public void setInterest(Integer interest) { this.interest = interest; }
	public Integer getPersonal() { return personal; }
	public void setPersonal(Integer personal) { this.personal = personal; }
	public Integer getBright() { return bright; }
	public void setBright(Integer bright) { this.bright = bright; }
	public Boolean getVId() { return vId; }
	public void setVId(Boolean vId) { this.vId = vId; }
	public Boolean getVPhone() { return vPhone; }
	public void setVPhone(Boolean vPhone) { this.vPhone = vPhone; }
}
