/*
 * Shows a list of titled route entries in a RecyclerView, with one shared row layout for every
 * entry. setItems copies the caller's list into the adapter's own list and triggers a full rebind.
 * onBindViewHolder then reads each entry's title to choose which of the row's two sections is
 * visible, and for step entries it has bindRouteStep fill in the text and icon. Step text is built
 * from styled spans: a bracketed label, a distance prefix in #a4a4a4 and a bold action in #222222,
 * chosen by the step's direction code. Row clicks are forwarded to the listener set through
 * setOnItemClickListener.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.veltara.mapkit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线步骤列表适配器
 */
public class RouteBookAdapter extends RecyclerView.Adapter<RouteBookViewHolder> {

    /**
     * Backing list owned by the adapter. setItems replaces its contents in place, and getItemCount
     * reports its size.
     */
    public List<TitledItem> items = new ArrayList<>();

    /**
     * Used only to inflate rows in onCreateViewHolder.
     */
    public Context context;

    public RouteBookAdapter(Context ctx){
        this.context = ctx;
    }

    @Override
    public void onBindViewHolder(RouteBookViewHolder holder, int position) {
        TitledItem item = items.get(position);
        // A null entry leaves the holder exactly as its previous binding left it, including its
        // text, visibility and click listener.
        if(item == null){
            return;
        }
        // An entry titled DiyRouteNode must be a RouteStepItem, or the cast throws. Titles that
        // match neither branch leave the visibility of both sections unchanged.
        if(item.getTitle().equals("DiyRouteNode")){
            RouteStepItem routeNode = (RouteStepItem) item;
            bindRouteStep(holder, routeNode);
            holder.guideLayout.setVisibility(View.GONE);
            holder.nodeLayout.setVisibility(View.VISIBLE);
        }else if(item.getTitle().equals("DiyRouteGuide")){
            holder.nodeLayout.setVisibility(View.GONE);
            holder.guideLayout.setVisibility(View.VISIBLE);
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The item passed is the entry bound here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public RouteBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root does not apply the row root's layout_ attributes against
        // the RecyclerView. viewType is ignored because every row shares one layout.
        return new RouteBookViewHolder(View.inflate(context, R.layout.mapkit_item_routebook, null));
    }

    public OnItemClickListener itemClickListener;
    /**
     * Passing null turns row clicks into no-ops rather than failures.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 设置列表数据并刷新
     */
    public void setItems(List<TitledItem> keywords) {
        // A null list is ignored and the current rows stay. Otherwise the elements are copied, so
        // later changes to the caller's list are not seen until the next call.
        if(keywords == null){
            return;
        }
        this.items.clear();
        this.items.addAll(keywords);
        notifyDataSetChanged();
    }

    /**
     * Clears the text, appends the label as [label] in #222222, then appends the
     * direction-specific spans and sets the icon. For example, direction 2 with label A, target
     * Gate and a rounded distance of 30 yields [A] 30米后 右转 到达 Gate. In that result 30米后 and 到达 are
     * in #a4a4a4, and 右转 and Gate are bold. Any direction outside 0 to 8 shows only the label and
     * keeps the previous icon.
     */
    public final void bindRouteStep(RouteBookViewHolder holder, RouteStepItem item) {
        holder.tvContent.setText("");
        String text = "[" + item.getLabel() + "] ";
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvContent.append(ss);
        // Rounded once here and reused by every case that prints meters.
        int distance = DistanceUtils.round(item.getDistance());

        switch (item.getDirection()) {
            // Start: setText replaces everything, so the label prefix is dropped. The span end 7
            // equals the length of the phrase.
            case 0:
                SpannableString ss0 = new SpannableString("从我的位置出发");
                ss0.setSpan(new ForegroundColorSpan(Color.parseColor("#a4a4a4")), 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.setText(ss0);
                holder.ivIcon.setImageResource(R.drawable.mapkit_ic_start);
                break;
            // Straight ahead: the bold action comes before the distance, unlike in the turn and
            // lift cases.
            case 1:
                SpannableString ss1 = new SpannableString("直行");
                ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss1.setSpan(new StyleSpan(Typeface.BOLD),0,2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss1);
                String text2 = " " + distance + "米";
                SpannableString ss2 = new SpannableString(text2);
                ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, text2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss2.setSpan(new StyleSpan(Typeface.BOLD),0,text2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss2);
                holder.ivIcon.setImageResource(R.drawable.mapkit_ic_rb_zhixing);
                break;
            // Right turn, followed by the target name. Span ends are fixed lengths, and setSpan
            // throws IndexOutOfBoundsException if a phrase is shortened below its end.
            case 2:
                String text3 = distance + "米后 ";
                SpannableString ss3 = new SpannableString(text3);
                ss3.setSpan(new ForegroundColorSpan(Color.parseColor("#a4a4a4")), 0, text3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss3);
                SpannableString ss4 = new SpannableString("右转");
                ss4.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss4.setSpan(new StyleSpan(Typeface.BOLD),0,2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss4);
                SpannableString ss5 = new SpannableString(" 到达 ");
                // End index 4 spans the whole phrase, including both spaces.
                ss5.setSpan(new ForegroundColorSpan(Color.parseColor("#a4a4a4")), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss5);
                // The target name is styled over its own length, so an empty name yields empty
                // spans and a null name throws.
                String name1 = item.getTargetName();
                SpannableString ss6 = new SpannableString(name1);
                ss6.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, name1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss6.setSpan(new StyleSpan(Typeface.BOLD),0,name1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss6);
                holder.ivIcon.setImageResource(R.drawable.mapkit_ic_rb_youzhuan);
                break;
            // Left turn, built the same way as case 2 but with a different action and icon.
            case 3:
                String text4 = distance + "米后 ";
                SpannableString ss7 = new SpannableString(text4);
                ss7.setSpan(new ForegroundColorSpan(Color.parseColor("#a4a4a4")), 0, text4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss7);
                SpannableString ss8 = new SpannableString("左转");
                ss8.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss8.setSpan(new StyleSpan(Typeface.BOLD),0,2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss8);
                SpannableString ss9 = new SpannableString(" 到达 ");
                ss9.setSpan(new ForegroundColorSpan(Color.parseColor("#a4a4a4")), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss9);
                String name2 = item.getTargetName();
                SpannableString ss10 = new SpannableString(name2);
                ss10.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, name2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss10.setSpan(new StyleSpan(Typeface.BOLD),0,name2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss10);
                holder.ivIcon.setImageResource(R.drawable.mapkit_ic_rb_zuozhuan);
                break;
            // Cases 4 to 7 share one shape: a distance prefix in #a4a4a4, then a bold
            // six-character lift or escalator action, up or down, with a matching icon.
            case 4:
                String text5 = distance + "米后 ";
                SpannableString ss11 = new SpannableString(text5);
                ss11.setSpan(new ForegroundColorSpan(Color.parseColor("#a4a4a4")), 0, text5.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss11);
                SpannableString ss12 = new SpannableString("乘坐电梯上行");
                ss12.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss12.setSpan(new StyleSpan(Typeface.BOLD),0,6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss12);
                holder.ivIcon.setImageResource(R.drawable.mapkit_ic_rb_diantishang);
                break;
            case 5:
                String text6 = distance + "米后 ";
                SpannableString ss13 = new SpannableString(text6);
                ss13.setSpan(new ForegroundColorSpan(Color.parseColor("#a4a4a4")), 0, text6.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss13);
                SpannableString ss14 = new SpannableString("乘坐电梯下行");
                ss14.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss14.setSpan(new StyleSpan(Typeface.BOLD),0,6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss14);
                holder.ivIcon.setImageResource(R.drawable.mapkit_ic_rb_diantixia);
                break;
            case 6:
                String text7 = distance + "米后 ";
                SpannableString ss15 = new SpannableString(text7);
                ss15.setSpan(new ForegroundColorSpan(Color.parseColor("#a4a4a4")), 0, text7.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss15);
                SpannableString ss16 = new SpannableString("乘坐扶梯上行");
                ss16.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss16.setSpan(new StyleSpan(Typeface.BOLD),0,6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss16);
                holder.ivIcon.setImageResource(R.drawable.mapkit_ic_rb_futishang);
                break;
            case 7:
                String text8 = distance + "米后 ";
                SpannableString ss17 = new SpannableString(text8);
                ss17.setSpan(new ForegroundColorSpan(Color.parseColor("#a4a4a4")), 0, text8.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss17);
                SpannableString ss18 = new SpannableString("乘坐扶梯下行");
                ss18.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss18.setSpan(new StyleSpan(Typeface.BOLD),0,6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss18);
                holder.ivIcon.setImageResource(R.drawable.mapkit_ic_rb_futixia);
                break;
            // Destination: the distance, then a bold arrival phrase and the end icon, with no
            // target name.
            case 8:
                String text9 = distance + "米后 ";
                SpannableString ss19 = new SpannableString(text9);
                ss19.setSpan(new ForegroundColorSpan(Color.parseColor("#a4a4a4")), 0, text9.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss19);
                SpannableString ss20 = new SpannableString("到达终点");
                ss20.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss20.setSpan(new StyleSpan(Typeface.BOLD),0,4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.append(ss20);
                holder.ivIcon.setImageResource(R.drawable.mapkit_ic_end);
                break;
        }
    }

    /**
     * Receives the bound entry when its row is tapped. The adapter holds at most one listener.
     */
    public interface OnItemClickListener {
        public void onItemClick(TitledItem item);
    }
}
