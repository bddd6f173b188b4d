/*
 * A hot-topic tag item that keeps all of HotTopicItemPubView's behavior but inflates the detail
 * layout, through the createContentView override that the parent constructor calls.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.view.View;

import com.cysalix.mixc.ugc.R;
import androidx.annotation.NonNull;

public class HotTopicItemDetailView extends HotTopicItemPubView {
    public HotTopicItemDetailView(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.item_topic_hot_item_detail, null);
    }
}
