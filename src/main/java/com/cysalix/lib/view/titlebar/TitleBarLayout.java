/*
 * Builds a title bar from an inflated layout and sends taps to three optional listeners. The fixed
 * back, close, title and navigation views share one click handler that dispatches by view id. Each
 * right-side action gets its own click listener, which reports the id the action was added with.
 * Actions live both in the action row and in a SparseArray keyed by that id, so lookups, updates
 * and removal go through the map. Navigation entries are only collected until the navigation
 * button is tapped, and each tap builds a fresh popup menu from them. Listeners can be set at any
 * time, because each is null-checked when a tap arrives.
 */
package com.cysalix.lib.view.titlebar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Title bar of the base activity: back and close buttons on the left, a title text or image in the
 * middle, text or icon actions and a navigation menu button on the right, and a divider along the
 * bottom. Taps go to the listeners set on it.
 */
public class TitleBarLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Public and also returned by getTitleView, so outside code can change the title view
     * directly; setTitleText and setTitleImageView switch its visibility against mTitleIv.
     */
    public TextView mTitleTextTv;

    private final ImageView mBackIv;
    private final FrameLayout mBackLayout;
    /**
     * Not final because setBackImage creates it the first time a URL is shown; it stays null until
     * then, so every other use checks for null.
     */
    private SimpleDraweeView mBackUrlIv;
    private final ImageView mCloseIv;
    private final ImageView mTitleIv;
    private final ImageView mNaviIv;
    private final LinearLayout mActionLayout;
    private final View mBottomDivider;

    /**
     * Maps each id passed to addTextAction or addIconAction to its view; adding again with an
     * existing id replaces the map entry but leaves the older view in mActionLayout, so hasAction,
     * setTextAction and removeIconAction then reach only the newer view.
     */
    private final SparseArray<View> mActions = new SparseArray<>();
    /**
     * Entries in insertion order; an entry's index becomes its menu item id and the position
     * handed to onNaviItemClick, and nothing here removes entries.
     */
    private final List<NaviItem> mNaviItems = new ArrayList<>();
    /**
     * Used for text actions added later only once mActionTextColorSet is true; before any
     * setActionTitleTvColor call, new text actions take the title_bar_action_text colour resource.
     */
    private int mActionTextColor;
    private boolean mActionTextColorSet;

    private TitleListener mTitleListener;
    private ActionListener mActionListener;
    private TitleNaviItemsListener mNaviItemsListener;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates layout_title_bar with attachToRoot true, so the findViewById calls below search
     * children inside this layout; the minimum height comes from the title_bar_height dimension.
     */
    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_bar_height));
        mBackLayout = findViewById(R.id.fl_title_back);
        mBackIv = findViewById(R.id.iv_title_back);
        mCloseIv = findViewById(R.id.iv_title_close);
        mTitleTextTv = findViewById(R.id.tv_title_text);
        mTitleIv = findViewById(R.id.iv_title_image);
        mNaviIv = findViewById(R.id.iv_title_navi);
        mActionLayout = findViewById(R.id.ll_title_actions);
        mBottomDivider = findViewById(R.id.view_title_divider);
        // The back tap is registered on the frame around the back image, so it works whichever of
        // mBackIv or mBackUrlIv is showing.
        mBackLayout.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);
        mTitleTextTv.setOnClickListener(this);
        mTitleIv.setOnClickListener(this);
        mNaviIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Title text and title image both lead to onTitleClick; taps on back, close and title are
        // dropped without a TitleListener, while the navigation button opens the menu regardless
        // of listeners.
        int id = v.getId();
        if (id == R.id.fl_title_back) {
            if (mTitleListener != null) {
                mTitleListener.onBackClick();
            }
        } else if (id == R.id.iv_title_close) {
            if (mTitleListener != null) {
                mTitleListener.onCloseClick();
            }
        } else if (id == R.id.tv_title_text || id == R.id.iv_title_image) {
            if (mTitleListener != null) {
                mTitleListener.onTitleClick();
            }
        } else if (id == R.id.iv_title_navi) {
            showNaviMenu();
        }
    }

    public TextView getTitleView() {
        return mTitleTextTv;
    }

    /**
     * Shows text as the title, in place of any title image.
     */
    public void setTitleText(String text) {
        mTitleTextTv.setText(text);
        mTitleTextTv.setVisibility(VISIBLE);
        mTitleIv.setVisibility(GONE);
    }

    /**
     * Shows the drawable resId as the title, in place of the title text.
     */
    public void setTitleImageView(int resId) {
        mTitleIv.setImageResource(resId);
        mTitleIv.setVisibility(VISIBLE);
        mTitleTextTv.setVisibility(GONE);
    }

    /**
     * @param colorResId colour resource of the title text
     */
    public void setTitleTvColor(int colorResId) {
        // Takes a colour resource id and resolves it through ContextCompat, unlike
        // setActionTitleTvColor, which takes the colour value itself.
        mTitleTextTv.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    /**
     * @param color colour value of the text actions, present and later ones
     */
    public void setActionTitleTvColor(int color) {
        // Stored so that addTextAction applies it to actions created after this call, while the
        // loop below recolours the existing ones.
        mActionTextColor = color;
        mActionTextColorSet = true;
        for (int i = 0; i < mActions.size(); i++) {
            View action = mActions.valueAt(i);
            // Icon actions are SimpleDraweeViews, so only text actions are recoloured.
            if (action instanceof TextView) {
                ((TextView) action).setTextColor(color);
            }
        }
    }

    /**
     * Hides the whole back frame, so the resource image and the URL image go with it.
     */
    public void showBackIndicator(boolean show) {
        mBackLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void showCloseIndicator(boolean show) {
        mCloseIv.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Shows the button that opens the navigation menu of {@link #addNavigationItem} items.
     */
    public void showNavigation(boolean show) {
        mNaviIv.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Only changes the picture; visibility stays under showNavigation.
     */
    public void setNaviImg(int resId) {
        mNaviIv.setImageResource(resId);
    }

    /**
     * Adds an entry to the navigation menu; a tap on it reaches
     * {@link TitleNaviItemsListener#onNaviItemClick(int)} with its position.
     */
    public void addNavigationItem(int iconResId, String text) {
        // No duplicate check, so the same icon and text added twice give two menu rows with
        // different positions.
        mNaviItems.add(new NaviItem(iconResId, text));
    }

    private void showNaviMenu() {
        // With no entries a tap on the navigation button does nothing and no popup is shown.
        if (mNaviItems.isEmpty()) {
            return;
        }
        // A new PopupMenu anchored to the navigation button is built on each tap, so entries added
        // since the last tap appear.
        PopupMenu popupMenu = new PopupMenu(getContext(), mNaviIv);
        Menu menu = popupMenu.getMenu();
        for (int i = 0; i < mNaviItems.size(); i++) {
            NaviItem item = mNaviItems.get(i);
            // Item id and order are both the list index; for example, the third entry added gets
            // id 2, and 2 is later passed back as its position.
            menu.add(Menu.NONE, i, i, item.text).setIcon(item.iconResId);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (mNaviItemsListener != null) {
                    mNaviItemsListener.onNaviItemClick(item.getItemId());
                }
                // Returning true marks the click as handled even when no listener is set.
                return true;
            }
        });
        popupMenu.show();
    }

    public void setBottomDriverVisible(boolean visible) {
        mBottomDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Sets the background on this layout itself, replacing the one it had.
     */
    public void setTitleBarBackgroundResource(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * Shows the drawable resId as the back button.
     */
    public void setBackImg(int resId) {
        mBackIv.setImageResource(resId);
        mBackIv.setVisibility(VISIBLE);
        if (mBackUrlIv != null) {
            mBackUrlIv.setVisibility(GONE);
        }
    }

    /**
     * Shows the picture at url as the back button.
     */
    public void setBackImage(String url) {
        // Creates the URL view once, sized from mBackIv's current layout params and centred in the
        // back frame; later calls reuse it and only change the URI.
        if (mBackUrlIv == null) {
            mBackUrlIv = new SimpleDraweeView(getContext());
            // Width and height are copied at creation, so a setBackImageSize call made before the
            // first setBackImage still reaches the new view through mBackIv's params.
            mBackLayout.addView(mBackUrlIv, new FrameLayout.LayoutParams(mBackIv.getLayoutParams().width,
                    mBackIv.getLayoutParams().height, Gravity.CENTER));
        }
        mBackUrlIv.setImageURI(Uri.parse(url));
        mBackUrlIv.setVisibility(VISIBLE);
        mBackIv.setVisibility(GONE);
    }

    /**
     * Size in pixels of the back button picture.
     */
    public void setBackImageSize(int width, int height) {
        // Resizes both back views so that whichever one is shown matches; if the URL view does not
        // exist yet, it takes the size from mBackIv when it is created.
        setSize(mBackIv, width, height);
        if (mBackUrlIv != null) {
            setSize(mBackUrlIv, width, height);
        }
    }

    /**
     * Changes the view's existing LayoutParams and sets them back, which asks for a new layout;
     * both callers pass views that already have params, from inflation or from addView.
     */
    private static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public boolean hasAction(int actionId) {
        // True only for ids now in mActions; after removeIconAction the id returns false.
        return mActions.get(actionId) != null;
    }

    /**
     * Adds a text action on the right; a tap reaches {@link ActionListener#onActionPerformed(int)}.
     */
    public void addTextAction(String text, int actionId, boolean show) {
        // Text actions use 15dp centred text, with left and right padding from
        // title_bar_action_padding.
        TextView action = new TextView(getContext());
        action.setGravity(Gravity.CENTER);
        action.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        action.setTextColor(mActionTextColorSet ? mActionTextColor
                : ContextCompat.getColor(getContext(), R.color.title_bar_action_text));
        int padding = getResources().getDimensionPixelSize(R.dimen.title_bar_action_padding);
        action.setPadding(padding, 0, padding, 0);
        action.setText(text);
        // Passing WRAP_CONTENT as the width makes addAction give the view MATCH_PARENT height, so
        // the text's tap area fills the row's height.
        addAction(action, actionId, show, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void setTextAction(int actionId, String text, boolean show) {
        // Unknown ids are ignored; an icon action's id only gets its visibility changed, because
        // text is set only on a TextView.
        View action = mActions.get(actionId);
        if (action instanceof TextView) {
            ((TextView) action).setText(text);
        }
        if (action != null) {
            action.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * Adds an icon action on the right showing the picture at icon.
     */
    public void addIconAction(String icon, int actionId, boolean show) {
        // Delegates with no round background; the colour 0 goes unused because showNbBg is false.
        addIconAction(icon, actionId, show, false, 0);
    }

    /**
     * As {@link #addIconAction(String, int, boolean)}; with showNbBg the icon sits on a round
     * background of colour nbColor.
     */
    public void addIconAction(String icon, int actionId, boolean show, boolean showNbBg, int nbColor) {
        SimpleDraweeView action = new SimpleDraweeView(getContext());
        // Every icon action is padded on all four sides by title_bar_icon_padding.
        int padding = getResources().getDimensionPixelSize(R.dimen.title_bar_icon_padding);
        action.setPadding(padding, padding, padding, padding);
        // The oval spans the whole view, padding included, so its colour shows around the padded
        // icon.
        if (showNbBg) {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(nbColor);
            action.setBackground(bg);
        }
        // A null icon adds an empty action that setIconAction can fill in later.
        if (icon != null) {
            action.setImageURI(Uri.parse(icon));
        }
        // Width and height are both title_bar_icon_size, giving a square action.
        addAction(action, actionId, show, getResources().getDimensionPixelSize(R.dimen.title_bar_icon_size));
    }

    public void setIconAction(int actionId, String icon, boolean show) {
        View action = mActions.get(actionId);
        // A null icon keeps the current picture and only applies visibility; a text action's id
        // also gets only its visibility changed.
        if (action instanceof SimpleDraweeView && icon != null) {
            ((SimpleDraweeView) action).setImageURI(Uri.parse(icon));
        }
        if (action != null) {
            action.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void removeIconAction(int actionId) {
        View action = mActions.get(actionId);
        // Removes an action of either kind from both the row and mActions; unknown ids do nothing.
        if (action != null) {
            mActionLayout.removeView(action);
            mActions.remove(actionId);
        }
    }

    /**
     * Shared step for both kinds of action: sets layout and visibility, wires the tap to
     * mActionListener with the captured actionId, then appends the view to the row and records it
     * in mActions.
     */
    private void addAction(View action, final int actionId, boolean show, int width) {
        // Text actions pass WRAP_CONTENT and get MATCH_PARENT height; an icon action passing a
        // 48-pixel size gets a 48 by 48 square.
        int height = width == LinearLayout.LayoutParams.WRAP_CONTENT ? LinearLayout.LayoutParams.MATCH_PARENT : width;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        // Centring matters for the square icon actions, which are shorter than the row.
        lp.gravity = Gravity.CENTER_VERTICAL;
        action.setVisibility(show ? VISIBLE : GONE);
        action.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // mActionListener is read at tap time, so a listener set after the action was
                // added still receives the tap.
                if (mActionListener != null) {
                    mActionListener.onActionPerformed(actionId);
                }
            }
        });
        // Appended after the existing children, so actions keep the order in which they were
        // added.
        mActionLayout.addView(action, lp);
        mActions.put(actionId, action);
    }

    /**
     * Despite the name, this listener receives back, close and title taps alike.
     */
    public void setTitleBackListener(TitleListener listener) {
        mTitleListener = listener;
    }

    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    public void setTitleNaviItemsListener(TitleNaviItemsListener listener) {
        mNaviItemsListener = listener;
    }

    /**
     * Holds one navigation entry's icon resource and text until showNaviMenu turns it into a menu
     * item.
     */
    private static final class NaviItem {
        final int iconResId;
        final String text;

        NaviItem(int iconResId, String text) {
            this.iconResId = iconResId;
            this.text = text;
        }
    }

    /**
     * Taps on the back button, close button and title.
     */
    public interface TitleListener {
        void onBackClick();

        void onCloseClick();

        void onTitleClick();
    }

    /**
     * Taps on the actions on the right, by the id each was added with.
     */
    public interface ActionListener {
        /**
         * actionId is the id given when the action was added, not the view's id.
         */
        void onActionPerformed(int actionId);
    }

    /**
     * Taps on the entries of the navigation menu, by position.
     */
    public interface TitleNaviItemsListener {
        /**
         * position is the zero-based order in which the entry was added through addNavigationItem.
         */
        void onNaviItemClick(int position);
    }
}
