package cn.com.tx.aus.dao.domain;
import java.io.Serializable;
/**
 * What a user looks for in a partner.
 */
public class UserWantDo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer province;
	private Integer minAge;
	private Integer maxAge;
	private Integer minHeight;
	private Integer maxHeight;
	private Integer minEdu;
	private Integer minIncome;

	public Integer getProvince() { return province; }
	public void setProvince(Integer province) { this.province = province; }
	public Integer getMinAge() { return minAge; }
	public void setMinAge(Integer minAge) { this.minAge = minAge; }
	public Integer getMaxAge() { return maxAge; }
	public void setMaxAge(Integer maxAge) { this.maxAge = maxAge; }
	public Integer getMinHeight() { return minHeight; }
	public void setMinHeight(Integer minHeight) { this.minHeight = minHeight; }
	public Integer getMaxHeight() { return maxHeight; }
	public void setMaxHeight(Integer maxHeight) { this.maxHeight = maxHeight; }
	public Integer getMinEdu() { return minEdu; }
	public void setMinEdu(Integer minEdu) { this.minEdu = minEdu; }
	public Integer getMinIncome() { return minIncome; }
	public void setMinIncome(Integer minIncome) { this.minIncome = minIncome; }
}
