/*
 * Shows a single non-cyclic wheel of mall names loaded from MallManager and reports the choice as
 * the mall name and code joined by "&". mallNames and mallCodes are parallel lists, so one index
 * picks both parts of a result. The starting row comes from selectedIndex, which
 * setDefaultCertificateString can move to a named mall. After that, each scroll stores the new
 * result in selectedValue and passes it to the listener through notifyDataChange.
 */
package com.cysalix.mixc.view.pickerWheelView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cysalix.lib.view.pickerview.WheelView;
import com.cysalix.mixc.MallManager;
import com.cysalix.mixc.model.MallModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MallListWheelView extends CustomWheelView {

    public static final int BIND_CARD = 1;

    public static final int OPEN_CARD = 2;

    /**
     * Parallel to mallNames: entry i is the code of the mall named at position i.
     */
    private List<String> mallCodes = new ArrayList<>();

    private List<String> mallNames = new ArrayList<>();

    private WheelSelectListener selectListener;

    /**
     * Row shown when the wheel is built; it keeps its value when no mall name matches a default.
     */
    private int selectedIndex = 0;

    /**
     * Last reported "name&code" result; empty means it has not been built yet.
     */
    private String selectedValue = "";

    private MallManager mallDataSource;

    public MallListWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mallDataSource = new MallManager();
    }

    @Override
    public void setCustomWheelSelectListener(WheelSelectListener wheelSelectListener) {
        this.selectListener = wheelSelectListener;
        notifyDataChange();
    }


    /**
     * Rebuilds both lists from MallManager and selects the mall whose name equals the given string
     * exactly. Clearing selectedValue on a match makes the next report use the new index. If
     * MallManager returns null, the lists keep their old contents.
     */
    public void setDefaultCertificateString(String certificateType) {
        List<MallModel> mallModels = mallDataSource.getMallList();
        if (mallModels != null) {
            String[] mallNames = new String[mallModels.size()];
            String[] mallCodes = new String[mallModels.size()];
            for (int i = 0; i < mallModels.size(); i++) {
                MallModel mallModel = mallModels.get(i);
                mallNames[i] = mallModel.getMallName();
                mallCodes[i] = mallModel.getMallCode();
            }
            this.mallCodes = Arrays.asList(mallCodes);
            this.mallNames = Arrays.asList(mallNames);
            if(!TextUtils.isEmpty(certificateType)){
                for (int i = 0;i<this.mallNames.size();i++){
                    if(this.mallNames.get(i).equals(certificateType)){
                        selectedIndex = i;
                        selectedValue = "";
                        break;
                    }
                }
            }
        }


        init();
    }


    @Override
    public void initData() {
        addFirstWheel();
        setVisibleItem(7);
        init();
    }


    private void init() {
        updateFirstWheelAdapter(mallNames,selectedIndex);
        mFirstWheelView.setCyclic(false);
    }

    /**
     * 滚轮停止滚动后的监听
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        StringBuffer stringBuffer = new StringBuffer();
        // Takes the row from the wheel itself, e.g. row 1 of names [A, B] and codes [01, 02] gives
        // "B&02".
        stringBuffer.append(mallNames.get(wheel.getCurrentItem())).append("&").append(mallCodes.get(wheel.getCurrentItem()));
        selectedValue = stringBuffer.toString();
        notifyDataChange();

    }

    @Override
    protected void notifyDataChange() {

        if(selectListener != null){
            // Until the wheel has been scrolled, the mall at selectedIndex is reported
            // (the first mall if it is out of range). With no malls, an empty string is reported.
            if(TextUtils.isEmpty(selectedValue)){
                if(mallNames.size() > 0){
                    int index = selectedIndex < mallNames.size() ? selectedIndex : 0;
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(mallNames.get(index)).append("&").append(mallCodes.get(index));
                    selectedValue = stringBuffer.toString();
                }
            }
            selectListener.onWheelSelectResult(selectedValue);
        }
    }
}
