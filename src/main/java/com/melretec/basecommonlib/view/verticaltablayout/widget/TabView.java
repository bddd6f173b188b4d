/*
 * Shows one vertical tab as centred text whose colour, typeface and background follow the view's
 * selected state. setTitle stores a TabColumnTitle and a background resource, sets the text and
 * its size in sp, then calls refreshStyle. The setSelected override calls refreshStyle again on
 * each selection change, so the style keeps up with isSelected().
 */
package com.melretec.basecommonlib.view.verticaltablayout.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.cysalix.lib.utils.ScreenUtils;

/**
 * One tab of a VerticalTabLayout: its title drawn in the selected or the normal style.
 */
public class TabView extends AppCompatTextView implements ITabView {

    public TabColumnTitle title = new TabColumnTitle();
    public int backgroundRes;

    public TabView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinHeight(ScreenUtils.dp2px(48f));
    }

    public void setTitle(TabColumnTitle title, int backgroundRes) {
        this.title = title;
        this.backgroundRes = backgroundRes;
        setText(title.getContent());
        setTextSize(TypedValue.COMPLEX_UNIT_SP, title.textSize);
        refreshStyle();
    }

    @Override
    public TabColumnTitle getTitle() {
        return title;
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call comes first so that isSelected() inside refreshStyle already returns the
        // new state.
        super.setSelected(selected);
        refreshStyle();
    }

    /**
     * A non-zero backgroundRes takes precedence over the title's two background colours, so that
     * resource alone sets the background. With 0, the selected or normal colour is used.
     */
    public final void refreshStyle() {
        if (title == null) {
            return;
        }
        boolean selected = isSelected();
        setTextColor(selected ? title.selectedColor : title.normalColor);
        setTypeface(selected ? title.selectedTypeface : title.normalTypeface);
        if (backgroundRes != 0) {
            setBackgroundResource(backgroundRes);
        } else {
            setBackgroundColor(selected ? title.selectedBackground : title.normalBackground);
        }
    }
}
