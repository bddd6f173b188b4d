/*
 * Confirms sign-up for one event passed in as a serialized detail. It shows the subject, point
 * cost and first session time, and prefills name and phone from the presenter. Confirm is enabled
 * only with a name, an 11-character phone and a chosen session. A tap checks the number, shows one
 * of two prompts depending on presenter.checkSessionValid, and sends a MallEventPartipateModel
 * through the presenter. On success it posts MallEventSignUpSuccessEvent and MallEventStatusEvent
 * on EventBus so the detail page updates, then offers the ticket or the event list.
 */
package com.cysalix.mixc.activity.mallevent;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.MallEventSignPresenter;
import com.cysalix.mixc.MallEventSignView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.MallEventStatusEvent;
import com.cysalix.mixc.MallEventSignUpSuccessEvent;
import com.cysalix.mixc.model.MallEventPartipateModel;
import com.cysalix.mixc.restful.resultdata.MallEventDetailResultData;
import com.cysalix.mixc.restful.resultdata.SignUpEventResultData;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.cysalix.mixc.utils.StatisticsUtils2;

import org.greenrobot.eventbus.EventBus;

public class MallEventSignActivity extends BaseActivity implements MallEventSignView {

	/**
	 * Must match the "model" key the detail page uses in putExtra.
	 */
	public static final String MODEL = "model";

	private MallEventSignPresenter presenter;

	private TextView subjectView;
	private TextView coinView;
	private TextView confirmTimeView;
	private EditText nameEdit;
	private EditText phoneEdit;
	private Button confirmButton;
	private ImageView nextArrowView;

	private MallEventDetailResultData.EventSession selectedSession;

	private MallEventDetailResultData eventDetail;

