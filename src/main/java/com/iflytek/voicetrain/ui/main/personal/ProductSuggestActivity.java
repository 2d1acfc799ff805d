package com.iflytek.voicetrain.ui.main.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.base.util.ToastUtil;
import com.iflytek.voicetrain.eventparam.EventBaseParam;
import com.iflytek.voicetrain.suggest.SuggestEvent;
import com.iflytek.voicetrain.ui.common.BaseActivity;
import com.iflytek.voicetrain.ui.common.PageTitleView;

/**
 * Feedback screen; the submit result arrives later as a SuggestEvent on the suggest event bus
 * rather than as a return value.
 */
public class ProductSuggestActivity extends BaseActivity {

	EditText suggestionEdit;
	EditText contactEdit;
	private View submitButton;
	private View clearButton;
	private TextView hintView;
	
	/**
	 * Created during field initialization, before onCreate, so the listener holds the activity but
	 * no view is bound yet.
	 */
	private View.OnClickListener clickListener = new ProductSuggestClickListener(this);	
	
	private PageTitleView titleView;
	
	String hintText ;
	
	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.product_suggestion_activity_main);
		titleView = (PageTitleView) findViewById(R.id.pageTitleView);
		titleView.showTitle().setTitleSize().setTitleColor(getResources().getColor(R.color.suggest_title_color))
				.setCenterTextDefault().setLeftButtonPadding(ToastUtil.dipToPx(this, 15.0),
						ToastUtil.dipToPx(this, 15.0));
		
		suggestionEdit = (EditText) findViewById(R.id.suggestionEdit);
		contactEdit = (EditText) findViewById(R.id.contactEdit);
		submitButton = findViewById(R.id.submitButton);
		submitButton.setOnClickListener(clickListener);
		clearButton = findViewById(R.id.titleDiscriptionView);
		clearButton.setOnClickListener(clickListener);
		hintView =  (TextView) findViewById(R.id.suggestionHint);
		// The hint text is kept in a field as well as shown, so other code can compare or restore
		// it.
		hintText = getResources().getString(R.string.preset_text);
		hintView.setText(hintText);
        // 注册提交结果事件的监听
		EventBuses.registerIfAbsent(this, BusThread.SUGGEST_EVENT_ID);
		
	}

	@Override
	protected final int[] getEventIds() {
		// Declares the suggest event id to the base activity alongside the explicit registration
		// in onCreate.
		return new int[]{
			BusThread.SUGGEST_EVENT_ID
		};
	}

	@Override
	public void onEventMainThread(EventBaseParam event) {
		// Events delivered while the activity is finishing are ignored, so no view or toast is
		// touched then.
		if(!isFinishing()){
			SdkLogger.debug("ProductSuggestActivity", "handleEvent() " + event);
			if(event instanceof SuggestEvent){
				SuggestEvent suggestEvent = (SuggestEvent) event;
				// Only the code "000000" counts as success; any other code, including null, shows
				// the failure toast and keeps the typed text.
				if("000000".equals(suggestEvent.getCode())){
					contactEdit.setText("");
					suggestionEdit.setText("");
					showToast("提交成功");
				}else{
					showToast("提交失败");
					return;
				}	
			}
		}
	}
	
	@Override
	public void onDestroy(){
		// Unregistering after super.onDestroy is done with the IfRegistered form, so a missing
		// registration is tolerated.
		super.onDestroy();
		SdkLogger.debug("ProductSuggestActivity", "onDestroy()");
		/*
		 * 关闭本界面时，取消事件处理
		 */
		EventBuses.unregisterIfRegistered(this, BusThread.SUGGEST_EVENT_ID);
	}
	
}
