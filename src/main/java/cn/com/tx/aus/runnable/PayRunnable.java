/*
 * Starts a purchase of one sell item, branching on PayType. Debit and credit call PayService and
 * report success or failure to the caller's Handler. Alipay fetches the order string from the
 * server and hands it to AlipayUtil. WeChat parses server order data into a WeChatPayModel for
 * WXPayUtils, and NONBANK opens RechargeableActivity. Alipay's outcome comes back through the
 * private mHandler, which shows a toast and on success refreshes VIP info, re-logs in MainActivity
 * and finishes the activity. The caller's Handler receives what codes -1, 1, 3 or -3.
 */
package cn.com.tx.aus.runnable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.com.jmdsjy.aus.wxapi.WXPayUtils;
import cn.com.jmdsjy.aus.wxapi.WeChatPayModel;
import cn.com.tx.aus.activity.BaseActivity;
import cn.com.tx.aus.activity.MainActivity;
import cn.com.tx.aus.activity.RechargeableActivity;
import cn.com.tx.aus.dao.enums.PayType;
import cn.com.tx.aus.handler.VipInfoHandler;
import cn.com.tx.aus.service.AusResultDo;
import cn.com.tx.aus.service.PayService;
import cn.com.tx.aus.util.JsonUtil;
import cn.com.tx.aus.util.StringUtil;
import cn.com.tx.aus.util.SystemUtil;
import cn.com.tx.aus.util.ThreadUtil;
import cn.com.tx.aus.util.alipay.AlipayUtil;
import cn.com.tx.aus.util.alipay.PayResult;

public class PayRunnable implements Runnable{
	private Handler handler;
	private PayType payType;
	private int sellId;
	
	/**
	 * Set only by the six-argument constructor; the NONBANK branch forwards them, so with the
	 * four-argument constructor they reach RechargeableActivity as null and 0.
	 */
	private String title;
	private int price;
	
	
	private BaseActivity activity;
	
	
	public PayRunnable(int sellId, PayType payType,Handler handler,BaseActivity activity) {
		super();
		this.handler=handler;
		this.payType=payType;
		this.sellId=sellId;
		this.activity=activity;
	}
	public PayRunnable(String title,int price,int sellId, PayType payType,Handler handler,BaseActivity activity) {
		super();
		this.handler=handler;
		this.payType=payType;
		this.sellId=sellId;
		this.price=price;
		this.title=title;
		this.activity=activity;
	}

	
	

	@Override
	public void run() {
		Log.d("PayRunnable","PayRunnable:"+Thread.currentThread().getName());
		Message message = new Message();
		Bundle bundle = new Bundle();
		
		AusResultDo aprd=null;
		switch (payType) {
		case DEBIT:
			aprd=PayService.getInstance().payByDebit(sellId,null);
			// A null or error result gives what=-1 with an empty Bundle; success stores the
			// result's string form under "ku" with what=1.
			if(aprd==null||aprd.isError()){
				message.what=-1;
			}else{
				bundle.putString("ku", aprd.getResut().toString());
				message.what=1;
			}
			message.setData(bundle);
			handler.sendMessage(message);
			break;
		case CREDIT:
			aprd=PayService.getInstance().payByCredit(sellId,null);
			if(aprd==null||aprd.isError()){
				message.what=-1;
			}else{
				bundle.putString("ku", aprd.getResut().toString());
				message.what=1;
			}
			message.setData(bundle);
			handler.sendMessage(message);
			break;
			
		case ALIPAY:
			// low Vivo devices without the Alipay app are reported back to the caller
			boolean isLowVivo=SystemUtil.isLowVivo()&!SystemUtil.hasInstallAlipay(activity);
			// what=-3 goes out with an empty Bundle, and no order is requested from the server.
			if(isLowVivo){
				message.what=-3;
				message.setData(bundle);
				handler.sendMessage(message);
				return;
			}
			
			aprd=PayService.getInstance().getOrderInfo(sellId);
			// AlipayUtil reports to mHandler, not to the caller's handler, so this method sends
			// the caller no message on this path.
			AlipayUtil alipayUtil=new AlipayUtil(activity, mHandler,aprd.getResut().toString());
		    alipayUtil.start();
			break;
		case WECHAT:  
			WeChatPayModel wcpm=JsonUtil.Json2T(PayService.getInstance().getWxInfo(sellId).getResut().toString(), WeChatPayModel.class); 
			WXPayUtils wPayUtils=new WXPayUtils(activity,wcpm.getWepay());
			wPayUtils.execute();
			break;
		case JPAY:
			int amount=203;
			String result=AlipayUtil.getOrderId(amount);
			// A blank order id becomes what=-1; otherwise what=3 carries the id under
			// "alipay_rst".
			if(StringUtil.isBlank(result)){
				message.what=-1;
			}else{
				message.what=3;
				bundle.putString("alipay_rst", result);
			}
			message.setData(bundle);
			handler.sendMessage(message);
			break;
		case NONBANK:
			// No payment request is made here: the activity is launched with price, trade_name and
			// sellId extras, and the caller gets no message.
			Intent intent=new Intent(activity, RechargeableActivity.class);
			intent.putExtra("price", price);
			intent.putExtra("trade_name", title);
			intent.putExtra("sellId", sellId);
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}


	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				// msg.obj is cast to String and parsed by PayResult into a status and info.
				PayResult payResult = new PayResult((String) msg.obj);
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// resultStatus "9000" means the payment succeeded
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
					// Success steps run in this order: VIP info is reloaded on a worker thread
					// with a handler bound to the main looper, the loading dialog closes,
					// MainActivity auto-logs in, then the toast is shown and the activity
					// finishes.
					ThreadUtil.execute(new VipInfoRunnable(new VipInfoHandler(Looper.getMainLooper(), activity)));
					activity.dismissLoadingDialog();
					BaseActivity.getActivity(MainActivity.class).autoLogin();
					String rst=msg.getData().getString("alipay_rst");
					if(!activity.isFinishing()){
						activity.showToast(StringUtil.isBlank(rst)?"请求完成":rst);
					}
					activity.finish();
				} else if(TextUtils.equals(resultStatus, "8000")){
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
					activity.finish();
				}else {
					// Any other status keeps the activity open and only dismisses the loading
					// dialog.
					Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
					activity.dismissLoadingDialog();
				}
				break;
			}
			default:
				break;
			}
		};
	};

}
