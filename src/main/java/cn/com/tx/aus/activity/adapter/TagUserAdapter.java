/*
 * Backs a list of recommended users given through setData, binding each row's rounded avatar, an
 * age label and a greeting icon. Greeting state is a timestamp stored in PropertiesUtil under
 * SpKey.isSayHello plus the uid. The row shows small_hi_n while that time is within 24 hours and
 * small_hi_p otherwise. Tapping the greeting area sends a hello through ChatService at most once
 * per 24 hours per user, or else reports the whole hours left. Tapping the avatar opens the
 * profile with person_next set.
 */
package cn.com.tx.aus.activity.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.BaseActivity;
import cn.com.tx.aus.activity.PersonalInfoActivity;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.manager.impl.InfoSayHello;
import cn.com.tx.aus.service.ChatService;
import cn.com.tx.aus.util.DateUtil;
import cn.com.tx.aus.util.JsonUtil;
import cn.com.tx.aus.util.PropertiesUtil;
import cn.com.tx.aus.util.glide.GlideRoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

public class TagUserAdapter extends BaseAdapter implements View.OnClickListener{

    private BaseActivity activity;
    private LayoutInflater inflater;
    PropertiesUtil prop = PropertiesUtil.getInstance();
    private RequestManager glideRequest;
    /**
     * Must be set through setData before the list is shown; getCount dereferences it, so a null
     * list throws.
     */
    List<UserDo> userList;
    public TagUserAdapter(BaseActivity activity){
        this.glideRequest = Glide.with(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }
    public void setData( List<UserDo> userList){
        this.userList = userList;
    }

    @Override
    public int getCount() {
        // Rows map one to one onto userList, with no offset.
        return userList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.aus_recommend_user,null);
            holder.face = convertView.findViewById(R.id.face);
            holder.heart = convertView.findViewById(R.id.heart);
            holder.age = convertView.findViewById(R.id.age);
            holder.sendheart = convertView.findViewById(R.id.sendheart);
            convertView.setTag(holder);
        }else{
           holder = (ViewHolder)convertView.getTag();
        }
        final UserDo userInfo = userList.get(position);
        String birthStr ="";
        // Defaults to 0 for a user never greeted. Now minus 0 is far above 24 hours, so the row
        // shows small_hi_p.
        long lastCheck = prop.getLong(PropertiesUtil.SpKey.isSayHello+userInfo.getUid().toString(), 0);
        // greeted within the last 24 hours
        if(System.currentTimeMillis()-lastCheck<=24*60*60*1000 && lastCheck!=1){
            // E.g. a greeting 3 hours ago gives 10,800,000 ms, which is within 86,400,000 ms, so
            // small_hi_n is shown.
            holder.heart.setImageDrawable(activity.getResources().getDrawable(R.drawable.small_hi_n));
        }else{
            holder.heart.setImageDrawable(activity.getResources().getDrawable(R.drawable.small_hi_p));
        }
        glideRequest.load(userInfo.getFace()).transform(new GlideRoundTransform(activity)).crossFade().into(holder.face);
        // The listener captures this bind's userInfo, so recycled rows open the user they now
        // show.
        holder.face.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	Intent intent = new Intent(activity,
    					PersonalInfoActivity.class);
    			intent.putExtra("UP", userInfo);
    			intent.putExtra("person_next",true);
    			activity.startActivity(intent);
            }
        });
        // Birth is nullable. A null birth writes a single space, so a recycled row never keeps the
        // previous user's age.
        if(userInfo.getBirth()!=null){
            long birth= userInfo.getBirth();
            int age = DateUtil.birth2Age(birth);
            birthStr = age+"岁";
        }else{
            birthStr = " ";
        }
        holder.age.setText(birthStr);
        holder.sendheart.setTag(userInfo);
        // Gives onClick this row's heart ImageView, so it can change the icon without a rebind.
        holder.sendheart.setTag(R.id.heart, holder.heart);
        holder.sendheart.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
       
        switch (v.getId()) {
        case R.id.face:
        	System.out.println("t1:"+JsonUtil.Object2Json(v.getTag()));
        	 Intent intent = new Intent(activity,
                     PersonalInfoActivity.class);
             intent.putExtra("UP", (UserDo)v.getTag());
             intent.putExtra("person_next",true);
             activity.startActivity(intent);
        	break;
        // The user comes from the sendheart tag written on every bind.
        case R.id.sendheart:	
            UserDo user = (UserDo)v.getTag();
            long lastCheck = prop.getLong(PropertiesUtil.SpKey.isSayHello+user.getUid().toString(), 0);
            // Never greeted: store the time first, send a greeting built from the current user
            // F.user, and switch the icon.
            if(lastCheck==0){
                PropertiesUtil.getInstance().setLong(PropertiesUtil.SpKey.isSayHello+user.getUid().toString(), System.currentTimeMillis());
                ChatService.getInstance().sayHello(user, InfoSayHello.greetSb(F.user));
                ((ImageView)v.getTag(R.id.heart)).setImageResource(R.drawable.small_hi_n);
                Toast.makeText(activity, "已和对方打招呼", Toast.LENGTH_SHORT).show();
            }else{
                // only one greeting per 24 hours; report the hours left
                if(System.currentTimeMillis()-lastCheck<24*60*60*1000){
                    // E.g. the last greeting was 20.5 hours ago: toasttime is 12,600,000 ms,
                    // result is 3.5, and the toast shows 3 because of the int cast.
                    long toasttime = 24*60*60*1000-(System.currentTimeMillis()-lastCheck);
                    double result = toasttime*1.0/(60*60*1000);
                    Toast.makeText(activity, "距离下次对TA发送心动还有" + (int) result +"小时", Toast.LENGTH_SHORT).show();
                }else{
                    // More than 24 hours have passed, so this acts like a first greeting and
                    // restarts the window from now.
                    PropertiesUtil.getInstance().setLong(PropertiesUtil.SpKey.isSayHello+user.getUid().toString(), System.currentTimeMillis());
                    ChatService.getInstance().sayHello(user, InfoSayHello.greetSb(F.user));
                    ((ImageView)v.getTag(R.id.heart)).setImageResource(R.drawable.small_hi_n);
                    Toast.makeText(activity, "已对和对方打招呼", Toast.LENGTH_SHORT).show();
                }
            }    
            break;    
        default:
            break;
        }
    }

    /**
     * Child views of one inflated row, kept as the row's tag for reuse.
     */
    private class ViewHolder {
        ImageView face;
        ImageView heart;
        TextView age;
        RelativeLayout sendheart;
    }


}
