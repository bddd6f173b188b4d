/*
 * Lists saved search strings as rows, each with a delete area. Tapping the text calls searchCar on
 * the owning activity with that row's string. Tapping the delete area passes the row's position to
 * the registered OnItemClickListener. The delete handler is attached once per holder at creation
 * and reads the position from the view tag, which every bind rewrites.
 */
package com.solrotro.parking.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.parking.CQRTMapCarSearchActivity;
import com.solrotro.parking.R;

import java.util.List;

public class CQRTMapCarSearchRecordAdapter extends RecyclerView.Adapter<CQRTMapCarSearchRecordAdapter.ViewHolder> {
    private List<String> carSearchList;
    private CQRTMapCarSearchActivity context;

    private OnItemClickListener mItemClickListener;

    /**
     * Receives the adapter position stored at the holder's last bind, not a value taken from the
     * list's contents.
     */
    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    public CQRTMapCarSearchRecordAdapter(CQRTMapCarSearchActivity context, List<String> carSearchList) {
        this.context = context;
        this.carSearchList = carSearchList;
    }

    @Override
    public int getItemCount() {
        return carSearchList.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Swaps in the given list reference and redraws every row, so later changes to that same list
     * object show up after the next notify.
     */
    public void updateData(List<String> historyRecordBeans) {
        this.carSearchList = historyRecordBeans;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String  car = carSearchList.get(position);
        // The tag is rewritten on every bind so the shared delete handler reads the position this
        // reused holder currently shows.
        holder.btn_delete_tag.setTag(position);
        holder.tv_car_num.setText(car);

        holder.tv_car_num.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Passes the exact stored string back to the activity, so a saved entry reruns the
                // same search.
                context.searchCar(car);
            }
        });
    }

    @Override
    public CQRTMapCarSearchRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rtmap_car_record_item_delete, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.btn_delete_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete taps are ignored until a listener has been set through
                // setItemClickListener.
                if (mItemClickListener != null) {
                    int pos = (Integer) v.getTag();
                    mItemClickListener.onItemClick(pos);
                }
            }
        });

        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_car_num;
        private RelativeLayout btn_delete_tag;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_car_num = (TextView) itemView.findViewById(R.id.tv_car_num);
            btn_delete_tag = (RelativeLayout) itemView.findViewById(R.id.btn_delete_tag);
        }

    }
}
