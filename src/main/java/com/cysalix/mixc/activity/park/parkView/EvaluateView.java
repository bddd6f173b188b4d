/*
 * Shows a rating card for a driver: avatar, name line, a clickable star row, and a bottom area
 * holding a text box plus rows of quick-comment tags. setEvaluateInfo clears old tag rows, sets
 * the driver's avatar and name, and builds new tag rows of four. While tagsEnabled is set, tapping
 * a star shows the bottom area and reports the truncated level to OnEvaluateListener. isEvaluated
 * reads that same visibility, so it turns true only after a star tap. Tapping a tag appends its
 * text to the text box, and getEvaStr and getStarLevel read the results.
 */
package com.cysalix.mixc.activity.park.parkView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.mixc.R;
import com.cysalix.mixc.model.ParkDriverBean;
import com.cysalix.mixc.utils.ContextHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * description：用于Park模块评价的自定义视图控件
 */
public class EvaluateView extends RelativeLayout{
	private ResizeOptions avatarResizeOptions;
	/* 评价时的颜色资源 */
	private int normalColor, selectedColor;

	/* 评价功能的控件 */
	private SimpleDraweeView avatarView;
	private TextView nameView;
	private EvaluateStarView starView;
	private LinearLayout bottomLayout;  // 评语容器

	/* 输入评价的文本框 */
	private EditText evaluateEdit;

	// 用于评价标签的尺寸记录
	private int tagHeight, tagMarginLeft, tagPaddingTop;

	// 显示标签的列数
	private static final int TAG_COLUMNS = 4;

	private int pendingTagIndex = 0;

	private ArrayList<String> tagTexts = new ArrayList<>(8);

	// 是否启用标签和评语区域
	private boolean tagsEnabled = true;

	private ParkDriverBean driver;

	private ContextHelper displayUtils;

	public EvaluateView(Context context) {
		super(context);
		initView();
	}

	public EvaluateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public EvaluateView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * 设置监听回调
	 *
	 * @param evaluateListener
	 */
	public void setEvaluateListener(OnEvaluateListener evaluateListener) {
		this.evaluateListener = evaluateListener;
	}

	// 点亮颜色：fe8a3d，未点亮颜色：999999
	private void initView() {
		normalColor = ContextCompat.getColor(getContext(), R.color.color_999999);
		selectedColor = ContextCompat.getColor(getContext(), R.color.color_fe8a3d);

		displayUtils = new ContextHelper(getContext());

		// 初始化标签间相关尺寸
		tagHeight = displayUtils.dip2px(28.0F);
		tagMarginLeft = displayUtils.dip2px(20.0F);
		tagPaddingTop = displayUtils.dip2px(10.0F);

		// 头像高宽38dp
		avatarResizeOptions = new ResizeOptions(displayUtils.dip2px(38.0F), displayUtils.dip2px(38.0F));

		// Inflating with this view as root and attachToRoot true places the layout's views
		// directly under this view, so the findViewById calls below find them.
		LayoutInflater.from(getContext()).inflate(R.layout.layout_evaluate_view, this, true);
		avatarView = ((SimpleDraweeView) findViewById(R.id.img_avatar));
		nameView = ((TextView) findViewById(R.id.tv_name));
		starView = ((EvaluateStarView) findViewById(R.id.star_view));
		bottomLayout = ((LinearLayout) findViewById(R.id.rl_bottom_evaluate));
		evaluateEdit = ((EditText) findViewById(R.id.et_evaluate));
		starView.setStarClickable(true);
		// The bottom area is shown only from this callback. The count argument is not used; the
		// level is read back from the star view as a whole number.
		starView.setOnStarClickListener(new EvaluateStarView.OnStarClickListener() {
			@Override
			public void onStarClick(int count) {
				if (tagsEnabled) {
					bottomLayout.setVisibility(VISIBLE);
					if (evaluateListener != null) {
						evaluateListener.onEvaluate(starView.getCurStarLevel());
					}
				}
			}
		});
	}

	/**
	 * 展示评价时正确位置的字段数据
	 * @param tags 评价标签
	 * @param driverBean 被评价人对象
	 * @param type 评价的类型，0表示停车评价，其他表示取车评价
	 */
	public void setEvaluateInfo(List<String> tags, ParkDriverBean driverBean, int type) {
		// Tags and their rows are cleared even for a null driver; the edit text (child 0) stays.
		// That early return leaves the avatar and the name unchanged.
		tagTexts.clear();
		bottomLayout.removeViews(1, bottomLayout.getChildCount() - 1);
		if (driverBean == null) {
			return;
		}
		
		if (tags != null && tagsEnabled) {
			tagTexts.addAll(tags);
			addTagViews();
		}
		this.driver = driverBean;

		ImageLoader.newInstance(getContext()).setImage(avatarView, driverBean.getAvatarUrl(), avatarResizeOptions);
		// Type 0 selects the parking-driver template and any other value the pick-up template;
		// each is formatted with the driver's name.
		nameView.setText(getContext().getString(type == 0 ? R.string.park_service_evaluation_dialog_park_driver_tip : R.string.park_service_evaluation_dialog_pick_driver_tip, driverBean.getName()));
	}

