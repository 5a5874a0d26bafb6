package cn.com.tx.aus.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.service.ChatService;
import cn.com.tx.aus.util.StringUtil;

/**
 * Writes a message to one user (extra "kf", a UserDo) and sends it through ChatService.
 */
public class ChatActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aus_chat);
		final UserDo peer = (UserDo) getIntent().getSerializableExtra("kf");
		((TextView) findViewById(R.id.title_name)).setText(StringUtil.deHtml(peer.getNick()));
		findViewById(R.id.back).setOnClickListener(v -> finish());
		final EditText text = findViewById(R.id.chat_text);
		findViewById(R.id.send).setOnClickListener(v -> {
			String content = text.getText().toString().trim();
			if (StringUtil.isBlank(content)) {
				showToast("请输入消息内容");
				return;
			}
			ChatService.getInstance().sayHello(peer, content);
			text.setText("");
			showToast("消息已发送");
		});
	}

	@Override
	public void receiveMessage(Object msg) {
	}
}
