/*
 * Robolectric test of CustomRecyclerView paging. With 30 rows of 100 px in an 800 px list,
 * scrolling past the end and going idle calls onLoadMore once and shows the loading footer. After
 * setNoMore(true), another idle event does not call it again, and the footer switches to its
 * no-more text while staying visible.
 */
package com.cysalix.lib.common.recyclerview.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.R;
import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomRecyclerViewTest {

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilNoMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            rows.add("row " + i);
        }
        CustomRecyclerView list = new CustomRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new BaseRecyclerViewAdapter<String>(activity, rows) {
            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                // Fixed 100 px rows: 30 rows make 3000 px, far more than the 800 px window, so the
                // end is reached only by scrolling.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new BaseRecyclerViewHolder<String>(view) {
                    @Override
                    public void initView() {
                    }

                    @Override
                    public void setData(String data) {
                        ((TextView) itemView).setText(data);
                    }
                };
            }
        });
        // A one-element array, so the anonymous listener can change the count from inside.
        final int[] pageLoads = {0};
        list.setLoadingListener(new CustomRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                pageLoads[0]++;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));

        // Aims past the adapter's last row so the list comes to rest at its end.
        list.scrollToPosition(list.getAdapter().getItemCount() + 1);
        // Measures and lays out by hand at 480 by 800, since the scroll only takes effect on a
        // layout pass.
        layout(list);
        // The idle state is fed in directly, as it would arrive when a fling ends; the load-more
        // check reacts to it.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Drains anything posted to the main looper, then lays out again so the footer row is
        // attached and can be found by id.
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        TextView footer = list.findViewById(R.id.footer_text_lib_recycler);
        assertEquals(1, pageLoads[0]);
        assertEquals("正在加载...", footer.getText().toString());

        list.setNoMore(true);
        // The same idle event with no more pages must leave the count at 1 and only change the
        // footer text.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, pageLoads[0]);
        assertEquals("没有更多了", footer.getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.footer_content_lib_recycler).getVisibility());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
