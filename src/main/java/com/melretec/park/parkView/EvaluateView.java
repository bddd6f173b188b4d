/*
 * A relative layout that shows a driver's avatar, name and tip, a clickable star rating, and a
 * bottom panel where tag buttons are laid out in rows of four. bind clears the tag rows, rebuilds
 * them from a string list and fills in the driver fields. Tapping a tag appends its text to the
 * edit text. A star change shows the bottom panel and passes the current level to the listener.
 * Callers read the typed text and the star level back through getEvaStr and getStarLevel.
 */
package com.melretec.park.parkView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.park.R;
import com.melretec.park.model.ParkDriverBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现评价的View
 */

public class EvaluateView extends RelativeLayout {

    /**
     * Sets both the row count in addTagViews and the number of cells in every row, including the
     * last one.
     */
    public static final int TAG_COLUMNS = 4;  //每行列数

    /**
     * 是否显示TAG
     */
    public boolean tagsEnabled = true;
    public EditText evaluateEdit;
    public LinearLayout bottomLayout;
    public int selectedColor;
    public int unselectedColor;
    public int tagCount = 0;
    public EvaluateStarView starView;
    public TextView nameView;
    /**
     * May stay null; the star callback checks it before each call.
     */
    public EvaluateListener listener;
    public TextView tipView;
    /**
     * Assigned only by a bind call whose driverBean is non-null.
     */
    public ParkDriverBean driver;  //司机数据
    public SimpleDraweeView avatarView;
    public ResizeOptions avatarOptions; //头像的options
    /**
     * tagHeight, rowPadding and tagMargin are pixel values converted from dp in initViews.
     */
    public int tagHeight;
    public int rowPadding;
    public int tagMargin; //左右margin
    /**
     * Holds the texts of the current tags; the index stored on each tag view points back into this
     * list, so it must not change between addTagViews and later clicks.
     */
    public ArrayList<String> tagList = new ArrayList<>(8);

    public EvaluateView(Context context) {
        super(context);
        initViews();
    }

