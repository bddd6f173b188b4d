/*
 * Shows a coupon's usage instructions as a table, reading the list from a parcelable extra written
 * by startUseIntroduce.
 */
package com.cysalix.mixc.activity.ticket;

import android.content.Context;
import android.content.Intent;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.model.UseInstructionsBean;
import com.cysalix.mixc.view.simpleTableView.SimpleTableView;

import java.util.ArrayList;
import java.util.List;

public class TicketUseIntroduceActivity extends BaseActivity {
    List<UseInstructionsBean> instructions;
    public static void startUseIntroduce(Context context,List<UseInstructionsBean> instructionsBeen){
        Intent intent = new Intent(context,TicketUseIntroduceActivity.class);
        // The list is copied into an ArrayList because putParcelableArrayListExtra accepts only an
        // ArrayList. The copy lets callers pass any List implementation.
        intent.putParcelableArrayListExtra("bean",new ArrayList<>(instructionsBeen));
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_introduce;
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.ticket_use_introduce_title),true,false);
        // The extra is read back under the same "bean" key that startUseIntroduce writes, and the
        // whole list goes to the table in one call.
        instructions = getIntent().getParcelableArrayListExtra("bean");
        SimpleTableView tableView = $(R.id.st_introduce);
        tableView.setLablesAndContents(instructions);
    }

    @Override
    protected String getPageId() {
        return "109005";
    }
}
