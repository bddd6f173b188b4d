/*
 * Shows a wheel of floor aliases inside a bottom dialog layout. onCreateView inflates the layout
 * and initViews binds and styles the views. setFloors must come after that, because it does
 * nothing while wheelView is still null. The floors list stored by setFloors is shared by the
 * wheel's value callback, the tv_wheel_cancle click and selectFloorByAlias, and all of them index
 * it by wheel position. attach stores the listener that the tv_wheel_cancle view and the dialog
 * background report to.
 */
package com.veltara.mapkit.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cysalix.mixc.IntValueListener;
import androidx.annotation.Nullable;
import com.cysalix.mixc.OnFloorClickListener;
import com.cysalix.mixc.OnFloorSelectedListener;
import com.veltara.mapkit.R;
import com.veltara.mapkit.view.loopview.LoopView;
import com.jalbemex.common.model.Floor;

import java.util.ArrayList;
import java.util.List;

public class BottomWheelFragment extends Fragment {
    public RelativeLayout dialogLayout;
    public LoopView wheelView;
    public List<Floor> floors;
    public List<String> floorAliases;
    public Activity activity;
    public OnFloorSelectedListener listener;
    public TextView cancelView;

    /**
     * Called from onCreateView on the freshly inflated view. It styles the wheel with text size 18
     * and a transparent divider, then wires the two click handlers that read the listener stored
     * by attach.
     */
    public final void initViews(View view){
        dialogLayout = view.findViewById(R.id.rl_dialog_bottom);
        wheelView = view.findViewById(R.id.lv_wheel);
        cancelView = view.findViewById(R.id.tv_wheel_cancle);
        wheelView.setTextSize(18);
        wheelView.applyStyle();
        wheelView.setDividerColor(getResources().getColor(android.R.color.transparent));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size check stops a stale wheel index from throwing. Example: with 3 floors
                // and selected item 3, nothing is reported.
                if(floors != null && !floors.isEmpty() && listener != null && floors.size() > wheelView.getSelectedItem()){
                    listener.onFloorSelected(floors.get(wheelView.getSelectedItem()).getFloor());
                }
            }
        });
        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the surrounding dialog layout reports a cancel, never a floor.
                if(listener != null){
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Checks every floor without stopping. If several floors share the alias, the wheel ends on
     * the last match; with no match, the position is left unchanged.
     */
    public void selectFloorByAlias(String alias){
        if(floors != null && floors.size() > 0){
            for(int i = 0; i < floors.size(); i++){
                if(floors.get(i).getFloorAlias().equals(alias)){
                    wheelView.setCurrentPosition(i);
                }
            }
        }
    }


    public void attach(Activity act, OnFloorSelectedListener floorListener) {
        activity = act;
        listener = floorListener;
    }

    /**
     * Inside this method, the parameters named floors and listener shadow the fields of the same
     * names, and the wheel callback below captures the parameters.
     */
    public void setFloors(List<Floor> floors, final OnFloorClickListener listener){
        if(wheelView != null) {
            this.floors = floors;
            floorAliases = new ArrayList<>();
            for (int i = 0; i < floors.size(); i++) {
                Floor information = floors.get(i);
                String description = information.getDescription();
                if (description != null && !TextUtils.isEmpty(description)) {
                    String v = description.split(" ")[0];
                }
                // Aliases are added in list order, so wheel position i always names floors.get(i).
                floorAliases.add(information.getFloorAlias());
            }
            // The wheel reports a position, which is turned back into that floor's alias for the
            // click listener.
            wheelView.setListener(new IntValueListener() {
                @Override
                public void onValue(int value) {
                    if (listener != null) {
                        listener.onClick(floors.get(value).getFloorAlias());
                    }
                }
            });
            wheelView.setItems(floorAliases);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,  Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout attributes have no container to apply
        // against.
        View view = inflater.inflate(R.layout.mapkit_v_wheel_bottom_lay, null);
        initViews(view);
        return view;
    }
}