    public EvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EvaluateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called by every constructor, so the colours, sizes and child lookups are ready before bind
     * or any other method is used.
     */
    public final void initViews() {
        unselectedColor = ContextCompat.getColor(getContext(), R.color.color_999999);
        selectedColor = ContextCompat.getColor(getContext(), R.color.color_fe8a3d);
        this.tagHeight = ScreenUtils.dp2px(28);
        this.tagMargin = ScreenUtils.dp2px(20);
        this.rowPadding = ScreenUtils.dp2px(10);
        this.avatarOptions = new ResizeOptions(ScreenUtils.dp2px(38), ScreenUtils.dp2px(38));

        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // the findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_evaluate_view, this, true);
        avatarView = (SimpleDraweeView) findViewById(R.id.img_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        tipView = (TextView) findViewById(R.id.tv_tip);
        starView = (EvaluateStarView) findViewById(R.id.star_view);
        bottomLayout = (LinearLayout) findViewById(R.id.rl_bottom_evaluate);
        evaluateEdit = (EditText) findViewById(R.id.et_evaluate);
        starView.setStarClickable(true);
        starView.setOnStarClickListener(new EvaluateStarView.OnStarLevelChangedListener() {
            @Override
            public void onStarLevelChanged(int starLevel) {
                // With tags disabled, a star change neither shows the panel nor notifies the
                // listener.
                if (tagsEnabled) {
                    bottomLayout.setVisibility(VISIBLE);
                    if (listener != null) {
                        // Passes starView.getCurStarLevel() rather than the callback's own
                        // starLevel argument.
                        listener.onStarLevelChanged(starView.getCurStarLevel());
                    }
                }
            }

        });
    }

    /**
     * Becomes true once a star change, with tags enabled, has set the panel to VISIBLE.
     */
    public boolean isBottomVisible() {
        return bottomLayout.getVisibility() == VISIBLE;
    }

    public void bind(List<String> stringList
            , ParkDriverBean driverBean, int driverLocation) {
        // The list and its tag rows are cleared even when driverBean is null (the edit text, child
        // 0, stays), and the method then returns with the driver, avatar and names unchanged.
        tagList.clear();
        bottomLayout.removeViews(1, bottomLayout.getChildCount() - 1);
        if (driverBean == null) {
            return;
        }
        // A null list, or tags being disabled, leaves no tag rows, but the driver fields below are
        // still bound.
        if (stringList != null) {
            if (tagsEnabled) {
                tagList.addAll(stringList);
                addTagViews();
            }
        }
        this.driver = driverBean;

        ImageLoader.newInstance(getContext())
                .setImage(avatarView, driverBean.getAvatarUrl(), avatarOptions);
        // A driverLocation of 0 selects the park-driver tip; any other value selects the
        // pick-driver tip.
        tipView.setText(driverLocation == 0
                ? R.string.park_service_evaluation_dialog_park_driver_tip
                : R.string.park_service_evaluation_dialog_pick_driver_tip);
        nameView.setText(driverBean.getName());

    }

    public void setEvaluateListener(EvaluateListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the tag rows. With 6 tags: rows is 6/4 + 1 = 2. The first row holds tags 0 to 3. The
     * last row gets lastCounts = 6 - 4 = 2 real tags plus two empty cells, so its tags keep the
     * same width as the full row above.
     */
    public final void addTagViews() {
        if (tagList.size() == 0) {
            return;
        }
        // Ceiling division: 8 tags give 2 rows with no remainder, and 9 tags give 3.
        int rows = tagList.size() / TAG_COLUMNS + (tagList.size() % TAG_COLUMNS == 0 ? 0 : 1);
        int index = 0;
        for (int i = 0; i < rows; i++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setPadding(0, rowPadding, 0, 0);
            if (i != rows - 1) {
                for (int j = 0; j < TAG_COLUMNS; j++) {
                    TextView tagTv = new TextView(getContext());
                    tagTv.setTextColor(selectedColor);
                    tagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    // A width of 0 with weight 1 splits the row equally; only cells after the
                    // first get tagMargin on the left.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, tagHeight);
                    params.weight = 1;
                    if (j != 0) {
                        params.leftMargin = tagMargin;
                    }
                    tagTv.setGravity(Gravity.CENTER);
                    tagTv.setBackgroundResource(R.drawable.shape_evaluate_tag_select);
                    tagTv.setText(tagList.get(index));
                    tagTv.setOnClickListener(tagClickListener);
                    // Stores the tagList position and then advances index, so numbering carries on
                    // across rows.
                    tagTv.setTag(R.id.evaluate_pos, index++);
                    rowLayout.addView(tagTv, params);
                }
            } else {
                int lastCounts = tagList.size() - TAG_COLUMNS * (rows - 1);
                for (int j = 0; j < TAG_COLUMNS; j++) {
                    TextView tagTv = new TextView(getContext());
                    tagTv.setTextColor(selectedColor);
                    tagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    tagTv.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, tagHeight);
                    params.weight = 1;
                    if (j != 0) {
                        params.leftMargin = tagMargin;
                    }
                    // Empty cells get no text, background or click listener; they only hold space.
                    if (j < lastCounts) {
                        tagTv.setText(tagList.get(index));
                        tagTv.setOnClickListener(tagClickListener);
                        tagTv.setTag(R.id.evaluate_pos, index++);
                        tagTv.setBackgroundResource(R.drawable.shape_evaluate_tag_select);
                    }
                    rowLayout.addView(tagTv, params);
                }
            }
            // The row height adds rowPadding because each row's top padding would otherwise eat
            // into the tag height.
            bottomLayout.addView(rowLayout, LayoutParams.MATCH_PARENT, tagHeight + rowPadding);
        }
    }

    //点击TAG之后的处理
    public View.OnClickListener tagClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set in addTagViews on every view that has this listener, so the unboxing
            // cast always finds a value.
            int pos = (int) v.getTag(R.id.evaluate_pos);
            // Appends a space and then the tag's text to whatever is already typed; tapping the
            // same tag twice adds it twice.
            evaluateEdit.setText(
                    evaluateEdit.getText().toString().concat(" ".concat(tagList.get(pos)))
            );
            // Places the cursor after the appended text, since setText resets the selection.
            evaluateEdit.setSelection(evaluateEdit.getText().toString().length());
        }
    };

    public void setStarClickable(boolean starClickable) {
        starView.setStarClickable(starClickable);
    }

    public void setStarLevel(float level) {
        starView.setStarLevel(level);
    }

    /**
     * @return 评价的文字
     */
    public String getEvaStr() {
        return evaluateEdit.getText().toString();
    }

    /**
     * 获取星级
     * @return 星级个数
     */
    public int getStarLevel() {
        return starView.getCurStarLevel();
    }

    /**
     * Fired only while tags are enabled, carrying the star view's current level.
     */
    public interface EvaluateListener {
        void onStarLevelChanged(int currentStarNumber);
    }
}
