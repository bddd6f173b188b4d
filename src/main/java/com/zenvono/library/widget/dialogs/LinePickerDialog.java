/*
 * Shows a bottom sheet with two wheel-style pickers, one for lines and one for the stations of the
 * picked line. When the confirm button is pressed, it reports the chosen station through
 * LinePickerListener. The lines list from the constructor is shared state: picking a line loads
 * that line's station list into the second picker, and setStations can fill a line's stations
 * later and refresh the picker. The result is read back from the two pickers' positions.
 */
package com.zenvono.library.widget.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import com.zenvono.library.R;
import com.zenvono.library.base.AdapterCallbacks;
import com.zenvono.library.base.BaseRecordAdapter;
import com.zenvono.library.http.model.MLine;
import com.zenvono.library.http.model.MStation;
import com.zenvono.library.http.model.Station;
import com.zenvono.library.util.PickerLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class LinePickerDialog extends Dialog  {

    private TextView cancelBtn, sureBtn;
    private RecyclerView lineRecycler, stationRecycler;

    private ListAdapter<MLine> lineAdapter;
    private ListAdapter<MStation> stationAdapter;

    /**
     * Held as passed in, so setStations writes station lists into the caller's own MLine objects.
     */
    private List<? extends MLine> lines;

    private PickerLayoutManager linePicker, stationPicker;

    private final LinePickerListener listener;

    public LinePickerDialog(@NonNull Context context, List<? extends MLine> lineItems, LinePickerListener listener) {
        super(context, R.style.MetroActionSheetDialogStyle);
        lines = lineItems;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metro_dialog_select);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        initViews();
    }

    private void initViews() {
        cancelBtn = findViewById(R.id.btnCancel);
        sureBtn = findViewById(R.id.btnSure);

        lineRecycler = findViewById(R.id.recycler1);
        stationRecycler = findViewById(R.id.recycler2);

        lineAdapter = new ListAdapter<>(getContext());
        stationAdapter = new ListAdapter<>(getContext());

        lineRecycler.setAdapter(lineAdapter);
        stationRecycler.setAdapter(stationAdapter);

        linePicker = new PickerLayoutManager.Builder(getContext()).setMaxItem(5).build();
        stationPicker = new PickerLayoutManager.Builder(getContext()).setMaxItem(5).build();

        lineRecycler.setLayoutManager(linePicker);
        stationRecycler.setLayoutManager(stationPicker);

        // The unchecked cast lets the adapter take the wildcard list; the line picker's position
        // indexes this same list.
        lineAdapter.setData((List<MLine>) lines);

        linePicker.setOnPickerListener(new PickerLayoutManager.OnPickerListener() {
            @Override
            public void onPicked(RecyclerView recyclerView, int position) {
                showStations(lines.get(position));
            }
        });
        // Shows the first line's stations at start, so the list must hold at least one line or
        // get(0) throws.
        showStations(lines.get(0));

        // The station is reported before dismiss, and it can be null when getSelectedStation
        // fails.
        sureBtn.setOnClickListener(v -> {
            listener.onStationPicked(getSelectedStation());
            dismiss();
        });

        cancelBtn.setOnClickListener(v -> dismiss());
    }

    /**
     * Must run after onCreate, since showStations uses stationPicker, and stations must not be
     * null. Only the first line whose lineNo equals the given line (null-safe comparison) gets a
     * new list of MStation wrappers in the given order, and that line is then shown. For example,
     * line "2" with three stations replaces that line's list with three MStations and scrolls the
     * station picker to the top. With no matching line, nothing changes.
     */
    public void setStations(String line, ArrayList<Station> stations) {
        for (int i = 0; i < lines.size(); i++) {
            if (TextUtils.equals(line, lines.get(i).getLine().lineNo)) {
                List<MStation> stationList = new ArrayList<>();
                for (int j = 0; j < stations.size(); j++) {
                    Station station = stations.get(j);
                    stationList.add(new MStation(station));
                    lines.get(i).setStationList(stationList);
                }
                showStations(lines.get(i));
                break;
            }
        }
    }

    /**
     * With a non-empty list, the station picker is scrolled back to position 0 before the new data
     * goes in, so the pick starts at the first station. An empty or missing list hands the line
     * number to selectLine instead.
     */
    public void showStations(MLine line) {
        if (line.getStationList() != null && !line.getStationList().isEmpty()) {
            stationPicker.scrollToPosition(0);
            stationAdapter.setData(line.getStationList());
        } else selectLine(line.getLine().lineNo);
    }

    public void selectLine(String lineNo) {
        throw null;
    }

    /**
     * Indexes the lines with the line picker's position, then that line's stations with the
     * station picker's position. Any exception, such as a missing station list or an out-of-range
     * index, yields null.
     */
    public MStation getSelectedStation() {
        try {
            return lines.get(linePicker.getPickedPosition()).getStationList().get(stationPicker.getPickedPosition());
        } catch (Exception e) {
            return null;
        }
    }

    public interface LinePickerListener {
        void onStationPicked(MStation station);
    }

    /**
     * The private constructor keeps creation inside the dialog; each row shows its item's
     * toString().
     */
    public final static class ListAdapter<T> extends BaseRecordAdapter<T> {

        private ListAdapter(Context context) {
            super(context);
        }

        @Override
        @NonNull
        public ListAdapter<T>.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder();
        }

        public final class ItemViewHolder extends AdapterCallbacks<AdapterCallbacks<?>.ViewHolder>.ViewHolder {

            private final TextView nameText;

            public ItemViewHolder() {
                super(R.layout.metro_item_line_dialog);
                nameText = findViewById(R.id.itemTv);
            }

            @Override
            public void onBindView(int position) {
                nameText.setText(getItem(position).toString());
            }
        }
    }
}
