/*
 * Lets the user pick one return method from a single-choice list and hands its type id to the
 * listener. List row i stands for RETURN_TYPES[i], so the labels in return_goods_types must follow
 * the order of these ids.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melretec.groupbuy.R;

/**
 * 退货方式：送回商场（5）或寄回商家（2）；选中的一种交给页面。
 */
public class ReturnTypeSelectDialog extends Dialog {

    /**
     * Type ids indexed by list row: row 0 gives 5, row 1 gives 2.
     */
    public static final int[] RETURN_TYPES = {5, 2};

    public interface OnReturnTypeSelectedListener {
        void onReturnTypeSelected(int typeId);
    }

    public final ListView typeList;

    public ReturnTypeSelectDialog(Context context, OnReturnTypeSelectedListener listener, int selectedType) {
        super(context);
        setTitle(R.string.apply_return_goods_choose_tip);
        typeList = new ListView(context);
        typeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        typeList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice,
                context.getResources().getStringArray(R.array.return_goods_types)));
        for (int i = 0; i < RETURN_TYPES.length; i++) {
            // For example, selectedType 2 checks row 1 alone, and a value matching neither id
            // leaves nothing checked.
            typeList.setItemChecked(i, RETURN_TYPES[i] == selectedType);
        }
        typeList.setOnItemClickListener((parent, view, position, id) -> {
            // Dismisses first, then reports the id of the tapped row.
            dismiss();
            listener.onReturnTypeSelected(RETURN_TYPES[position]);
        });
        setContentView(typeList);
    }
}
