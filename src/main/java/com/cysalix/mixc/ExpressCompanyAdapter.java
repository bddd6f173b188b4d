/*
 * Backs a filterable list of express company entries and shows each entry's dict name in a single
 * text row. The list given to the constructor is what the view displays. setAllItems supplies the
 * source list that getFilter searches. performFiltering builds a result list off the UI thread,
 * and publishResults copies it into the displayed list and notifies the view.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.ExpressCompanyItemModel;

import java.util.ArrayList;
import java.util.List;

public class ExpressCompanyAdapter extends BaseAdapter implements Filterable {

    public Context context;

    /**
     * Held by reference, not copied, so publishResults clears and refills the caller's own list in
     * place.
     */
    public List<ExpressCompanyItemModel> displayedItems;

    /**
     * The source list for filtering starts empty, so any filter run before setAllItems finds
     * nothing.
     */
    public List<ExpressCompanyItemModel> allItems = new ArrayList<>();

    public ExpressCompanyAdapter(Context context, List<ExpressCompanyItemModel> originalItems) {
        super();
        this.context = context;
        displayedItems = originalItems;
    }

    public List<ExpressCompanyItemModel> getDisplayedItems(){
        return displayedItems;
    }

    public void setAllItems(List<ExpressCompanyItemModel> allItems) {
        this.allItems = allItems;
    }

    public int getCount() {
        return displayedItems == null ? 0 : displayedItems.size();
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return super.convertResultToString(resultValue);
            }
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null or empty constraint returns allItems itself, not a copy. A constraint of
                // two spaces is not empty: it trims to "" and so copies every item.
                if (constraint == null || constraint.length() == 0) {
                    results.values = allItems;
                    results.count = allItems.size();

                } else {
                    List<ExpressCompanyItemModel> filterList = new ArrayList<ExpressCompanyItemModel>();
                    for(ExpressCompanyItemModel expressCompanyItemModel:allItems){
                        String name = expressCompanyItemModel.getDictName();
                        // Case-sensitive substring test against the trimmed constraint: " abc "
                        // matches a name containing "abc" but not a name that only has "ABC".
                        if(name.contains(constraint.toString().trim())){
                            filterList.add(expressCompanyItemModel);
                        }
                    }
                    results.values = filterList;
                    results.count = filterList.size();

                }
                return results;
            }
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // When nothing matches, displayedItems keeps its previous contents and observers
                // get notifyDataSetInvalidated instead of a change notice.
                if (results != null && results.count > 0) {
                    displayedItems.clear();
                    displayedItems.addAll((List<ExpressCompanyItemModel>) results.values);
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return displayedItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when filtering moves it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row inflates item_listpopupwindow and looks up its text view; a recycled row
        // reuses the holder cached in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listpopupwindow, null, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(displayedItems.get(position).getDictName());
        return convertView;
    }
    public class ViewHolder {
        public TextView nameView;
    }
}
