/*
 * Renders the return application as one RecyclerView whose rows come from dictList; each model's
 * type picks both the layout and how the row is bound. Reason rows keep the selection in the
 * models themselves: a tap calls selectReason, which unselects every other entry in reasonTypeList
 * and reports the pick to ReturnGoodsView. The reason text box pushes each edit through
 * onInputReasonChanged. Condition rows write a yes or no value back into their model, and the
 * agreements row rebuilds its list from consumeSignRecords at each bind. Divider and note rows are
 * inflated but not bound.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.ConsumeSignRecordsModel;
import com.melretec.groupbuy.model.SingleOrMultiChoiceDictModel;

import java.util.List;

/**
 * The return application's rows, by the dictionary model's type (ReturnGoodsPresenter.buildDictList):
 * 1 a return reason (one of them is chosen; a reason that needs it shows a text box), 2 a divider,
 * 3 a return condition (yes or no), 4 the signed agreements, 5 the return note.
 */
public class ReturnGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<SingleOrMultiChoiceDictModel> dictList;
    /**
     * Must hold the same model instances as the reason rows in dictList, because selectReason
     * compares them by reference.
     */
    private final List<SingleOrMultiChoiceDictModel> reasonTypeList;
    private final List<ConsumeSignRecordsModel> consumeSignRecords;
    private final ReturnGoodsView listener;

    public ReturnGoodsAdapter(Context context, List<SingleOrMultiChoiceDictModel> dictList, List<SingleOrMultiChoiceDictModel> reasonTypeList,
                              List<SingleOrMultiChoiceDictModel> conditionTypeList, List<ConsumeSignRecordsModel> consumeSignRecords, ReturnGoodsView listener) {
        this.context = context;
        this.dictList = dictList;
        this.reasonTypeList = reasonTypeList;
        this.consumeSignRecords = consumeSignRecords;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type is the view type, so types 1 to 5 map to the layouts below; for
        // example, type 3 gets item_return_goods_condition.
        return dictList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return dictList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1, 3, 4 or 5, including 2, gets the divider layout.
        int layout = viewType == 1 ? R.layout.item_return_goods_reason : viewType == 3 ? R.layout.item_return_goods_condition
                : viewType == 4 ? R.layout.item_return_goods_contract : viewType == 5 ? R.layout.item_return_goods_note : R.layout.item_return_goods_divider;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // The watcher is added once, when the view is created, and not in onBindViewHolder, so
        // recycled reason rows do not collect extra watchers. Every reason row's box reports to
        // the same listener method.
        if (viewType == 1) {
            ((EditText) view.findViewById(R.id.et_return_reason)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each change sends the whole current text, not just the edited part.
                    listener.onInputReasonChanged(s.toString());
                }
            });
        }
        // The class is subclassed anonymously because RecyclerView.ViewHolder is abstract; all
        // lookups happen at bind time through itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SingleOrMultiChoiceDictModel model = dictList.get(position);
        View view = holder.itemView;
        if (model.getType() == 1) {
            TextView nameView = view.findViewById(R.id.tv_return_reason);
            nameView.setText(model.getDictName());
            nameView.setSelected(model.isSelected());
            // The lambda captures the model of this position and is replaced at each bind, so a
            // recycled row selects its current reason.
            nameView.setOnClickListener(v -> selectReason(model));
            EditText inputView = view.findViewById(R.id.et_return_reason);
            // The box shows only for a selected reason that needs input; a selected reason with
            // needInput false keeps it hidden.
            inputView.setVisibility(model.isSelected() && model.isNeedInput() ? View.VISIBLE : View.GONE);
        } else if (model.getType() == 3) {
            ((TextView) view.findViewById(R.id.tv_return_condition)).setText(model.getDictName());
            RadioGroup group = view.findViewById(R.id.rg_return_condition);
            // The listener is removed before the checked state is set. Otherwise check or
            // clearCheck on a recycled row would fire the previous model's listener and overwrite
            // that model's value.
            group.setOnCheckedChangeListener(null);
            int value = model.getSelectedConditionValue();
            // -1 means not answered yet and clears both buttons; 1 checks yes, and any other value
            // checks no.
            if (value == -1) {
                group.clearCheck();
            } else {
                group.check(value == 1 ? R.id.rb_condition_yes : R.id.rb_condition_no);
            }
            // Yes is stored as 1, and any other checked id is stored as 0.
            group.setOnCheckedChangeListener((g, checkedId) -> model.setSelectedConditionValue(checkedId == R.id.rb_condition_yes ? 1 : 0));
        } else if (model.getType() == 4) {
            LinearLayout records = view.findViewById(R.id.ll_contract_records);
            // Cleared first, because a recycled row still holds the record views it added before.
            records.removeAllViews();
            // A type-4 row needs consumeSignRecords to be non-null.
            for (ConsumeSignRecordsModel record : consumeSignRecords) {
                TextView recordView = new TextView(context);
                recordView.setText(record.getSignEquityContent());
                records.addView(recordView);
            }
        }
    }

    /** 选中一条原因，其余取消；告诉页面它是否要填写说明 */
    public final void selectReason(SingleOrMultiChoiceDictModel reason) {
        // Only the models change here; the rows show the new selection the next time they are
        // bound.
        for (SingleOrMultiChoiceDictModel model : reasonTypeList) {
            // Reference equality selects exactly the passed model; if that model is not in the
            // list, every entry ends up unselected.
            model.setSelected(model == reason);
        }
        // The page learns whether a note is needed and the code of the chosen reason.
        listener.onReturnReasonSelected(reason.isNeedInput(), reason.getDictCode());
    }
}
