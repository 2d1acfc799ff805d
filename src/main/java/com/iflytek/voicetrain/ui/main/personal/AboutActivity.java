package com.iflytek.voicetrain.ui.main.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.ToastUtil;
import com.iflytek.voicetrain.ui.common.BaseActivity;
import com.iflytek.voicetrain.ui.common.PageTitleView;

/**
 * 关于界面
 *
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener{

	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	private PageTitleView titleView;
	private TextView versionText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The version label below is filled from DeviceEnvironment, so the layout text is always
		// replaced at start.
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_about);
		
		titleView = (PageTitleView) findViewById(R.id.pageTitleView1);
		titleView.setLeftButtonPadding(ToastUtil.dipToPx(this, 15.0), ToastUtil.dipToPx(this, 15.0))
			.setCenterTextSize().setCenterText("关于");
		
		versionText = (TextView) findViewById(R.id.textView2);
		versionText.setText(DeviceEnvironment.getAppVersion());
	}
	
	@Override
	public void onClick(View v) {
		// No view registers this activity as its click listener, so this empty switch has no case
		// to reach.
		switch (v.getId()) {
		
		}
	}
}
