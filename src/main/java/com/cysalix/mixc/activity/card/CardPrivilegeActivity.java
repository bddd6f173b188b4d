/*
 * Card privilege screen. It fills a list with five default-constructed CardInfo entries and shows
 * them in a vertical CustomRecyclerView separated by thin dividers. The activity registers itself
 * as the list's loading listener.
 */
package com.cysalix.mixc.activity.card;

import android.support.v7.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.CardPrivilegeAdapter;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.model.CardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡权益
 */
public class CardPrivilegeActivity extends BaseActivity implements CustomRecyclerView.LoadingListener {

    private CustomRecyclerView cardRecyclerView;
    private CardPrivilegeAdapter privilegeAdapter;
    /**
     * A raw list handed to the adapter, so rows shown are exactly what initRecycleView adds here.
     */
    private List cardList = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_privilege;
    }

    @Override
    protected void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.card_privilege_all), true, false,true);
        initRecycleView();
    }

    public void initRecycleView(){
        //此处添加卡列表对象
        cardList.add(new CardInfo());
        cardList.add(new CardInfo());
        cardList.add(new CardInfo());
        cardList.add(new CardInfo());
        cardList.add(new CardInfo());

        cardRecyclerView = (CustomRecyclerView) $(R.id.recycle_card_privilege);
        // The adapter receives this same list instance and is set before the layout manager.
        privilegeAdapter = new CardPrivilegeAdapter(this, cardList);
        cardRecyclerView.setAdapter(privilegeAdapter);
        cardRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 设置监听
        cardRecyclerView.setLoadingListener(this);
        // The divider uses backgroud_color and is one dp tall, converted to pixels for this
        // screen's density by dip2px.
        cardRecyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(this).createDividerByColorId(R.color.backgroud_color, UITools.dip2px(this, 1), false));
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
