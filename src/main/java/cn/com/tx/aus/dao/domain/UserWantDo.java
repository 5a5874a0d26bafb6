/*
 * A serializable set of partner criteria with getters only. Every bound is a boxed Integer and may
 * be null when unset.
 */
package cn.com.tx.aus.dao.domain;

import java.io.Serializable;

/**
 * What a user looks for in a partner.
 */
public class UserWantDo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer province;
	/**
	 * Age and height come as min/max pairs, while edu and income carry only a lower bound.
	 */
	private Integer minAge;
	private Integer maxAge;
	private Integer minHeight;
	private Integer maxHeight;
	private Integer minEdu;
	private Integer minIncome;

	public Integer getProvince() { return province; }
	public Integer getMinAge() { return minAge; }
	public Integer getMaxAge() { return maxAge; }
	public Integer getMinHeight() { return minHeight; }
	public Integer getMaxHeight() { return maxHeight; }
	public Integer getMinEdu() { return minEdu; }
	public Integer getMinIncome() { return minIncome; }
}
