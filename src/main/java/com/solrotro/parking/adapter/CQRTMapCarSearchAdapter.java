/*
 * Binds car search results to list rows showing plate, parking space and start time, and makes
 * each row's search button open the map screen in find-car mode. The adapter keeps the result list
 * and the owning list activity. That activity is both the dialog context and the starter of the
 * map intent. Each bind attaches a new click listener that captures the row's bean, so the floor
 * conversion runs only when the button is pressed.
 */
package com.solrotro.parking.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltara.mapkit.MapKitCQHomeActivity;
import com.solrotro.parking.CQRTMapCarSearchListActivity;
import com.solrotro.parking.R;
import com.solrotro.parking.entity.SearchCarBean;

import java.util.List;

public class CQRTMapCarSearchAdapter extends RecyclerView.Adapter<CQRTMapCarSearchAdapter.ViewHolder> {

    /**
     * Read by position; its size is the row count, so it must be non-null before the adapter is
     * attached to a RecyclerView.
     */
    private List<SearchCarBean.DataBean> carSearchList;
    private CQRTMapCarSearchListActivity context;

    public CQRTMapCarSearchAdapter(List<SearchCarBean.DataBean> carSearchList,
                                   CQRTMapCarSearchListActivity context) {
        this.carSearchList = carSearchList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return carSearchList.size();
    }

    /**
     * Shows a modal message that only its single button can close; the null listener means the
     * button just dismisses the dialog.
     */
    public void showDialog(String msg) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定",null)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The listener below captures this bean, so a recycled holder gets a new listener for its
        // new row's data on every bind.
        final SearchCarBean.DataBean car = carSearchList.get(position);
        holder.tv_car_num.setText(car.getCarSerialNo());
        holder.tv_parking_num.setText(car.getPlotNo());
        holder.tv_parking_date.setText(car.getBeginTime());

        holder.btn_search_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MapKitCQHomeActivity.class);
                intent.putExtra("flag", "findCar");
                // The building id is the same fixed value for every row; only floor and parking
                // space vary per car.
                intent.putExtra("buildingId", "861400010050300005");
                String floor = car.getFloorNumber();
                // Converts the floor code for the map screen. The value "ba" becomes "B0.5" and
                // anything else is upper-cased, e.g. "b2" becomes "B2". The result stays local and
                // the bean is not changed.
                if(floor.equals("ba")){
                    floor = "B0.5";
                }else{
                    floor = floor.toUpperCase();
                }
                intent.putExtra("floor", floor);
                intent.putExtra("parkingNo", car.getPlotNo());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rtmap_car_search_item_cq, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_parking_num, tv_parking_date, tv_parking_time, tv_car_num;
        private TextView btn_search_car;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_parking_num = (TextView) itemView.findViewById(R.id.tv_parking_num);
            tv_parking_date = (TextView) itemView.findViewById(R.id.tv_parking_date);
            tv_parking_time = (TextView) itemView.findViewById(R.id.tv_parking_time);
            tv_car_num = (TextView) itemView.findViewById(R.id.tv_car_num);
            btn_search_car = (TextView) itemView.findViewById(R.id.btn_search_car);
        }

    }
}
