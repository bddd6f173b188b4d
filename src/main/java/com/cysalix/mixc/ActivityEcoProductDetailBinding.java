/*
 * Binds the views of the activity_eco_product_detail layout by looking each one up by id once in
 * the constructor and exposing it as a final field. The nested TitleBar does the same for the
 * children of the view found at title_bar. The private constructor makes inflate the only way to
 * get a binding.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cysalix.lib.view.loadingview.LoadingView;
import com.google.android.material.tabs.TabLayout;
import com.melretec.eco.R;

/** The eco product detail page (activity_eco_product_detail): card list, bottom button, title bar with tabs, loading view. */
public final class ActivityEcoProductDetailBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final LinearLayout mainContent;
    @NonNull public final RecyclerView pageView;
    @NonNull public final FrameLayout vgBottom;
    @NonNull public final FrameLayout bottomActionArea;
    @NonNull public final TextView bottomActionText;
    @NonNull public final TitleBar titleBar;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final LoadingView loadingView;

    /**
     * Fields are marked NonNull, but findViewById returns null for an id the layout lacks, so the
     * layout has to contain every id looked up here.
     */
    private ActivityEcoProductDetailBinding(@NonNull FrameLayout root) {
        this.root = root;
        mainContent = root.findViewById(R.id.main_content);
        pageView = root.findViewById(R.id.page_view);
        vgBottom = root.findViewById(R.id.vg_bottom);
        bottomActionArea = root.findViewById(R.id.bottom_action_area);
        bottomActionText = root.findViewById(R.id.bottom_action_text);
        // The title_bar view is passed as a FrameLayout, and the title bar's children are then
        // looked up only within it.
        titleBar = new TitleBar(root.findViewById(R.id.title_bar));
        tabLayout = root.findViewById(R.id.tab_layout);
        loadingView = root.findViewById(R.id.loading_view);
    }

    @NonNull
    public static ActivityEcoProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the caller has to attach the
        // root; the cast requires the layout's root element to be a FrameLayout.
        return new ActivityEcoProductDetailBinding((FrameLayout) inflater.inflate(R.layout.activity_eco_product_detail, null, false));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /** The title bar: its fading background, back and share icons. */
    public static final class TitleBar implements ViewBinding {
        @NonNull public final FrameLayout root;
        @NonNull public final View titleBackground;
        @NonNull public final ImageView iconBack;
        @NonNull public final ImageView iconShare;

        /**
         * Package-private; the outer binding builds it from the title_bar view.
         */
        TitleBar(@NonNull FrameLayout root) {
            this.root = root;
            titleBackground = root.findViewById(R.id.title_background);
            iconBack = root.findViewById(R.id.icon_back);
            iconShare = root.findViewById(R.id.icon_share);
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return root;
        }
    }
}
