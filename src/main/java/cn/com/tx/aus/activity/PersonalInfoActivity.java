/*
 * Shows another user's profile. The target comes from the launching intent, either as a UserDo or
 * as a bare uid, and the full profile is fetched on a worker thread through PersonInfoRunnable.
 * That runnable is given a PersonalInfoHandler bound to this activity and to the main looper, and
 * refreshData fills the views from the resulting UserWrap. QQ and WeChat are shown only when the
 * viewer's own VIP value passes VipUtil.isMonthUser; otherwise they are masked and their buttons
 * lead to a purchase screen. onClick handles the heart greeting (limited to once per 24 hours per
 * target, timestamps kept in PropertiesUtil), chat, contact invitations, clipboard copy and phone
 * exchange.
 */
package cn.com.tx.aus.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.adapter.PersonInfoGalleryAdpter;
import cn.com.tx.aus.activity.widget.CircularImage;
import cn.com.tx.aus.activity.widget.GalleryFlow;
import cn.com.tx.aus.activity.widget.dialog.ExchangePhoneDialog;
import cn.com.tx.aus.activity.widget.dialog.VipDialog;
import cn.com.tx.aus.dao.LocationDao;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.dao.domain.UserWantDo;
import cn.com.tx.aus.dao.domain.UserWrap;
import cn.com.tx.aus.dao.enums.BeautyEnum;
import cn.com.tx.aus.dao.enums.BloodEnum;
import cn.com.tx.aus.dao.enums.BrightEnum;
import cn.com.tx.aus.dao.enums.EduEnum;
import cn.com.tx.aus.dao.enums.HouseEnum;
import cn.com.tx.aus.dao.enums.IncomeEnum;
import cn.com.tx.aus.dao.enums.InterestWrap;
import cn.com.tx.aus.dao.enums.JobEnum;
import cn.com.tx.aus.dao.enums.LikeFemaleEnum;
import cn.com.tx.aus.dao.enums.LikeMaleEnum;
import cn.com.tx.aus.dao.enums.MarryEnum;
import cn.com.tx.aus.dao.enums.MsexEnum;
import cn.com.tx.aus.dao.enums.PersonalWrap;
import cn.com.tx.aus.dao.enums.RmtloveEnum;
import cn.com.tx.aus.dao.enums.WantbabyEnum;
import cn.com.tx.aus.dao.enums.WithfamilyEnum;
import cn.com.tx.aus.handler.AskPhoneHandler;
import cn.com.tx.aus.handler.PayAttentionHandler;
import cn.com.tx.aus.handler.PersonalInfoHandler;
import cn.com.tx.aus.manager.impl.InfoSayHello;
import cn.com.tx.aus.runnable.AskPhoneRunnable;
import cn.com.tx.aus.runnable.PayAttentionRunnable;
import cn.com.tx.aus.runnable.PersonInfoRunnable;
import cn.com.tx.aus.service.ChatService;
import cn.com.tx.aus.util.AusUtil;
import cn.com.tx.aus.util.DateUtil;
import cn.com.tx.aus.util.ImageUtil;
import cn.com.tx.aus.util.NumericUtil;
import cn.com.tx.aus.util.PropertiesUtil;
import cn.com.tx.aus.util.StringUtil;
import cn.com.tx.aus.util.ThreadUtil;
import cn.com.tx.aus.util.VipUtil;

