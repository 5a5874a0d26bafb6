/*
 * Base for the app's HTTP services. It holds the server base URL and the relative path of each
 * endpoint, builds uid/skey parameter maps, and posts parameters, optionally with a file, through
 * HttpUtil. Subclasses pass a path constant to execute or executeWithFile, which prefix SERVER_URL
 * and delegate to executeUri or executeUriWithFile. Those parse the JSON reply into AusResultDo,
 * and turn a blank reply, or one that parses to null, into an error result instead of returning
 * null.
 */
package cn.com.tx.aus.service;

import cn.com.tx.aus.F;
import cn.com.tx.aus.util.HttpUtil;
import cn.com.tx.aus.util.JsonUtil;
import cn.com.tx.aus.util.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseService {
	/**
	 * Read once at class load from the aus.server system property, else the built-in default.
	 * Every path below starts with a slash and is appended verbatim, so a base ending in a slash
	 * would produce a double slash.
	 */
	private static final String SERVER_URL=System.getProperty("aus.server", "https://api.service.example/aus");
	
	
	/**
	 * http common
	 */
	protected static final String uploadPic = "/aus/common/uploadPic";
	protected static final String uploadBinary = "/aus/common/uploadBinary";
	protected static final String checkUpdate = "/aus/common/checkUpdate";
	/**
	 * http user
	 */
	// 登陆
	public static final String login = "/user/login";
	// 注册
	protected static final String register = "/user/register";
	/**
	 * Plain and encrypt variants exist for fast registration, password change and phone request;
	 * this class only holds the paths, and the caller picks one.
	 */
	protected static final String fastRegister = "/user/fastReg";
	protected static final String enFastRegister = "/user/encrypt/fastReg";
	
	// 注销用户
	protected static final String logout = "/user/logout";
	protected static final String autoLogin = "/user/at";
	// token登陆
	protected static final String loginbytoken = "/user/login/token";
	// token登陆
	public static final String isloginbyToken = "/user/login/token";
	

	//账号绑定
	protected static final String request = "/user/phone/req";
	protected static final String bindphone = "/user/phone/bind";
	
	//获取VIP信息
	protected static final String vipInfo = "/user/vip";
	
	// token注册
	protected static final String registerbytoken = "/user/register/token";
	protected static final String saysns = "/sns/r/uid";
	// 推荐列表
	protected static final String recommend = "/sns/recommend";
	protected static final String recommendV2 = "/sns/search/vip/v2";
	protected static final String searchV2 = "/sns/search/v2";
	
	protected static final String nearby = "/sns/search/nearby";
	protected static final String searchnearby = "/sns/search/nearbyOnline";
	
	// 放炸弹
	protected static final String bomb = "/sns/bomb";
	// 搜索
	protected static final String search = "/sns/search";
	// 爱情树
	protected static final String addLoveTree = "/sns/lovetree/add";
	protected static final String getLoveTree = "/sns/lovetree";
	protected static final String upHouse = "/user/house/post";
	protected static final String upCar = "/user/car/post";
	protected static final String upEdu = "/user/edu/post";
	protected static final String upidcard = "/user/idcard/post";
	protected static final String friendInfo = "/sns/uid";
	protected static final String simpleFriendInfo = "/sns/s/uid";
	// 在线列表
	protected static final String onlineList = "/msn/online/users";
	// 删除图片
	protected static final String delPhoto = "/user/delPhoto";
	protected static final String lookme = "/sns/lookme";
	// 举报
	protected static final String addReport = "/report/add";
	protected static final String report = "/report/suspect";
	// 修改密码
	protected static final String changepwd = "/user/pwd/change/only";
	protected static final String enChangepwd = "/user/encrypt/pwd/change/only";
	
	// 交换电话号码
	protected static final String changePhone = "/user/changePhone";
	protected static final String getMyChangePhones = "/user/changePhone/me";
	protected static final String amUser ="/user/amUser";
	
	//找回密码
	protected static final String retrieve = "/user/recover/phone";
	
	protected static final String enRequest = "/user/encrypt/phone/req";
	
	
	
	protected static final String payAttention="/sns/online/notice";
	protected static final String payAttentionBack="/sns/online/black";
	/**
	 * pay
	 */
	// 获取价格表
	protected static final String price = "/pay/sells";
	// 卡单创建订单
	protected static final String newOrder = "/pay/order/new";
	// 新买断接口（卡-快捷支付）
	protected static final String payByDebit = "/pay/debit";
	protected static final String payByCredit = "/pay/credit";
	protected static final String payByNonBank = "/pay/nonBank";
	// 叮噹确认购买
	protected static final String buyLink = "/chat/buyLink";
	protected static final String hasLink = "/chat/link";
	
	protected static final String sellUpdate="/pay/jumpSell";
	// 获取订单信息（支付宝）
	protected static final String orderInfo = "/pay/order/place/alipay";
	protected static final String wxInfo="/pay/order/place/wepay";
	

//	未读信息标记
	protected static final String readFriendMessage="/chat/read";
	
	/**
	 * pre
	 */
//	获取预约充值用户
	protected static final String phonelist="/pre/getRechargeUsers";
	protected static final String phoneevent="/pre/hasBegin";
	

	// a request's fields, starting with the uid and skey of a user (by default the logged-in one)
	protected Map<String, String> userParams(int uid, String skey) {
		// A new mutable HashMap is built on each call, so callers can add request-specific fields;
		// a null skey is stored as a null value.
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", String.valueOf(uid));
		params.put("skey", skey);
		return params;
	}

	protected Map<String, String> userParams() {
		// Reads F.user at call time, so it needs a logged-in user; a null F.user or null uid fails
		// here before any request.
		return userParams(F.user.getUid(), F.user.getSkey());
	}

	// execute http request
	protected AusResultDo execute(String uri, Map<String, String> params) {
		// uri is one of the path constants above and is joined by plain concatenation, with no
		// separator handling.
		return executeUri(SERVER_URL + uri, params);
	}

	protected AusResultDo executeUri(String url, Map<String, String> params) {
		AusResultDo aprd;
		
		String json = HttpUtil.post(url, params);
		// A blank body from HttpUtil, whatever caused it, is turned into an error result with the
		// same message as a bad parse.
		if (StringUtil.isBlank(json)) {
			aprd = new AusResultDo();
			aprd.setError(true);
			aprd.setErrorMessage("服务端响应异常");
		} else {
			aprd = JsonUtil.Json2T(json, AusResultDo.class);
			// A null from Json2T gets the identical error result as a blank body, so callers
			// cannot tell the two failures apart.
			if(aprd==null){
				aprd = new AusResultDo();
				aprd.setError(true);
				aprd.setErrorMessage("服务端响应异常");
			}
		}
		return aprd;
	}

	
	// execute http request with file
		protected AusResultDo executeWithFile(String uri, Map<String, String> params,
				File file) {
			// Same URL building as execute; the file is posted along with the parameters.
			return executeUriWithFile(SERVER_URL + uri, params, file);
		}

		protected AusResultDo executeUriWithFile(String url, Map<String, String> params,
				File file) {
			AusResultDo aprd;
			// Apart from passing the file to HttpUtil, reply handling matches executeUri step for
			// step.
			String json = HttpUtil.post(url, params, file);
			if (StringUtil.isBlank(json)) {
				aprd = new AusResultDo();
				aprd.setError(true);
				aprd.setErrorMessage("服务端响应异常");
			} else {
				aprd = JsonUtil.Json2T(json, AusResultDo.class);
				if(aprd==null){
					aprd = new AusResultDo();
					aprd.setError(true);
					aprd.setErrorMessage("服务端响应异常");
				}
			}
			
			return aprd;
		}

}
