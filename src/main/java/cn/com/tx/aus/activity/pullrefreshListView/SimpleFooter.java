package cn.com.tx.aus.activity.pullrefreshListView;

import android.content.Context;

/** ZrcListView's footer row: the same text-and-circle row as SimpleHeader, shown while load-more is on. */
public class SimpleFooter extends SimpleHeader {
	public SimpleFooter(Context context) {
		super(context);
	}
}
