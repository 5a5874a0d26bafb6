/*
 * Backs a list of users that skips the first six entries of its list, binding avatar, nickname,
 * optional summary, age/height/income text and a phone-verified badge into recycled search_item
 * rows. Rows keep their child views in a ViewHolder stored as the row's tag. Each bind rewrites
 * the row's visibility, listeners and tags, so a recycled row never shows the previous user. Most
 * row controls share the adapter's onClick, which dispatches on view id and reads the UserDo from
 * the view's tag to open a profile or chat, ask for a phone exchange (gated on SVIP and the
 * caller's own phone), or send a heart once per uid as recorded in PropertiesUtil.
 */
package cn.com.tx.aus.activity.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.BaseActivity;
import cn.com.tx.aus.activity.BuySvipActivity;
import cn.com.tx.aus.activity.BuyVipActivity;
import cn.com.tx.aus.activity.ChatActivity;
import cn.com.tx.aus.activity.PersonalInfoActivity;
import cn.com.tx.aus.activity.widget.dialog.ExchangePhoneDialog;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.handler.AskPhoneHandler;
import cn.com.tx.aus.runnable.AskPhoneRunnable;
import cn.com.tx.aus.service.ChatService;
import cn.com.tx.aus.util.AusUtil;
import cn.com.tx.aus.util.JsonUtil;
import cn.com.tx.aus.util.PropertiesUtil;
import cn.com.tx.aus.util.StringUtil;
import cn.com.tx.aus.util.ThreadUtil;
import cn.com.tx.aus.util.VipUtil;
import cn.com.tx.aus.util.glide.GlideRoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.Calendar;
import java.util.List;

public class SearchAdapter extends BaseAdapter implements View.OnClickListener {
	private ImageView vip_image;

	private BaseActivity activity;
	private RequestManager glideRequest;
	/**
	 * Held by reference, so changes the caller makes to this list are seen on the next
	 * getCount/getView.
	 */
	List<UserDo> data;
	Calendar c = Calendar.getInstance();
	PropertiesUtil prop = PropertiesUtil.getInstance();

