/*
 * A location row for the publish screen that shows either the address the user picked or a
 * fallback prompt read from string resources. The constructor inflates the row and caches its text
 * view. setChooseLocationView records the choice and sets both text and colour.
 * setDefaultUnAddLocationName only swaps the prompt, so an address chosen earlier stays on screen.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;

public class UGCPubLocationView extends FrameLayout {
    /**
     * Set only by setChooseLocationView; decides whether the address or the prompt is displayed.
     */
    public boolean hasChosenLocation;
    public String chosenLocation;
    public TextView locationNameView;
    public String defaultLocationName = "";

    public UGCPubLocationView(@NonNull Context context) {
        this(context, null);
    }

    public UGCPubLocationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCPubLocationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        addView(inflate(getContext(), R.layout.item_ugc_pub_location_view, null));
        locationNameView = findViewById(R.id.ugc_hot_location_name);
        defaultLocationName = getResources().getString(R.string.ugc_pub_title_add_address);
    }

    public void setChooseLocationView(String address) {
        // Null and "" both count as no choice, so the prompt is shown in color_666666 rather than
        // color_333333.
        this.hasChosenLocation = !TextUtils.isEmpty(address);
        this.chosenLocation = address;
        locationNameView.setText(hasChosenLocation ? address : defaultLocationName);
        locationNameView.setTextColor(getContext().getResources().getColor(hasChosenLocation?R.color.color_333333:R.color.color_666666));
    }

    public void setDefaultUnAddLocationName(String defaultUnAddLocationName) {
        this.defaultLocationName = defaultUnAddLocationName;
        // Colour is left unchanged here, so it still reflects the last setChooseLocationView call,
        // or the layout's own colour if that was never called.
        locationNameView.setText(this.hasChosenLocation?this.chosenLocation:defaultUnAddLocationName);
    }
}
