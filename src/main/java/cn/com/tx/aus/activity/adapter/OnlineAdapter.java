package cn.com.tx.aus.activity.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.activity.BaseActivity;
import cn.com.tx.aus.activity.PersonalInfoActivity;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.util.AusUtil;
import cn.com.tx.aus.util.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

/** User rows (face, nick, age/height/income); a row opens PersonalInfoActivity with the user as "UP". */
public class OnlineAdapter extends BaseAdapter implements View.OnClickListener {
	private BaseActivity activity;
	private LayoutInflater inflater;
	private RequestManager glideRequest;
	List<UserDo> data;

	public OnlineAdapter(BaseActivity activity, List<UserDo> data) {
		this.activity = activity;
		this.data = data;
		inflater = LayoutInflater.from(activity);
		glideRequest = Glide.with(activity);
	}

	public void setData(List<UserDo> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.aus_user_item, parent, false);
			convertView.setOnClickListener(this);
		}
		UserDo user = data.get(position);
		convertView.setTag(user);
		glideRequest.load(user.getFace()).into((ImageView) convertView.findViewById(R.id.face));
		((TextView) convertView.findViewById(R.id.nick)).setText(StringUtil.deHtml(user.getNick()));
		((TextView) convertView.findViewById(R.id.info)).setText(AusUtil.getAgeHeightIncome(user));
		return convertView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PersonalInfoActivity.class);
		intent.putExtra("UP", (UserDo) v.getTag());
		activity.startActivity(intent);
	}
}
