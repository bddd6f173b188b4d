/*
 * Abstract base view that builds its content from a marketing-tool model.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.main.mixchome.model.MarketingToolModel;
import androidx.annotation.NonNull;

public abstract class MarketingToolView extends BaseCommonView {

    public MarketingToolModel marketingTool;
    public Context context2;

    public MarketingToolView(@NonNull Context context, MarketingToolModel marketingTool) {
        super(context);
        this.marketingTool = marketingTool;
        this.context2 = context;
        // Called after both fields are set, so setupViews can read them, but a subclass's own
        // field initializers have not yet run at this point.
        setupViews();
    }

    public abstract void setupViews();

}
