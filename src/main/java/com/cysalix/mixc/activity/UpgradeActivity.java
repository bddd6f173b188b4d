/*
 * Shows an update prompt backed by the Bugly Beta upgrade API. initView looks up the views, sets
 * up the close button, title and feature list, then wires the click handlers and a download
 * listener. The confirm button starts or resumes the download through Beta.startDownload, and the
 * listener rewrites that button's text on each progress, completion or failure callback. A static
 * flag on BaseCommonLibApplication is raised in initView and lowered in onDestroy, where the
 * download listener is also removed. The flag and the listener registration therefore last as long
 * as this screen.
 */
package com.cysalix.mixc.activity;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.view.ChangeSpanTextView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.SharePrefUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

import java.text.DecimalFormat;

public class UpgradeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * These are values of the "isEnforceUpdate" preference; only ENFORCE_UPDATE changes behaviour,
	 * and any other stored value counts as a normal update.
	 */
	private final static int NORMAL_UPDATE = 1;//普通更新
	private final static int ENFORCE_UPDATE = 2;//强制更新
	private ChangeSpanTextView newVersionHintView;//新版本提示
	private LinearLayout featureContainer;//更新内容
	private TextView closeView;//关闭按钮
	private TextView confirmView;//确认按钮

	@Override
	protected int getLayoutId() {
		return R.layout.layout_update_dialog;
	}

	@Override
	protected void initView() {
		// Sets the shared static flag that onDestroy clears again.
		BaseCommonLibApplication.isUpdateDialogShow = true;
		overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);
		// A transparent background and no swipe-back let the layout show over the previous screen
		// without a gesture that could dismiss it.
		setDeFaultBg(R.color.transparent);
		setSwipeBackEnable(false);
		newVersionHintView = $(R.id.tv_new_version_hint);
		featureContainer = $(R.id.ll_update_feature);
		closeView = $(R.id.close_tv);
		confirmView = $(R.id.btn_sure);
		// initContent needs the four views looked up above; calling it earlier would dereference
		// null fields.
		initContent();
		bindListeners();
	}

	/**
	 * 绑定监听事件
	 */
	private void bindListeners() {
		closeView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		// Each callback first sets the label for the task status, then may overwrite it with
		// progress or failure text.
		Beta.registerDownloadListener(new DownloadListener() {
			@Override
			public void onReceive(DownloadTask downloadTask) {
				updateButtonText(downloadTask);
				DecimalFormat decimalFormat = new DecimalFormat("0.0");//保留一位小数
				// The percent is bytes saved over total bytes; for example 512 of 2048 gives 25.0,
				// and the button shows "25.0%" in place of the label updateButtonText just set.
				float percent = downloadTask.getSavedLength() * 100.0F / downloadTask.getTotalLength();//计算下载百分比
				confirmView.setText(decimalFormat.format(percent) + "%");
			}

			@Override
			public void onCompleted(DownloadTask downloadTask) {
				updateButtonText(downloadTask);
			}

			@Override
			public void onFailed(DownloadTask downloadTask, int i, String s) {
				updateButtonText(downloadTask);
				// The failure text replaces whatever label the status produced.
				confirmView.setText("failed");
			}
		});
	}

	/**
	 * 初始化内容
	 */
	private void initContent() {
		updateCloseVisibility();
		setupTitle();
		showNewFeatures();
	}

	/**
	 * 无强制更新时显示关闭按钮
	 */
	private void updateCloseVisibility() {
		// NORMAL_UPDATE is the default, so a missing preference keeps the close button visible.
		int isEnforceUpdate = SharePrefUtils.getInteger(this, "isEnforceUpdate", NORMAL_UPDATE);
		if (isEnforceUpdate == ENFORCE_UPDATE) {
			closeView.setVisibility(View.GONE);
		} else {
			closeView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示新功能
	 */
	private void showNewFeatures() {
		UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
		// With no upgrade info or empty feature text, nothing is cleared or added and the layout's
		// own content stays.
		if (upgradeInfo != null && !TextUtils.isEmpty(upgradeInfo.newFeature)) {
			featureContainer.removeAllViews();
			LogUtil.e("upgradeInfo", "upgradeInfo.newFeature=" + upgradeInfo.newFeature);

			// Java's split drops trailing empty strings, so "a\n\nb\n" gives ["a", "", "b"]; text
			// made only of newlines gives an empty array, and the length check then leaves the
			// container empty.
			String[] featureArray = upgradeInfo.newFeature.split("\n");
			if (featureArray != null && featureArray.length != 0) {
				for (int i = 0; i < featureArray.length; i++) {
					LogUtil.d("featureArray[" + i + "]", featureArray[i]);
					LinearLayout layout = new LinearLayout(this);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

					// Only rows after the first get a 10dp gap above them.
					if (i == 0) {
						params.topMargin = 0;
					} else {
						params.topMargin = ResourceUtils.dp2px(this, 10);
					}
					layout.setOrientation(LinearLayout.HORIZONTAL);
					layout.setLayoutParams(params);


					// Blank lines get no bullet dot, so they show as an empty row that adds
					// vertical space between groups.
					if (!TextUtils.isEmpty(featureArray[i])) {
						ImageView dotView = new ImageView(this);
						dotView.setImageResource(R.mipmap.img_update_point);
						LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						dotParams.rightMargin = ResourceUtils.dp2px(this, 5);
						dotParams.topMargin = ResourceUtils.dp2px(this, 8);
						dotView.setLayoutParams(dotParams);
						layout.addView(dotView);
					}

					TextView newFeatureTv = new TextView(this);
					newFeatureTv.setText(featureArray[i]);
					newFeatureTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					newFeatureTv.setTextColor(ResourceUtils.getColor(this, R.color.color_666666));
					newFeatureTv.setLineSpacing(ResourceUtils.dp2px(this, 4), 1.0f);
					LinearLayout.LayoutParams newFeatureParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					newFeatureTv.setLayoutParams(newFeatureParams);
					layout.addView(newFeatureTv);

					featureContainer.addView(layout);
				}
			}
		}
	}

	/**
	 * 设置新版本title样式以及内容
	 */
	private void setupTitle() {
		// Either setSpacing or setText rebuilds the spaced text, so setting the spacing first
		// means the text is laid out with it.
		newVersionHintView.setSpacing(ResourceUtils.dp2px(this, 5));
		newVersionHintView.getPaint().setFakeBoldText(true);
		newVersionHintView.setText(ResourceUtils.getString(this,R.string.new_version_update));
	}


	/**
	 * 根据下载状态更新按钮文字
	 */
	public void updateButtonText(DownloadTask downloadTask) {
		// Maps the Bugly task status to a label: 0, 4 and 5 show the start-download text, 1
		// install, 2 pause and 3 continue; any other value leaves the text unchanged.
		switch (downloadTask.getStatus()) {
			case 0:
			case 4:
			case 5:
				confirmView.setText("开始下载");
				break;
			case 1:
				confirmView.setText("安装");
				break;
			case 2:
				confirmView.setText("暂停");
				break;
			case 3:
				confirmView.setText("继续下载");
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
			case R.id.close_tv:
				// Any running download is cancelled before leaving, so closing the prompt also
				// abandons the update.
				Beta.cancelDownload();
				finish();
				overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);
				break;
			case R.id.btn_sure:
				DownloadTask downloadTask = Beta.startDownload();
				updateButtonText(downloadTask);
				// Status 2, the one labelled with the pause text, closes the prompt without
				// cancelling the download; other statuses keep it open.
				if (downloadTask.getStatus() == 2) {
					finish();
					overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Beta.unregisterDownloadListener();
		BaseCommonLibApplication.isUpdateDialogShow = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so it cannot dismiss the prompt, which matters when the close
		// button is hidden for an enforced update.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}

}
