/*
 * Shows a service rating dialog for a parking order, made of two EvaluateView rating blocks, a
 * grid of quick service tags and a free-text field. The constructor stores the order number, both
 * driver beans, the tag bean and the callback, then passes the title and layout to setupContent.
 * onContentCreated looks up the views, binds both rating blocks, copies the service tags and lays
 * them out four to a row. Tapping a tag appends its text to the field, and each star change turns
 * the submit button on or off. Submitting sends both ratings, the order number and the typed text
 * to OnEvaluateListener.
 */
package com.cysalix.mixc;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.park.R;
import com.melretec.park.model.ParkDriverBean;
import com.melretec.park.model.ParkEvaluateTagsBean;
import com.melretec.park.parkView.EvaluateView;

import java.util.ArrayList;

public class ParkEvaluateDialog extends BaseParkDialog implements EvaluateView.EvaluateListener {
    /**
     * Tags per row; addTagViews derives the row count and how full the last row is from this
     * value.
     */
    private static final int COLUMN_COUNT = 4;
    private EvaluateView driverEvaluateView, parkerEvaluateView;
    private OnEvaluateListener evaluateAction;
    private ParkEvaluateTagsBean evaluateTags;
    /**
     * Copy of the bean's service tags; the position stored in each tag view indexes into this
     * list, so the list must not change while the tags are shown.
     */
    private ArrayList<String> serviceTags = new ArrayList<>(8);
    /**
     * Pixel sizes converted from dp and colours resolved in onContentCreated; addTagViews reads
     * them, so it must run after they are set.
     */
    private int tagHeight, tagMargin, tagPaddingVertical, tagPaddingHorizontal, grayColor, tagTextColor;
    private LinearLayout evaluateOutLayout;
    private EditText serviceEditText;
    private TextView evaluateButton;
    private ParkDriverBean parkingDriver, getBackDriver;
    private String orderNo;
    private View.OnClickListener commitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (evaluateAction != null) {
                // Arguments follow the order of onSubmitEvaluation: the parker block's text and
                // stars, the order number, the driver block's text and stars, then the typed
                // service text. The views are assigned before the button gets this listener, so
                // they are set by the time a click arrives.
                evaluateAction.onSubmitEvaluation(parkerEvaluateView.getEvaStr(), parkerEvaluateView.getStarLevel(), orderNo, driverEvaluateView.getEvaStr(), driverEvaluateView.getStarLevel(), serviceEditText.getText().toString());
            }
        }
    };
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the position that addTagViews stored under R.id.evaluate_pos; only cells that
            // hold a tag get this listener, so the tag is present on every view that reaches here.
            int pos = (int) v.getTag(R.id.evaluate_pos);
            // Appends a space and then the tag text, so on an empty field the result starts with a
            // space, and tapping the same tag twice adds it twice.
            serviceEditText.setText(serviceEditText.getText().toString().concat(" ".concat(serviceTags.get(pos))));
            // Moves the cursor to the end so further typing continues after the appended tag.
            serviceEditText.setSelection(serviceEditText.getText().toString().length());
        }
    };

    public ParkEvaluateDialog(@NonNull Context context, OnEvaluateListener evaluateAction, ParkEvaluateTagsBean evaluateTagsBean, ParkDriverBean getBackDriver, ParkDriverBean parkingDriver, String orderNo) {
        super(context);
        this.evaluateTags = evaluateTagsBean;
        this.getBackDriver = getBackDriver;
        this.parkingDriver = parkingDriver;
        this.evaluateAction = evaluateAction;
        this.orderNo = orderNo;
        setupContent(context, R.string.park_service_evaluation_dialog_title, R.layout.layout_park_evaluate_dialog);
    }

    @Override
    public void onContentCreated() {
        grayColor = ContextCompat.getColor(getContext(), R.color.color_999999);
        tagTextColor = ContextCompat.getColor(getContext(), R.color.color_fe8a3d);
        tagHeight = ScreenUtils.dp2px(28.0F);
        tagMargin = ScreenUtils.dp2px(20.0F);
        tagPaddingVertical = ScreenUtils.dp2px(10.0F);
        tagPaddingHorizontal = ScreenUtils.dp2px(14.0F);
        evaluateButton = (TextView) findViewById(R.id.tv_evaluate);
        evaluateButton.setOnClickListener(commitClickListener);
        driverEvaluateView = (EvaluateView) findViewById(R.id.evaluate_driver);
        parkerEvaluateView = (EvaluateView) findViewById(R.id.evaluate_parker);
        evaluateOutLayout = (LinearLayout) findViewById(R.id.ll_evaluate_out);
        serviceEditText = (EditText) findViewById(R.id.et_service_evaluate);
        // With no tag bean, both blocks are bound with a null tag list.
        driverEvaluateView.bind(evaluateTags == null ? null : evaluateTags.getDriverTags(), parkingDriver, 0);
        parkerEvaluateView.bind(evaluateTags != null ? evaluateTags.getDriverTags() : null, getBackDriver, 1);
        driverEvaluateView.setEvaluateListener(this);
        parkerEvaluateView.setEvaluateListener(this);
        // Clears first so the positions stored in tag views index only this bean's tags.
        serviceTags.clear();
        // A missing bean or a null service list leaves the tag area empty; an empty list adds
        // nothing either, because addTagViews returns early.
        if (evaluateTags != null && evaluateTags.getServiceTags() != null) {
            serviceTags.addAll(evaluateTags.getServiceTags());
            addTagViews();
        }
    }

    /**
     * Lays out serviceTags in rows of COLUMN_COUNT equal-width cells, each row a horizontal
     * LinearLayout added to evaluateOutLayout, and records each tag's list position on its view
     * for tagClickListener.
     */
    private void addTagViews() {
        if (serviceTags.size() == 0) {
            return;
        }
        // Ceiling division: 10 tags give 10 / 4 = 2 plus 1 for the remainder, so 3 rows, while 8
        // tags give exactly 2.
        int lineCount = serviceTags.size() / COLUMN_COUNT + ((serviceTags.size() % COLUMN_COUNT != 0) ? 1 : 0);
        int tagIndex = 0;
        for (int tagLine = 0; tagLine < lineCount; tagLine++) {
            LinearLayout lineLayout = new LinearLayout(getContext());
            lineLayout.setOrientation(LinearLayout.HORIZONTAL);
            lineLayout.setPadding(tagPaddingHorizontal, tagPaddingVertical, tagPaddingHorizontal, 0);
            // Every row except the last is full, so each of its COLUMN_COUNT cells gets a tag.
            if (tagLine != lineCount - 1) {
                for (int i = 0; i < COLUMN_COUNT; i++) {
                    TextView tagView = new TextView(getContext());
                    tagView.setTextColor(tagTextColor);
                    tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    // Width 0 with weight 1 splits the row width equally among the cells, and the
                    // left margin on every cell but the first spaces them apart.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, tagHeight);
                    layoutParams.weight = 1;
                    if (i != 0) {
                        layoutParams.leftMargin = tagMargin;
                    }
                    tagView.setGravity(Gravity.CENTER);
                    tagView.setBackgroundResource(R.drawable.shape_evaluate_tag_select);
                    tagView.setTag(false);
                    tagView.setText(serviceTags.get(tagIndex));
                    tagView.setOnClickListener(tagClickListener);
                    tagView.setTag(R.id.evaluate_pos, tagIndex);
                    tagIndex++;
                    lineLayout.addView(tagView, layoutParams);
                }
            } else {
                // the last line may be partly filled; the remaining cells stay empty
                int endWithCount = serviceTags.size() - (lineCount - 1) * COLUMN_COUNT;
                // With 10 tags, endWithCount is 10 - 2 * 4 = 2, so two cells get tags and two stay
                // blank, with no background or listener; the blank cells still take their share of
                // the width, so the tags line up with the rows above.
                for (int i = 0; i < COLUMN_COUNT; i++) {
                    TextView tagView = new TextView(getContext());
                    tagView.setTextColor(tagTextColor);
                    tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    tagView.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, tagHeight);
                    layoutParams.weight = 1;
                    if (i != 0) {
                        layoutParams.leftMargin = tagMargin;
                    }
                    if (i < endWithCount) {
                        tagView.setTag(false);
                        tagView.setText(serviceTags.get(tagIndex));
                        tagView.setOnClickListener(tagClickListener);
                        tagView.setTag(R.id.evaluate_pos, tagIndex);
                        tagIndex++;
                        tagView.setBackgroundResource(R.drawable.shape_evaluate_tag_select);
                    }
                    lineLayout.addView(tagView, layoutParams);
                }
            }
            // -1 is MATCH_PARENT for the width; the height adds tagPaddingVertical because each
            // row carries that amount as top padding.
            evaluateOutLayout.addView(lineLayout, -1, tagHeight + tagPaddingVertical);
        }
    }

    @Override
    public void onStarLevelChanged(int starLevel) {
        // Submit is enabled only when both blocks have at least one star, whichever block changed.
        evaluateButton.setEnabled(driverEvaluateView.getStarLevel() > 0 && parkerEvaluateView.getStarLevel() > 0);
    }

    /**
     * Implemented by the caller and invoked on each tap of the evaluate button.
     */
    public interface OnEvaluateListener {
        void onSubmitEvaluation(String parkerEvaluate, int parkerLevel, String orderNo, String driverEvaluate, int driverLevel, String serviceEvaluate);
    }
}
