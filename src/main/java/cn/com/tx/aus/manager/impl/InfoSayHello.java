/*
 * Assembles a greeting from fixed phrases and adds each detail only when it is set: the nick
 * passed through StringUtil.deHtml, the age from birth, the height, and the province and city
 * names. A fixed closing phrase ends it.
 */
package cn.com.tx.aus.manager.impl;

import cn.com.tx.aus.activity.AusApplication;
import cn.com.tx.aus.dao.LocationDao;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.util.DateUtil;
import cn.com.tx.aus.util.NumericUtil;
import cn.com.tx.aus.util.StringUtil;

/**
 * Builds the greeting sent in a user's name from that user's nick, age, height and location.
 */
public class InfoSayHello {

	public static String greetSb(UserDo sender) {
		StringBuilder sb = new StringBuilder("你好");
		if (StringUtil.isNotBlank(sender.getNick())) {
			sb.append("，我是").append(StringUtil.deHtml(sender.getNick()));
		}
		if (NumericUtil.isNotNullOr0(sender.getBirth())) {
			sb.append("，").append(DateUtil.birth2Age(sender.getBirth())).append("岁");
		}
		if (NumericUtil.isNotNullOr0(sender.getHeight())) {
			sb.append("，").append(sender.getHeight()).append("cm");
		}
		if (NumericUtil.isNotNullOr0(sender.getProvince())) {
			// Created only when a province is set. The location table is static, so only the first
			// instance loads it and later ones reuse it.
			LocationDao dao = new LocationDao(AusApplication.getInstance());
			sb.append("，来自").append(dao.getLocation(sender.getProvince()).getName());
			if (NumericUtil.isNotNullOr0(sender.getCity())) {
				// The city name is appended right after the province with no separator, and only
				// inside the province branch.
				sb.append(dao.getLocation(sender.getCity()).getName());
			}
		}
		// A sender with only height 175 set gives 你好，175cm，很想认识你，可以交个朋友吗？
		return sb.append("，很想认识你，可以交个朋友吗？").toString();
	}
}
