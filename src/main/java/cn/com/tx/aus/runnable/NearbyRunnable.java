/*
 * Runs a nearby-users lookup for the logged-in user with a sex filter and page number, using the
 * longitude and latitude currently held by the application singleton. It then posts the raw
 * service result to the caller's Handler, inside a Bundle under KEY_RST.
 */
package cn.com.tx.aus.runnable;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.AusApplication;
import cn.com.tx.aus.service.AusResultDo;
import cn.com.tx.aus.service.SnsService;
import cn.com.tx.aus.util.JsonUtil;

public class NearbyRunnable implements Runnable{
	/**
	 * Bundle key for the AusResultDo; the receiving Handler must read it back with this same key.
	 */
	public static final String KEY_RST = "KR";
	private Handler handler;
	int pg;
	int sex;
	
	public NearbyRunnable(int sex,int pg, Handler handler) {
		super();
		this.handler = handler;
		this.pg=pg;
		this.sex=sex;
	}

	@Override
	public void run() {
		Log.d("NearbyRunnable","currentThread:"+Thread.currentThread().getName());
		Message message = new Message();
		Bundle bundle = new Bundle();
		AusResultDo rst=SnsService.getInstance().nearby(F.user.getUid(),F.user.getSkey(), sex,AusApplication.getInstance().mLongitude,AusApplication.getInstance().mLatitude,pg);
		Log.d("Tag",JsonUtil.Object2Json(rst));
		if(!rst.isError()){
			
		}
		// first page and following pages are reported with different message codes
		if(pg==0){
			bundle.putSerializable(KEY_RST, rst);
			message.setData(bundle);
			// what=1 is used only for pg 0; every other pg value, negatives included, gets what=2,
			// and the Bundle content is the same in both cases.
			message.what=1;
			handler.sendMessage(message);
		}else{
			bundle.putSerializable(KEY_RST, rst);
			message.setData(bundle);
			message.what=2;
			handler.sendMessage(message);
		}
	}

}