	private String eventId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mall_event_sign;
	}

	@Override
	protected void initView() {
		this.eventDetail = (MallEventDetailResultData) getIntent().getSerializableExtra(MODEL);
		if (eventDetail == null) {
			// onBack here only shows the quit prompt, so with no detail the page stays, unbound,
			// until the user chooses to quit.
			onBack();
			return;
		}
		// Kept for submitSignUp. The steps after this must stay in order: bindEventInfo needs the
		// views and presenter, and fillUserInfo's setText fires the input watchers, which read the
		// selectedSession chosen in bindEventInfo.
		this.eventId = eventDetail.getEventId();
		// 初始化presenter
		presenter = new MallEventSignPresenter(this, eventDetail);

		// 初始化title
		initTitle();
		// 初始化控件
		initViews();
		// 绑定eventInfo到控件
		bindEventInfo();
		// 填充用户输入数据
		fillUserInfo();
	}

	private void initTitle() {
		initTitleView(ResourceUtils.getString(this, R.string.confirm_title), true, false);
	}

	private void initViews() {
		subjectView = $(R.id.tv_subject);
		coinView = $(R.id.tv_coin);
		confirmTimeView = $(R.id.tv_confirm_time);
		nameEdit = $(R.id.et_confirm_name);
		phoneEdit = $(R.id.et_confirm_phone);
		confirmButton = $(R.id.bt_confirm);
		nextArrowView = $(R.id.iv_next_arrow);
		// Each field gets its own watcher, but each one checks both fields, so typing in either
		// re-evaluates the button.
		nameEdit.addTextChangedListener(new SignInputWatcher());
		phoneEdit.addTextChangedListener(new SignInputWatcher());
	}

	private void bindEventInfo() {
		int userPoint = this.eventDetail.getUserNeedPoint();
		subjectView.setText(eventDetail.getEventSubject()); // 设置主题
		// Only a sign-up-able event with zero points shows "free". Otherwise the points string is
		// used, e.g. 30 gives the mixc_point text with 30.
		if (eventDetail.getIsCanSignUp().equals("1")) {
			if (userPoint == 0)
				coinView.setText(R.string.free);
			else
				coinView.setText(getResources().getString(R.string.mixc_point, userPoint)); // 设置所需点数
		} else {
			coinView.setText(getResources().getString(R.string.mixc_point, userPoint));
		}
		// The first session is preselected. The arrow shows only with more than one session,
		// matching onEventTimeClick. With none, selectedSession stays null, so the watcher also
		// keeps confirm disabled.
		if (presenter.getSessions() != null && presenter.getSessions().size() > 0) {
			selectedSession = presenter.getSessions().get(0);
			confirmTimeView.setText(presenter.getSessionTimes().get(0)); // 确认时间为第一个
			if (presenter.getSessions().size() == 1)
				nextArrowView.setVisibility(View.GONE);
			else
				nextArrowView.setVisibility(View.VISIBLE);
		} else {
			nextArrowView.setVisibility(View.GONE);
			confirmButton.setEnabled(false);
			ToastUtils.toast(this, R.string.confirm_session_null);
		}
	}

	/**
	 * 确认报名
	 */
	public void onComfirmClick(View v) {
		StatisticsUtils2.onEvent(this, "SLBM2000");
		// 手机号验证
		if (PublicMethod.isMobile(phoneEdit.getText().toString().trim())) {
			// When the presenter's check returns true the timeout prompt is shown; both prompts
			// submit on confirm.
			if (presenter.checkSessionValid(selectedSession)) {
				showTimeoutDialog();
			} else {
				PromptDialog dialog = new PromptDialog(this);
				dialog.setContent(R.string.confirm_sign_up);
				dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 打点
						StatisticsUtils.onEvent(MallEventSignActivity.this, "700006", "id",
								eventDetail.getEventId());
						submitSignUp();
						dialog.dismiss();
					}
				});
				dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 打点
						StatisticsUtils.onEvent(MallEventSignActivity.this, "700007", "id",
								eventDetail.getEventId());
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		} else {
			ToastUtils.toast(this, R.string.error_phone);
		}
	}

	private class SignInputWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Enabled only when the name is non-empty, the phone is exactly 11 characters and a
			// session is selected; e.g. a 10-digit number keeps it disabled.
			if (!TextUtils.isEmpty(nameEdit.getEditableText().toString())
					&& !TextUtils.isEmpty(phoneEdit.getEditableText().toString())
					&& phoneEdit.getText().toString().length() > 0
					&& phoneEdit.getText().toString().length() == 11
					&& selectedSession != null) {
				confirmButton.setEnabled(true);
			} else {
				confirmButton.setEnabled(false);
			}
		}

	}

	private void showTimeoutDialog() {
		PromptDialog dialog = new PromptDialog(MallEventSignActivity.this);
		dialog.setContent(R.string.confirm_sign_up_timeout);
		dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitSignUp();
				dialog.dismiss();
			}
		});
		dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Sends the name and phone as typed, untrimmed. The progress dialog opened here is closed by
	 * signUpEventSuccessful or signUpEventFail.
	 */
	private void submitSignUp() {
		MallEventPartipateModel model = new MallEventPartipateModel();
		model.setEventId(eventId);
		model.setParticipant(nameEdit.getText().toString());
		model.setParticipantMobileNo(phoneEdit.getText().toString());
		model.setEventSessionId(selectedSession.getEventSessionId());
		showProgressDialog(R.string.confirm_commiting);
		presenter.signUp(model);
	}

	private void fillUserInfo() {
		// Each setSelection puts the cursor at the end of the prefilled text.
		phoneEdit.setText(presenter.getDefaultPhone());
		phoneEdit.setSelection(phoneEdit.getEditableText().length());
		nameEdit.setText(presenter.getDefaultName());
		nameEdit.setSelection(nameEdit.getEditableText().length());

	}

	@Override
	public void signUpEventSuccessful(SignUpEventResultData signUpEventResultData) {
		hideProgressDialog();
		// Posted before the dialog so listeners learn of the sign-up even if the user leaves
		// without pressing a button.
		EventBus.getDefault().post(new MallEventSignUpSuccessEvent());
		showSuccessDialog(signUpEventResultData);
	}

	private void showSuccessDialog(final SignUpEventResultData signUpResult) {
		// The detail page's onEventMainThread applies both "1" values and adds one to its sign-up
		// count.
		EventBus.getDefault().post(new MallEventStatusEvent("1", "1"));
		PromptDialog dialog = new PromptDialog(MallEventSignActivity.this);
		dialog.setContent(R.string.confirm_commiting_success);
		dialog.setTip(R.string.confirm_commiting_success_tip);
		dialog.showSureBtn(R.string.confirm_commiting_look_ticket, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EventResultActivity.startEventResult(MallEventSignActivity.this, signUpResult);
				dialog.dismiss();
				finish();
			}
		});
		dialog.setIcon(R.mipmap.list_dhcg);
		dialog.showCancelBtn(R.string.confirm_commiting_go_main, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// CLEAR_TOP drops activities above an existing list page, including the detail
				// page, so back does not return to them.
				Intent intent = new Intent(MallEventSignActivity.this, MallEventListActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
	}

	@Override
	public void signUpEventFail(String errorMsg) {
		// The progress dialog is dismissed and the form stays filled, so the user can retry.
		ToastUtils.toast(this, errorMsg);
		hideProgressDialog();
	}

	/**
	 * 选择时间
	 */
	public void onEventTimeClick(View v) {
		// The picker opens only with more than one session; it receives the current time text and
		// all session times.
		if (presenter.getSessions() != null && presenter.getSessions().size() > 1) {
			Intent intent = new Intent(MallEventSignActivity.this, MallEventTimeSelectActivity.class);
			intent.putExtra("eventTime", confirmTimeView.getText());
			intent.putStringArrayListExtra("list", presenter.getSessionTimes());
			startActivityForResult(intent, 200);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 200 with RESULT_OK is handled; the returned time text is mapped back to a
		// session by presenter.findSession.
		if (resultCode == RESULT_OK && requestCode == 200) {
			String selectedTime = data.getStringExtra("eventTime");
			selectedSession = presenter.findSession(selectedTime);
			confirmTimeView.setText(selectedTime);
		}
	}

	@Override
	protected void onBack() {
		PromptDialog dialog = new PromptDialog(MallEventSignActivity.this);
		dialog.setContent(R.string.confirm_quit_tip);
		dialog.showCancelBtn(R.string.confirm_quit, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
		dialog.showSureBtn(R.string.confirm_goon, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		onBack();
	}

	@Override
	protected String getPageId() {
		return "107004";
	}
}