import java.util.ArrayList;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener, GalleryFlow.IOnItemClickListener {

	/**
	 * Intent extra keys. KEY_USER carries a serialized UserDo; KEY_UID carries an int uid and is
	 * read only when the UserDo is missing or has a zero uid.
	 */
	public static final String KEY_USER = "UP";
	public static final String KEY_UID = "UI";
	TextView title;
	View back;
	TextView sendHeartTip;
	View sendHeart;
	ImageView vid;
	ImageView vphone;
	TextView age, monologue_sign, detailed_sign, personals_sign, info, monologue, bright,
			location, user_id, nick, constellation, weight, blood, professional, marriage, house, wechat, qq, sex,
			charm, child, like, place, personality,
			interest, parents, domicile, message, personals_age, personals_hight, personals_education,
			personals_income, nophoto, noInfo;

	RelativeLayout photoLayout, constellation_layout, weight_layout, Blood_layout, professional_layout,
			marriage_layout, house_layout, charm_layout, child_layout, like_layout, sex_layout, place_layout,
			personality_layout, interest_layout, parents_layout, domicile_layout, personals_age_layout,
			personals_hight_layout, personals_education_layout, personals_income_layout;
	LinearLayout monologue_layout, detailed_layout, personals_layout, vip_layout;
	GalleryFlow gallery;
	PersonInfoGalleryAdpter adapter;
	PersonalInfoHandler handler;
	CircularImage face;
	ImageView vip1, vip2, vip3, vip4;

	/**
	 * Stays null until the intent supplies a UserDo or refreshData receives a non-null wrap, so
	 * the click paths check it before use.
	 */
	UserWrap userWrap;
	PropertiesUtil prop;
	LocationDao locationDao;

	private TextView tv_baoyue_qq, tv_baoyue_wechat, copy_qq, copy_wechat;
	/**
	 * These flags are set true only by isBaoyue when the matching field is blank. True makes the
	 * button send an invitation; false sends the viewer to BuyMonthActivity.
	 */
	private boolean qq_permission, wechat_permission = false;

	/**
	 * Counts the badges shown by refreshData; if it is still zero after the badge checks, the
	 * whole badge row is hidden.
	 */
	int vipCount = 0;

	Drawable boy_logo, personals_logo, detailed_logo, monologue_logo, online_logo;

	/**
	 * initView must run before initData, because initData attaches listeners to views that
	 * initView looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aus_new_personal_infos);

		initView();
		initData();
	}

	/**
	 * Mirrors the online-reminder switch image and is passed to PayAttentionRunnable as the state
	 * before the toggle.
	 */
	private boolean switch_on = false;

	// 更新上线提醒开关状态
	public void payAttentionChange(boolean switchChange) {
		if (!switchChange) { // 不开启时点击为开启的状态
			switch_iv.setImageResource(R.drawable.switch_on);
			switch_on = true;

		} else {
			switch_iv.setImageResource(R.drawable.switch_off);
			switch_on = false;

		}
	}

	private ImageView switch_iv;

	private void initView() {
		// 是否开启上线提醒
		switch_iv = findViewById(R.id.switch_iv);
		// The toggle does nothing until userWrap exists, since the target uid comes from it. VIP
		// viewers send the change in the background with the current switch_on value; other
		// viewers get a dialog whose button opens BuyVipActivity with the paymoney and gobuy
		// extras set to 1.
		switch_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (userWrap == null) {
					return;
				}
				// 判断是不是vip用户
				if (VipUtil.isVipUser(F.user.getVip())) {
					showClipLoadingDialog("加载中");
					// Looper.myLooper() is the main looper here because click callbacks run on the
					// UI thread, so the handler's replies reach the views safely.
					ThreadUtil.execute(new PayAttentionRunnable(userWrap.getUser().getUid(),
							new PayAttentionHandler(switch_on, Looper.myLooper(), PersonalInfoActivity.this),
							switch_on));
				} else {
					// 非vip用户提示开通
					new VipDialog(PersonalInfoActivity.this).builder().setMsg("开通交友特权，给所有心仪异性设置上线提醒，缘分不容错过！")
							.setNegativeButton("开通VIP", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent goBuy = new Intent(PersonalInfoActivity.this, BuyVipActivity.class);
									goBuy.putExtra("paymoney", 1);
									goBuy.putExtra("gobuy", 1);
									startActivity(goBuy);
								}
							}).show();
				}

			}
		});

		// =================== qq 和 微信 ==================
		qq = findViewById(R.id.qq);
		wechat = findViewById(R.id.wechat);

		copy_qq = findViewById(R.id.copy_qq);
		copy_wechat = findViewById(R.id.copy_wechat);

		tv_baoyue_qq = findViewById(R.id.tv_baoyue1);
		tv_baoyue_wechat = findViewById(R.id.tv_baoyue2);
		// 添加监听
		tv_baoyue_qq.setOnClickListener(this);
		// All four contact buttons are served by this activity's onClick, which chooses the action
		// by view id.
		tv_baoyue_wechat.setOnClickListener(this);
		copy_qq.setOnClickListener(this);
		copy_wechat.setOnClickListener(this);

		title = findViewById(R.id.title_name);
		back = findViewById(R.id.back);
		message = findViewById(R.id.message);
		// The chat button is always shown, but onClick opens ChatActivity only once userWrap and
		// its user are present.
		message.setOnClickListener(this);
		message.setVisibility(View.VISIBLE);

		sendHeartTip = findViewById(R.id.sendHeartTip);
		sendHeart = findViewById(R.id.sendHeart);

		face = findViewById(R.id.face);
		gallery = findViewById(R.id.gallery);

		vip1 = findViewById(R.id.vip1);
		vip2 = findViewById(R.id.vip2);
		vip3 = findViewById(R.id.vip3);
		vip4 = findViewById(R.id.vip4);

		vid = findViewById(R.id.vid);
		vphone = findViewById(R.id.vphone);

		age = findViewById(R.id.age);
		monologue_sign = findViewById(R.id.monologue_sign);
		detailed_sign = findViewById(R.id.detailed_sign);
		personals_sign = findViewById(R.id.personals_sign);

		user_id = findViewById(R.id.user_id);
		nick = findViewById(R.id.nick);
		location = findViewById(R.id.location);
		bright = findViewById(R.id.bright);
		info = findViewById(R.id.info);
		monologue = findViewById(R.id.monologue);
		constellation = findViewById(R.id.constellation);
		weight = findViewById(R.id.weight);
		blood = findViewById(R.id.blood);
		professional = findViewById(R.id.professional);
		marriage = findViewById(R.id.marriage);
		house = findViewById(R.id.house);
		charm = findViewById(R.id.charm);
		child = findViewById(R.id.child);
		like = findViewById(R.id.like);
		sex = findViewById(R.id.sex);
		place = findViewById(R.id.place);
		personality = findViewById(R.id.personality);
		interest = findViewById(R.id.interest);
		parents = findViewById(R.id.parents);
		domicile = findViewById(R.id.domicile);
		personals_age = findViewById(R.id.personals_age);
		personals_hight = findViewById(R.id.personals_hight);
		personals_education = findViewById(R.id.personals_education);
		personals_income = findViewById(R.id.personals_income);

		photoLayout = findViewById(R.id.photoLayout);
		monologue_layout = findViewById(R.id.monologue_layout);
		detailed_layout = findViewById(R.id.detailed_layout);
		personals_layout = findViewById(R.id.personals_layout);
		vip_layout = findViewById(R.id.vip_layout);

		constellation_layout = findViewById(R.id.constellation_layout);
		weight_layout = findViewById(R.id.weight_layout);
		Blood_layout = findViewById(R.id.Blood_layout);
		professional_layout = findViewById(R.id.professional_layout);
		marriage_layout = findViewById(R.id.marriage_layout);
		house_layout = findViewById(R.id.house_layout);
		charm_layout = findViewById(R.id.charm_layout);
		child_layout = findViewById(R.id.child_layout);
		like_layout = findViewById(R.id.like_layout);
		sex_layout = findViewById(R.id.sex_layout);
		place_layout = findViewById(R.id.place_layout);
		personality_layout = findViewById(R.id.personality_layout);
		interest_layout = findViewById(R.id.interest_layout);
		parents_layout = findViewById(R.id.parents_layout);
		domicile_layout = findViewById(R.id.domicile_layout);
		personals_age_layout = findViewById(R.id.personals_age_layout);
		personals_hight_layout = findViewById(R.id.personals_hight_layout);
		personals_education_layout = findViewById(R.id.personals_education_layout);
		personals_income_layout = findViewById(R.id.personals_income_layout);

		nophoto = findViewById(R.id.nophoto); // 没有相册
		noInfo = findViewById(R.id.noInfo); // 没有资料
	}

	/**
	 * A UserDo with a non-zero uid takes priority and also seeds userWrap, so clicks work before
	 * the load returns; otherwise KEY_UID is used if it is positive. With neither, uid stays 0, no
	 * load starts and the title keeps its loading text.
	 */
	private void initData() {
		prop = PropertiesUtil.getInstance();
		locationDao = new LocationDao(this);
		handler = new PersonalInfoHandler(Looper.myLooper(), this);

		back.setOnClickListener(this);
		title.setText("加载中");

		// Remains 0 when neither extra is usable, and is still passed to the isHearted check
		// below.
		int uid = 0;
		UserDo user = (UserDo) getIntent().getSerializableExtra(KEY_USER);
		if (user != null && NumericUtil.isNotNullOr0(user.getUid())) {
			userWrap = new UserWrap();
			userWrap.setUser(user);
			uid = user.getUid();
			load(user.getUid());
		} else {
			if (getIntent().getIntExtra(KEY_UID, 0) > 0) {
				uid = getIntent().getIntExtra(KEY_UID, 0);
				load(getIntent().getIntExtra(KEY_UID, 0));
			}
		}

		// 初始化心动状态
		if (prop.isHearted(uid)) {
			Drawable d = getResources().getDrawable(R.drawable.heart_big_p);
			// setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds
			// are set from the drawable's minimum size first.
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			sendHeartTip.setCompoundDrawables(d, null, null, null);
		}
		sendHeart.setOnClickListener(this);
		findViewById(R.id.tv_phone).setOnClickListener(this);
	}

	/**
	 * Shows the loading dialog and fetches the profile on ThreadUtil's executor. The result is
	 * delivered through handler, which initData creates on the main looper, so this must not be
	 * called before initData.
	 */
	public void load(int uid) {
		showClipLoadingDialog("加载中...");
		ThreadUtil.execute(new PersonInfoRunnable(uid, handler));
	}

	// 包月用户：显示对方的qq与微信
	private void isBaoyue() {
		if (StringUtil.isNotBlank(userWrap.getUser().getQq())) {
			qq.setText(userWrap.getUser().getQq());
			tv_baoyue_qq.setVisibility(View.GONE);
			copy_qq.setVisibility(View.VISIBLE);
		} else {
			qq.setText("未填写");
			copy_qq.setVisibility(View.GONE);
			tv_baoyue_qq.setVisibility(View.VISIBLE);
			tv_baoyue_qq.setText("邀请对方填写");
			qq_permission = true;
		}
		if (StringUtil.isNotBlank(userWrap.getUser().getWechat())) {
			wechat.setText(userWrap.getUser().getWechat());
			tv_baoyue_wechat.setVisibility(View.GONE);
			copy_wechat.setVisibility(View.VISIBLE);
		} else {
			wechat.setText("未填写");
			copy_wechat.setVisibility(View.GONE);
			tv_baoyue_wechat.setVisibility(View.VISIBLE);
			tv_baoyue_wechat.setText("邀请对方填写");
			wechat_permission = true;
		}
	}

	// 非包月用户：隐藏qq与微信
	private void noBaoyue() {

		qq.setText("***********");
		tv_baoyue_qq.setVisibility(View.VISIBLE);
		tv_baoyue_qq.setText("点击查看");

		wechat.setText("***********");
		tv_baoyue_wechat.setVisibility(View.VISIBLE);
		tv_baoyue_wechat.setText("点击查看");

		qq_permission = false;
		wechat_permission = false;
	}

	/**
	 * Stores and draws a non-null wrap. In either case the contact section is then set again from
	 * the viewer's own F.user VIP value.
	 */
	public void refreshData(UserWrap userWrap) {

		if (userWrap != null) {
			this.userWrap = userWrap;
			refreshData();
		}

		if (VipUtil.isMonthUser(F.user.getVip())) {
			isBaoyue();
		} else {
			noBaoyue();
		}
	}

	/**
	 * Most optional rows follow one pattern: a non-null, non-zero code is mapped through its enum
	 * to display text, and zero or null hides the whole row, so zero means not set. Rows hidden
	 * here are not made visible again by this method.
	 */
	private void refreshData() {
		if (userWrap != null) {
			// 添加微信、QQ判断

			// 判断是不是包月用户,不是就需要 点击查看按钮

			if (VipUtil.isMonthUser(F.user.getVip())) { // 是包月用户才能查看信息
				isBaoyue();
			} else {
				noBaoyue();
			}

			// 判断关注是否开启
			if (userWrap.getOnlineNotice() != null && userWrap.getOnlineNotice().getState() == 1) {
				switch_iv.setImageResource(R.drawable.switch_on);
				switch_on = true;
			} else {
				switch_iv.setImageResource(R.drawable.switch_off);
				switch_on = false;
			}

			if (userWrap.getUser() != null) {

				if (StringUtil.isNotBlank(userWrap.getUser().getSummary())) {
					System.out.println("summary:" + userWrap.getUser().getSummary());
					monologue.setText(userWrap.getUser().getSummary());
				}

				// getUid() is unboxed with toString(), so the user must carry a uid.
				user_id.setText(userWrap.getUser().getUid().toString());

				if (StringUtil.isNotBlank(userWrap.getUser().getNick())) {
					title.setText(StringUtil.deHtml(userWrap.getUser().getNick()));
					nick.setText(StringUtil.deHtml(userWrap.getUser().getNick()));
				}
				if (NumericUtil.isNotNullOr0(userWrap.getUser().getProvince())
						&& NumericUtil.isNotNullOr0(userWrap.getUser().getCity())) {
					// Province and city names are looked up locally through LocationDao and joined
					// with no separator. Both codes must be non-zero, or the field keeps its
					// layout text.
					location.setText(locationDao.getLocation(userWrap.getUser().getProvince()).getName()
							+ locationDao.getLocation(userWrap.getUser().getCity()).getName());
				}
				if (NumericUtil.isNotNullOr0(userWrap.getUser().getBirth())) {
					// birth2Age returns a byte, which is turned into text and followed by the age
					// suffix. A zero or missing birth hides the age view.
					age.setText(Byte.toString((DateUtil.birth2Age(userWrap.getUser().getBirth()))) + "岁");
				} else {
					age.setVisibility(View.GONE);
				}

				// 身高学历收入
				info.setText(AusUtil.getHeightEduIncome(userWrap.getUser()));

				if (StringUtil.isNotBlank(userWrap.getUser().getFace())) {
					ImageUtil.setImageFast(userWrap.getUser().getFace(), face, ImageUtil.PhotoType.SMALL);
				}


				if (NumericUtil.isNotNullOr0(userWrap.getUser().getBirth())) {
					constellation.setText(DateUtil.getStarByBirth(userWrap.getUser().getBirth()));
				} else {
					constellation_layout.setVisibility(View.GONE);
				}

				// vipCount grows once for each badge shown: VIP, monthly, coin, ID-verified and
				// phone-verified. For example, a monthly VIP with a verified phone but no ID check
				// gives 3.
				if (VipUtil.isVipUser(userWrap.getUser().getVip())) {
					vip1.setVisibility(View.VISIBLE);
					vipCount++;
				} else {
					vip1.setVisibility(View.GONE);
				}

				if (VipUtil.isMonthUser(userWrap.getUser().getVip())) {
					vip2.setVisibility(View.VISIBLE);
					vipCount++;
				} else {
					vip2.setVisibility(View.GONE);
				}

				if (VipUtil.isCoinUser(userWrap.getUser().getVip())) {
					vip3.setVisibility(View.VISIBLE);
					vipCount++;
				} else {
					vip3.setVisibility(View.GONE);
				}

				if (VipUtil.isSvipUser(userWrap.getUser().getVip())) {
					vip4.setVisibility(View.GONE);
				} else {
					vip4.setVisibility(View.GONE);
				}

				// The verification flags are Boolean objects; null and false both hide the badge,
				// and the null check avoids unboxing a null.
				if (userWrap.getUser().getVId() != null) {
					if (userWrap.getUser().getVId()) {
						vid.setVisibility(View.VISIBLE);
						vipCount++;
					} else {
						vid.setVisibility(View.GONE);
					}
				} else {
					vid.setVisibility(View.GONE);
				}

				if (userWrap.getUser().getVPhone() != null) {
					if (userWrap.getUser().getVPhone()) {
						vphone.setVisibility(View.VISIBLE);
						vipCount++;
					} else {
						vphone.setVisibility(View.GONE);
					}
				} else {
					vphone.setVisibility(View.GONE);
				}

				if (vipCount == 0) {
					vip_layout.setVisibility(View.GONE);
				}

				if (NumericUtil.isNotNullOr0(userWrap.getUser().getBlood())) {
					blood.setText(BloodEnum.getBlood(userWrap.getUser().getBlood()).value);
				} else {
					Blood_layout.setVisibility(View.GONE);
				}

				if (NumericUtil.isNotNullOr0(userWrap.getUser().getWeight())) {
					weight.setText(userWrap.getUser().getWeight() + "kg");
				} else {
					weight_layout.setVisibility(View.GONE);
				}

				if (NumericUtil.isNotNullOr0(userWrap.getUser().getJob())) {
					professional.setText(JobEnum.getJob(userWrap.getUser().getJob()).value);
				} else {
					professional_layout.setVisibility(View.GONE);
				}

				if (NumericUtil.isNotNullOr0(userWrap.getUser().getBeauty())) {
					charm.setText(BeautyEnum.getBeauty(userWrap.getUser().getBeauty()).value);
				} else {
					charm_layout.setVisibility(View.GONE);
				}

				if (NumericUtil.isNotNullOr0(userWrap.getUser().getHouse())) {
					house.setText(HouseEnum.getHouse(userWrap.getUser().getHouse()).value);
				} else {
					house_layout.setVisibility(View.GONE);
				}

				if (NumericUtil.isNotNullOr0(userWrap.getUser().getMarry())) {
					marriage.setText(MarryEnum.getMarry(userWrap.getUser().getMarry()).value);
				} else {
					marriage_layout.setVisibility(View.GONE);
				}

				if (NumericUtil.isNotNullOr0(userWrap.getUser().getWantBaby())) {
					child.setText(WantbabyEnum.getWantBaby(userWrap.getUser().getWantBaby()).value);
				} else {
					child_layout.setVisibility(View.GONE);
				}

				if (NumericUtil.isNotNullOr0(userWrap.getUser().getRmtLove())) {
					place.setText(RmtloveEnum.getRmtLove(userWrap.getUser().getRmtLove()).value);

				} else {
					place_layout.setVisibility(View.GONE);
				}

				if (NumericUtil.isNotNullOr0(userWrap.getUser().getMsex())) {
					sex.setText(MsexEnum.getMsex(userWrap.getUser().getMsex()).value);
				} else {
					sex_layout.setVisibility(View.GONE);
				}
				if (NumericUtil.isNotNullOr0(userWrap.getUser().getWithFamily())) {
					parents.setText(WithfamilyEnum.getWithFamily(userWrap.getUser().getWithFamily()).value);
				} else {
					parents_layout.setVisibility(View.GONE);
				}

				if (NumericUtil.isNotNullOr0(userWrap.getUser().getLike())) {
					// Which enum describes the preference depends on the target's own sex: 1 uses
					// LikeFemaleEnum, any other value uses LikeMaleEnum.
					like.setText(userWrap.getUser().getSex() == 1 ? LikeFemaleEnum.getItem(userWrap.getUser().getLike()).value
							: LikeMaleEnum.getItem(userWrap.getUser().getLike()).value);
				} else {
					like_layout.setVisibility(View.GONE);
				}

				if (NumericUtil.isNotNullOr0(userWrap.getUser().getInterest())) {
					// The whole interest (and below, personality) value goes to a wrapper class
					// that builds the description text.
					interest.setText(InterestWrap.getInterestDesc(userWrap.getUser().getInterest()));
				} else {
					interest_layout.setVisibility(View.GONE);
				}

				if (NumericUtil.isNotNullOr0(userWrap.getUser().getPersonal())) {
					personality.setText(PersonalWrap.getPersonalDesc(userWrap.getUser().getPersonal()));
				} else {
					personality_layout.setVisibility(View.GONE);
				}

				if (NumericUtil.isNotNullOr0(userWrap.getUser().getBright())) {
					bright.setVisibility(View.GONE);
					bright.setText(BrightEnum.getBright(userWrap.getUser().getBright()).value);
				} else {
					bright.setVisibility(View.GONE);
				}

			}

			// Partner-requirement section. The age and height ranges are always set from their
			// min/max pairs by AusUtil; domicile, education and income rows are hidden when their
			// code is zero.
			if (userWrap.getUserWant() != null) {
				UserWantDo uw = userWrap.getUserWant();

				if (NumericUtil.isNotNullOr0(uw.getProvince())) {
					domicile.setText(locationDao.getLocation(uw.getProvince()).getName());
				} else {
					domicile_layout.setVisibility(View.GONE);
				}

				personals_age.setText(AusUtil.getWantAge(uw.getMinAge(), uw.getMaxAge()));
				personals_hight.setText(AusUtil.getWantHeight(uw.getMinHeight(), uw.getMaxHeight()));

				if (NumericUtil.isNotNullOr0(uw.getMinEdu())) {
					personals_education.setText(EduEnum.getEdu(uw.getMinEdu()).value);
				} else {
					personals_education_layout.setVisibility(View.GONE);
				}

				if (NumericUtil.isNotNullOr0(uw.getMinIncome())) {
					personals_income.setText(IncomeEnum.getIncome(uw.getMinIncome()).value);
				} else {
					personals_income_layout.setVisibility(View.GONE);
				}

			}

			// 有相册就显示相册，否则隐藏相册区域
			if ((userWrap.getPhotos() != null) && (userWrap.getPhotos().size() > 0)) {
				// A new adapter is built from the photo list on each fill, and taps are sent to
				// onItemClick.
				adapter = new PersonInfoGalleryAdpter(this, userWrap.getPhotos());

				gallery.setAdapter(adapter);
				gallery.setOnItemClickListener(this);
				adapter.notifyDataSetChanged();
			} else {

				photoLayout.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void receiveMessage(Object msg) {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Opens PhotoFlowActivity with the full photo list under "KD" and the tapped index under "KP".
	 * The cast means the list must be an ArrayList at runtime, or a ClassCastException follows.
	 */
	@Override
	public void onItemClick(int position) {
		// Skips positions at or past the end of the list, so the viewer is never started with an
		// index outside it.
		if (position < userWrap.getPhotos().size()) {
			Intent intent = new Intent(this, PhotoFlowActivity.class);
			intent.putExtra("KD", (ArrayList) userWrap.getPhotos());
			intent.putExtra("KP", position);
			startActivity(intent);
		}
	}

	/**
	 * Lint's NewApi check is turned off for this method, which uses
	 * android.content.ClipboardManager, a class available only from API 11.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sendHeart:
			if (userWrap != null && userWrap.getUser() != null) {
				// The key is isSayHello plus the target uid, so each target has its own timestamp;
				// 0 means no heart has been sent yet.
				long lastCheck = prop.getLong(PropertiesUtil.SpKey.isSayHello + userWrap.getUser().getUid().toString(), 0);
				if (lastCheck == 0) {
					PropertiesUtil.getInstance().setLong(PropertiesUtil.SpKey.isSayHello + userWrap.getUser().getUid().toString(),
							System.currentTimeMillis());
					ChatService.getInstance().sayHello(userWrap.getUser(), InfoSayHello.greetSb(F.user));
					Toast.makeText(this, "已和对方打招呼", Toast.LENGTH_SHORT).show();
				} else {
					// 86400000 ms is 24 hours and 3600000 ms is one hour. For example, if the last
					// heart was 10.5 hours ago, 48,600,000 ms remain, giving 13.5, and the cast
					// shows 13 hours. Once 24 hours have passed, the timestamp is renewed and the
					// greeting is sent again.
					if (System.currentTimeMillis() - lastCheck < 86400000) {
						long toasttime = 86400000 - (System.currentTimeMillis() - lastCheck);
						double result = toasttime * 1.0 / 3600000;
						Toast.makeText(this, "距离下次对TA发送心动还有" + (int) result + "小时",
								Toast.LENGTH_SHORT).show();
					} else {
						PropertiesUtil.getInstance().setLong(PropertiesUtil.SpKey.isSayHello + userWrap.getUser().getUid().toString(),
								System.currentTimeMillis());
						ChatService.getInstance().sayHello(userWrap.getUser(), InfoSayHello.greetSb(F.user));
						Toast.makeText(this, "已对和对方打招呼", Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;
		case R.id.back:
			finish();
			break;
		case R.id.message:
			if (userWrap != null && userWrap.getUser() != null) {
				Intent sm = new Intent(PersonalInfoActivity.this, ChatActivity.class);
				sm.putExtra("kf", userWrap.getUser());

				startActivity(sm);
			}

			break;

		case R.id.tv_baoyue1:
			// Returns when the nick is null. A caught NullPointerException also covers a null
			// userWrap or user, so nothing happens before the profile exists.
			try {
				if ((userWrap.getUser().getNick() == null)) {
					return;
				}
			} catch (NullPointerException e) {
				return;

			}

			if (qq_permission) {
				// QQ and WeChat invitations share one key, isAskQQWechat plus uid, so inviting
				// through either button counts for both. Unlike the heart, this invitation has no
				// expiry.
				if (prop.getLong(PropertiesUtil.SpKey.isAskQQWechat + userWrap.getUser().getUid().toString(), 0) == 0) {
					PropertiesUtil.getInstance().setLong(PropertiesUtil.SpKey.isAskQQWechat + userWrap.getUser().getUid().toString(),
							System.currentTimeMillis());
					ChatService.getInstance().sayHello(userWrap.getUser(),
							"你好我是" + F.user.getNick() + "，我对你很感兴趣可以邀请你填写联系方式吗？想和你有更多的接触机会。");
					Toast.makeText(this, "已成功邀请对方填写QQ微信", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "已邀请过对方填写QQ微信", Toast.LENGTH_SHORT).show();
				}

			} else {

				// Reached when the QQ field is masked, or when isBaoyue found a value and left the
				// flag false; it opens the monthly purchase screen.
				Intent intent_baoyue = new Intent(PersonalInfoActivity.this, BuyMonthActivity.class);
				intent_baoyue.putExtra("gobuy", 1);
				startActivity(intent_baoyue);
			}
			break;
		case R.id.tv_baoyue2:
			try {
				if ((userWrap.getUser().getNick() == null)) {
					return;
				}
			} catch (NullPointerException e) {
				return;

			}
			if (wechat_permission) {
				if (prop.getLong(PropertiesUtil.SpKey.isAskQQWechat + userWrap.getUser().getUid().toString(), 0) == 0) {
					PropertiesUtil.getInstance().setLong(PropertiesUtil.SpKey.isAskQQWechat + userWrap.getUser().getUid().toString(),
							System.currentTimeMillis());
					ChatService.getInstance().sayHello(userWrap.getUser(),
							"你好我是" + F.user.getNick() + "，我对你很感兴趣可以邀请你填写联系方式吗？想和你有更多的接触机会。");
					Toast.makeText(this, "已成功邀请对方填写QQ微信", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "已邀请过对方填写QQ微信", Toast.LENGTH_SHORT).show();
				}

			} else {

				Intent intent_baoyue = new Intent(PersonalInfoActivity.this, BuyMonthActivity.class);
				intent_baoyue.putExtra("gobuy", 1);
				startActivity(intent_baoyue);
			}
			break;
		case R.id.copy_qq:
			try {
				if ((userWrap.getUser().getNick() == null)) {
					return;
				}
			} catch (NullPointerException e) {
				return;

			}
			ClipboardManager copy1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies the text the QQ view currently shows, which is the real number only after
			// isBaoyue has filled it.
			copy1.setText(qq.getText().toString().trim());
			Toast.makeText(this, "成功复制qq号", Toast.LENGTH_SHORT).show();
			break;
		case R.id.copy_wechat:
			try {
				if ((userWrap.getUser().getNick() == null)) {
					return;
				}
			} catch (NullPointerException e) {
				return;

			}
			ClipboardManager copy2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// Same as the QQ copy, using the text shown in the WeChat view.
			copy2.setText(wechat.getText().toString().trim());
			Toast.makeText(this, "成功复制微信号", Toast.LENGTH_SHORT).show();
			break;

		case R.id.tv_phone:

			try {
				if ((userWrap.getUser().getNick() == null)) {
					return;
				}
			} catch (NullPointerException e) {
				return;

			}

			// 判断是否为SVIP用户
			if (VipUtil.isSvipUser(F.user.getVip())) {
				if (StringUtil.isBlank(F.user.getPhone())) {
					new ExchangePhoneDialog(this).builder().setMsg("请输入电话号码，该信息不对外公开")
							.setTuid(userWrap.getUser().getUid()).show();
				} else {
					ThreadUtil.execute(
							new AskPhoneRunnable(new AskPhoneHandler(this), userWrap.getUser().getUid()));
				}
			} else {
				new ExchangePhoneDialog(this).builder().setMsg("只有开通SVIP的用户才能互换手机号码哦~")
						.setNegativeButton("开通SVIP", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent goBuy = new Intent(PersonalInfoActivity.this, BuySvipActivity.class);
								goBuy.putExtra("gobuy", 1);
								startActivity(goBuy);
							}
						}).show();
			}
			break;

		default:
			break;
		}
	}
}
