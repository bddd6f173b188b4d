/*
 * Binds car search results to rows showing plate, parking space and start time, and makes each
 * row's search button launch the map screen in find-car mode. The adapter keeps the result list
 * and the owning list activity, which acts as dialog context and starts the map intent. Before
 * launch, the click handler rewrites the bean's floor code into half-floor form, and that change
 * stays in the shared list item.
 */
package com.solrotro.parking.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltara.mapkit.MapKitHomeActivity;
import com.solrotro.parking.R;
import com.solrotro.parking.RTMapCarSearchListActivity;
import com.solrotro.parking.entity.SearchCarEntity;

import java.util.List;

public class RTMapCarSearchAdapter extends RecyclerView.Adapter<RTMapCarSearchAdapter.ViewHolder> {

    /**
     * The list is indexed by adapter position and its size gives the row count. The click handler
     * edits its beans in place.
     */
    private List<SearchCarEntity.DataBean> carSearchList;
    private RTMapCarSearchListActivity context;

    public RTMapCarSearchAdapter(List<SearchCarEntity.DataBean> carSearchList,
                                 RTMapCarSearchListActivity context) {
        this.carSearchList = carSearchList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return carSearchList.size();
    }

    /**
     * Modal notice with a single dismiss button; setCancelable(false) stops back-press or outside
     * taps from closing it.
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
        final SearchCarEntity.DataBean car = carSearchList.get(position);
        holder.tv_car_num.setText(car.getCarSerialNo());
        holder.tv_parking_num.setText(car.getParkingNo());
        holder.tv_parking_date.setText(car.getBeginTime());

        holder.btn_search_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Floor codes using M become half floors. "B1M" becomes "B0.5", and any other code
                // containing M has every M replaced, e.g. "B2M" becomes "B2.5". The result is
                // written back into the bean, so a later click on the same row finds no M and
                // sends the stored value unchanged.
                if(car.getFl().equals("B1M")){
                    car.setFl("B0.5");
                }
                if(car.getFl().contains("M")){
                    String newF = car.getFl().replaceAll("M", ".5");
                    car.setFl(newF);
                }
                Intent intent = new Intent(context, MapKitHomeActivity.class);
                intent.putExtra("flag", "findCar");
                // The building id is fixed for every row; the floor and parking space come from
                // the bean.
                intent.putExtra("buildingId", "861700010050300027");
                intent.putExtra("floor", car.getFl());
                intent.putExtra("parkingNo", car.getParkingNo());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching so RecyclerView can add the row itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rtmap_car_search_item, parent, false);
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
