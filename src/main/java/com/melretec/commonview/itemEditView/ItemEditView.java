/*
 * Shows a single horizontal row of ListItemModule entries inside a FrameLayout, with one extra
 * "add" placeholder entry at the end while the row holds fewer than maxNum real items. Callers
 * pass items to setData, which copies them into the view's own itemList, appends the placeholder
 * and refreshes. Removals reported by the adapter go through adapterListener into removeItem,
 * which keeps the placeholder rule, and only then reach the outside itemEditListener. The adapter
 * is given itemList itself, so each change ends with notifyDataSetChanged in refreshView.
 */
package com.melretec.commonview.itemEditView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.CollectionUtils2;
import com.cysalix.mixc.ItemEditViewAdapter;
import com.cysalix.mixc.ListItemListener;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.model.ListItemModule;
import com.melretec.commonview.R;

import java.util.ArrayList;
import java.util.List;

public class ItemEditView extends FrameLayout {
    /**
     * The placeholder is only added from setData and removeItem, so a new value from setMaxNum
     * applies at the next setData call.
     */
    private int maxNum = 6;
    private float outLeftPadding;
    private float outRightPadding;
    private float horizontalPadding;
    private ItemEditViewAdapter adapter;
    private RecyclerView recyclerView;
    private ArrayList<ListItemModule> itemList = new ArrayList<>();
    /**
     * One placeholder instance is reused for the view's whole life, so removeItem can find it
     * again with contains.
     */
    private ListItemModule addButtonModule = new ListItemModule();
    private ListItemListener itemEditListener;

    public ItemEditView(@NonNull Context context) {
        this(context, null);
    }

    public ItemEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ItemEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        addButtonModule.setCCParmItemType(2);
        initRecyclerView(context);
    }

    private void initRecyclerView(Context context) {
        recyclerView = new RecyclerView(getContext());

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(recyclerView, layoutParams);

        adapter = new ItemEditViewAdapter(context, itemList);
        adapter.setItemEditListener(adapterListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Spacing with the default sizes and three items is 16dp, item, 12dp, item, 12dp, item,
        // 16dp. With a single item, index 0 is also the last index, and the first branch wins, so
        // that item gets only the left padding.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent != null && parent.getAdapter() != null) {
                    int lastItemIndex = parent.getAdapter().getItemCount() - 1;
                    // getChildAdapterPosition returns NO_POSITION (-1) for a view whose position
                    // is unknown, and such a view falls into the middle-item branch.
                    int currentItemIndex = parent.getChildAdapterPosition(view);

                    if (currentItemIndex == 0) {
                        outRect.left = (int) ItemEditView.this.outLeftPadding;
                    } else if (currentItemIndex == lastItemIndex) {
                        outRect.left = (int) ItemEditView.this.horizontalPadding;
                        outRect.right = (int) ItemEditView.this.outRightPadding;
                    } else {
                        outRect.left = (int) ItemEditView.this.horizontalPadding;
                    }
                }

            }

        });
    }

    private void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Defaults are 16dp on each outer edge and 12dp between items. getDimensionPixelSize
        // rounds each value to whole pixels before it is stored in the float fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.item_edit_view, defStyleAttr, 0);

        outLeftPadding = typedArray.getDimensionPixelSize(R.styleable.item_edit_view_out_left_padding, ScreenUtils.dp2px(16.0F));
        outRightPadding = typedArray.getDimensionPixelSize(R.styleable.item_edit_view_out_right_padding, ScreenUtils.dp2px(16.0F));
        horizontalPadding = typedArray.getDimensionPixelSize(R.styleable.item_edit_view_horizontal_padding, ScreenUtils.dp2px(12.0F));

        typedArray.recycle();
    }

    private void refreshView() {
        // The whole view is hidden when there is nothing to show. setData never adds the
        // placeholder to an empty list, so a lone add button is never displayed.
        if (CollectionUtils2.isEmpty(itemList)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void addPlaceholder() {
        int size = CollectionUtils2.getSize(itemList);
        // With maxNum 6, three items become four entries and six items stay at six. An empty list
        // gets no placeholder.
        if (size > 0 && size < maxNum) {
            itemList.add(addButtonModule);
        }
    }

    private void removeItem(ListItemModule item) {
        // remove takes out the first entry equal to item.
        itemList.remove(item);

        // When only the placeholder is left, the list is cleared and the view goes GONE. When the
        // list was full and had no placeholder, one is appended. For example, with maxNum 6 and
        // six items, removing one leaves five items and the add entry.
        if (itemList.isEmpty() || (CollectionUtils2.getSize(itemList) == 1 && itemList.contains(addButtonModule))) {
            itemList.clear();
        } else if (!itemList.contains(addButtonModule)){
            itemList.add(addButtonModule);
        }


        refreshView();
    }

    /**
     * Only onItemRemoved changes local state. removeItem runs before the outside listener is told,
     * so that listener already sees the updated list and visibility.
     */
    private ListItemListener adapterListener = new ListItemListener() {
        @Override
        public void onItemRemoved(ListItemModule itemModule) {
            removeItem(itemModule);
            if (itemEditListener != null) {
                itemEditListener.onItemRemoved(itemModule);
            }
        }

        @Override
        public void onListCleared() {
            if (itemEditListener != null) {
                itemEditListener.onListCleared();
            }
        }

        @Override
        public void onItemAdded(ListItemModule itemModule) {
            if (itemEditListener != null) {
                itemEditListener.onItemAdded(itemModule);
            }
        }
    };

    public void setData(List<? extends ListItemModule> itemList) {
        // A null or empty list clears the row and hides the view.
        if (CollectionUtils2.isEmpty(itemList)) {
            this.itemList.clear();
            refreshView();
            return;
        }

        this.itemList.clear();
        // Entries are copied one by one, so later changes to the caller's list do not reach
        // itemList.
        for (ListItemModule itemModule : itemList) {
            this.itemList.add(itemModule);
        }
        addPlaceholder();
        refreshView();
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setItemEditListener(ListItemListener listener) {
        this.itemEditListener = listener;
    }
}
