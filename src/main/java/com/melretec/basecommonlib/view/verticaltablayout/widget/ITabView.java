package com.melretec.basecommonlib.view.verticaltablayout.widget;

import android.graphics.Typeface;

/**
 * A tab of a VerticalTabLayout and the parts a TabAdapter gives it.
 */
public interface ITabView {

    TabColumnTitle getTitle();

    /** A badge on a tab; the shop list gives none. */
    class TabBadge {
    }

    /** An icon on a tab; the shop list gives none. */
    class TabIcon {
    }

    /**
     * A tab's text with its size (sp), colours, backgrounds and typefaces for the selected and the
     * normal state.
     */
    class TabColumnTitle {
        public String content = "";
        public int textSize = 14;
        public int selectedColor;
        public int normalColor;
        public int selectedBackground;
        public int normalBackground;
        public Typeface normalTypeface = Typeface.DEFAULT;
        public Typeface selectedTypeface = Typeface.DEFAULT_BOLD;

        public String getContent() {
            return content;
        }

        public static class Builder {
            public final TabColumnTitle title = new TabColumnTitle();

            public Builder setContent(String content) {
                title.content = content;
                return this;
            }

            public Builder setTextSize(int textSize) {
                title.textSize = textSize;
                return this;
            }

            public Builder setTextColor(int selected, int normal) {
                title.selectedColor = selected;
                title.normalColor = normal;
                return this;
            }

            public Builder setBackgroundColor(int selected, int normal) {
                title.selectedBackground = selected;
                title.normalBackground = normal;
                return this;
            }

            public Builder setTypeface(Typeface normal, Typeface selected) {
                title.normalTypeface = normal;
                title.selectedTypeface = selected;
                return this;
            }

            public TabColumnTitle build() {
                return title;
            }
        }
    }
}