	/**
	 * 设置当前的星星评级
	 *
	 * @param starLevel
	 */
	public void setStarLevel(float starLevel) {
		starView.setStarLevel(starLevel);
	}

	/**
	 * 设置当前的星星能否被点击
	 *
	 * @param clickable
	 */
	public void setStarClickable(boolean clickable) {
		starView.setStarClickable(clickable);
	}

	/**
	 * 添加标签视图
	 */
	private void addTagViews() {
		if (tagTexts.size() == 0) {
			return;
		}

		// 存放标签的容器
		LinearLayout line;
		// Rows are the tag count divided by four, rounded up: 6 or 8 tags give 2 rows, and 9 tags
		// give 3.
		int count = tagTexts.size()/TAG_COLUMNS + (tagTexts.size()%TAG_COLUMNS != 0 ? 1:0);
		int tagIndex = 0;

		for (int i = 0; i < count; i++) {
			line = new LinearLayout(getContext());
			line.setOrientation(LinearLayout.HORIZONTAL);
			line.setPadding(0, tagPaddingTop, 0, 0);

			// 添加标签项并设置间距
			if (i != (count-1)) {
				// 标签数量足的前提下，添加标签视图，需四个
				for (int j = 0; j < TAG_COLUMNS; j++) {
					TextView tagView = new TextView(getContext());
					tagView.setTextColor(selectedColor);
					tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

					// Width 0 with weight 1 splits each row into four equal columns after the left
					// margins are taken out.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, tagHeight);
					params.weight = 1;
					if (j != 0) {
						params.leftMargin = tagMarginLeft;
					}
					tagView.setGravity(Gravity.CENTER);
					tagView.setBackgroundResource(R.drawable.shape_evaluate_tag_select);
					tagView.setText(tagTexts.get(tagIndex));
					tagView.setOnClickListener(tagClickListener);
					// The running tag index is stored under the evaluate_pos key, so
					// tagClickListener can look up the text in tagTexts.
					tagView.setTag(R.id.evaluate_pos, tagIndex++);
					line.addView(tagView, params);
				}
			} else {
				// 最后一行的标签可能不足四个，需要计算不足的数量
				int virtualTagCount = tagTexts.size()-(count-1)*TAG_COLUMNS;
				for (int j = 0; j < TAG_COLUMNS; j++) {
					TextView tagView = new TextView(getContext());
					tagView.setTextColor(selectedColor);
					tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
					tagView.setGravity(Gravity.CENTER);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, tagHeight);
					params.weight = 1;
					if (j != 0) {
						params.leftMargin = tagMarginLeft;
					}
					// Only the first virtualTagCount cells get text, a listener and a background.
					// The rest stay blank placeholders that keep the columns aligned: with 6 tags,
					// the last row holds 2 real tags and 2 blanks.
					if (j < virtualTagCount) {
						tagView.setText(tagTexts.get(tagIndex));
						tagView.setOnClickListener(tagClickListener);
						tagView.setTag(R.id.evaluate_pos, tagIndex++);
						tagView.setBackgroundResource(R.drawable.shape_evaluate_tag_select);
					}
					line.addView(tagView, params);
				}
			}

			// The row height adds the top padding, so each tag keeps its full tagHeight.
			bottomLayout.addView(line, LayoutParams.MATCH_PARENT, tagHeight + tagPaddingTop);
		}
	}

	private OnClickListener tagClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			final int tag = (Integer) v.getTag(R.id.evaluate_pos);
			// A space is always placed before the tag text. Tapping "A" on an empty box gives "
			// A", and then tapping "B" gives " A B". The cursor is then moved to the end.
			evaluateEdit.setText(evaluateEdit.getText().toString().concat(" ".concat(tagTexts.get(tag))));
			evaluateEdit.setSelection(evaluateEdit.getText().toString().length());
		}
	};

	private OnEvaluateListener evaluateListener;

	/**
	 * 当点击五星视图评分时的回调监听接口
	 */
	public interface OnEvaluateListener {
		void onEvaluate(int starLevel);
	}

	/**
	 * 获取用户的评价
	 * @return
	 */
	public String getEvaStr() {
		return evaluateEdit.getText().toString();
	}

	/**
	 * 获取用户评价的星级
	 * @return
	 */
	public int getStarLevel() {
		// Truncated, so a level set to 4.5 reports 4.
		return starView.getCurStarLevel();
	}

	/**
	 * 返回用户是否已经评分
	 * @return
	 */
	public boolean isEvaluated() {
		// True once a star tap has shown the bottom area; calling setStarLevel alone does not
		// change it.
		return bottomLayout.getVisibility() == VISIBLE;
	}
}