	public SearchAdapter(BaseActivity activity,List<UserDo> data) {
		this.activity = activity;
		this.data = data;
		// Glide.with(activity) ties every image load from this adapter to the activity's
		// lifecycle.
		glideRequest = Glide.with(activity);
	}
	/**
	 * Only swaps the reference; the caller still has to call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setData(List<UserDo> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		// Row count is the list size minus the skipped users, e.g. 10 users give 4 rows; 6 or
		// fewer give 0 rows.
		if (data.size() > showNum) {
			return data.size() - showNum;
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// Uses the same offset as getItemView, so row 0 maps to data index 6.
		return data.get(position + showNum);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * With a single view type, any convertView handed back is a search_item row and its tag is a
	 * ViewHolder.
	 */
	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);

	}

	private View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {

			// Inflated without a parent, so the root's XML layout params are not applied.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.search_item, null);
			viewHolder = new ViewHolder();
			viewHolder.face = convertView.findViewById(R.id.face);
			viewHolder.nick = convertView.findViewById(R.id.nick);
			viewHolder.tip = convertView.findViewById(R.id.tip);
			viewHolder.noheart = convertView
					.findViewById(R.id.noheart);
			viewHolder.sendHeart = convertView
					.findViewById(R.id.sendHeart);
			viewHolder.heart = convertView.findViewById(R.id.heart);
			viewHolder.bright = convertView
					.findViewById(R.id.bright);
			viewHolder.sendMsg = convertView
					.findViewById(R.id.sendMsg);
			viewHolder.rl_item = convertView
					.findViewById(R.id.rl_item);
			viewHolder.sendPhone = convertView
					.findViewById(R.id.sendPhone);
			viewHolder.vId = convertView.findViewById(R.id.vId);
			viewHolder.vPhone = convertView
					.findViewById(R.id.vPhone);
			viewHolder.summary = convertView
					.findViewById(R.id.summary);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// the first showNum users are shown elsewhere, this list starts after them
		final UserDo user = data.get(position + showNum);

		// Starts a new rounded, cross-faded load on every bind; Glide replaces any earlier request
		// on the same ImageView, so a recycled row does not keep the old avatar.
		glideRequest.load(user.getFace())
				.transform(new GlideRoundTransform(activity)).crossFade()
				.into(viewHolder.face);
		if (user.getSummary() == null) {
			viewHolder.summary.setVisibility(View.GONE);
		} else {
			viewHolder.summary.setVisibility(View.VISIBLE);
			viewHolder.summary.setText(user.getSummary() + "");
		}
		viewHolder.nick.setText(StringUtil.deHtml((user.getNick())));
		viewHolder.tip.setText(AusUtil.getAgeHeightIncome(user));
		// getVPhone is a Boolean: null and false both hide the badge, and only true shows it.
		if (user.getVPhone() != null) {
			if (user.getVPhone()) {
				viewHolder.vPhone.setVisibility(View.VISIBLE);
			} else {
				viewHolder.vPhone.setVisibility(View.GONE);
			}
		} else {
			viewHolder.vPhone.setVisibility(View.GONE);
		}
		// A fresh listener that captures this bind's user, so a recycled row opens the profile of
		// the user it now shows.
		viewHolder.face.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,
						PersonalInfoActivity.class);
				intent.putExtra("UP", user);
				activity.startActivity(intent);
			}
		});
		viewHolder.rl_item.setOnClickListener(this);
		viewHolder.rl_item.setTag(user);
		// Heart state comes from the stored per-uid record. Only the not-yet-hearted branch stores
		// the ViewHolder under R.id.sendHeart, because onClick reads it only when no heart has
		// been recorded.
		if (prop.isHearted(user.getUid())) {
			viewHolder.heart.setVisibility(View.VISIBLE);
			viewHolder.noheart.setVisibility(View.GONE);
			viewHolder.sendHeart.setOnClickListener(this);
			viewHolder.sendHeart.setTag(user);
		} else {
			viewHolder.sendHeart.setOnClickListener(this);
			viewHolder.heart.setVisibility(View.GONE);
			viewHolder.noheart.setVisibility(View.VISIBLE);

			viewHolder.sendHeart.setTag(user);
			// A keyed tag lets one view carry both the user and the holder, so onClick can flip
			// this row's heart icons without a rebind.
			viewHolder.sendHeart.setTag(R.id.sendHeart, viewHolder);
		}
		viewHolder.sendMsg.setOnClickListener(this);
		viewHolder.sendPhone.setOnClickListener(this);
		viewHolder.sendMsg.setTag(user);
		viewHolder.sendPhone.setTag(user);
		return convertView;
	}

	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tip:
				Intent goVip = new Intent(activity, BuyVipActivity.class);
				goVip.putExtra("gobuy", 1);
				activity.startActivity(goVip);
				break;
			
			case R.id.sendPhone:
				// SVIP users with a blank phone get a dialog to enter one, tied to the target uid,
				// and the request stops there. Otherwise AskPhoneRunnable runs off the UI thread
				// and reports back through an AskPhoneHandler bound to the activity.
				if(VipUtil.isSvipUser(F.user.getVip())){
					if (StringUtil.isBlank(F.user.getPhone())) {
						new ExchangePhoneDialog(activity).builder()
								.setMsg("请输入电话号码，该信息不对外公开")
								.setTuid(((UserDo) v.getTag()).getUid()).show();
						return;
					}
					ThreadUtil.execute(new AskPhoneRunnable(new AskPhoneHandler(
							activity), ((UserDo) v.getTag()).getUid()));
				}else{
					// Non-SVIP users get a dialog whose negative button opens BuySvipActivity with
					// gobuy set to 1.
					new ExchangePhoneDialog(activity).builder()
					.setMsg("开通SVIP才能互换手机号码哦~")
					.setNegativeButton("开通SVIP", new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Intent goBuy;
							goBuy = new Intent(activity,
									BuySvipActivity.class);
							goBuy.putExtra("gobuy", 1);
							activity.startActivity(goBuy);
						}
					}).show();
				}
				break;
			
			case R.id.sendMsg:
				Intent sm = new Intent(activity, ChatActivity.class);
				// The chat screen receives the target user under the "kf" key.
				sm.putExtra("kf", (UserDo) v.getTag());
				activity.startActivity(sm);
					break;
			case R.id.rl_item:
				System.out.println("t2:"+JsonUtil.Object2Json(v.getTag()));
				Intent intent_rl_item = new Intent(activity,
						PersonalInfoActivity.class);
				intent_rl_item.putExtra("UP", (UserDo) v.getTag());
				activity.startActivity(intent_rl_item);
				break;
			case R.id.sendHeart:
				UserDo heartUser = (UserDo) v.getTag();
				ViewHolder viewHolder = (ViewHolder) v.getTag(R.id.sendHeart);
				// Checked again at click time, so a second tap after a heart was sent only shows a
				// toast and sends nothing.
				if (PropertiesUtil.getInstance().isHearted(heartUser.getUid())) {
					Toast.makeText(
							activity,
							"您已经对" + heartUser.getNick() + "心动过了哦~",
							Toast.LENGTH_SHORT).show();
				} else {
					// Icons change at once. addHeart then records the uid, so later binds take the
					// hearted branch.
					viewHolder.heart.setVisibility(View.VISIBLE);
					viewHolder.noheart.setVisibility(View.GONE);
					Toast.makeText(
							activity,
							"心动已传达~",
							Toast.LENGTH_SHORT)
							.show();
					ChatService.getInstance().sendHeart(heartUser);
					PropertiesUtil.getInstance().addHeart(heartUser.getUid());
				}
				break;
			// Any other id is treated as a row click, which relies on the view's tag holding a
			// UserDo.
			default:
				System.out.println("t2:"+JsonUtil.Object2Json(v.getTag()));
				Intent intent1 = new Intent( activity, PersonalInfoActivity.class);
				intent1.putExtra("UP", (UserDo) v.getTag());
				activity.startActivity(intent1);
			}
	}

	/**
	 * Child views of one inflated row, looked up once and reused for every user bound to it.
	 */
	static class ViewHolder {
		ImageView face;
		TextView nick;
		TextView tip;
		TextView noheart;
		FrameLayout sendHeart;
		ImageView heart;
		ImageView bright;
		TextView sendMsg;
		RelativeLayout rl_item;
		TextView sendPhone;
		ImageView vId;
		ImageView vPhone;
		TextView summary;
	}

	/**
	 * Number of leading users skipped by getCount, getItem and getItemView.
	 */
	private static final int showNum = 6;

	private void startImageAnimation() {
		Animation myAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.slide_left_in);
		myAnimation.setDuration(500);
		myAnimation.setRepeatCount(0);
		vip_image.setAnimation(myAnimation);
	}

	private void stopImageAnimation() {
		Animation myAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.slide_left_out);
		myAnimation.setDuration(500);
		myAnimation.setRepeatCount(0);
		vip_image.setAnimation(myAnimation);
	}

}
