/*
 * Groups the cart items of one mall for display: the mall's name and number, its list of items,
 * the counts of selected and unselectable items, the remaining stock, and client flags for
 * selection, edit mode, all-sold-out and selectability. Every value is stored through a plain
 * setter, so keeping the counts and flags in step with cartItems is up to the caller.
 */
package com.melretec.groupbuy.model;

import java.io.Serializable;
import java.util.List;

/**
 * function:主要是给商品做一个列表展示处理
 * 因为是一个商城一个商城这样做展示的
 */

public class ShoppingCarGoodModel implements Serializable {

    /**
     * Both counts are stored values, not computed from cartItems, so they change only through
     * their setters. For example, after one of three items is deselected, selectNum still reads 3
     * until setSelectNum(2) is called.
     */
    private int canNotSelectNum;
    private List<ShoppingCarGood> cartItems;
    private String mallName;
    private String mallNo;
    private int selectNum;
    private int state;
    private int type;

    /**
     * 剩余可购数量
     */
    private int remainStock = 0;

    /**
     * 自定义的数据，是否被选中
     */
    private boolean isSelect;
    /**
     * 自定义的数据，是否全部商品已经完成抢购
     */
    private boolean isAllLooting;

    /**
     * 自定义来表示的数据，是否能够被参加
     */
    private boolean canSelect=true;

    /**
     * 自定义来表示的数据，是不是编辑状态
     */
    private boolean isEditSelect;

    public int getCanNotSelectNum() {
        return canNotSelectNum;
    }

    /**
     * Returns the list reference itself, which is null if it was never set.
     */
    public List<ShoppingCarGood> getCartItems() {
        return cartItems;
    }

    public String getMallName() {
        return mallName;
    }

    public String getMallNo() {
        return mallNo;
    }

    public int getRemainStock() {
        return remainStock;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public boolean isAllLooting() {
        return isAllLooting;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public boolean isEditSelect() {
        return isEditSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAllLooting(boolean allLooting) {
        isAllLooting = allLooting;
    }

    public void setCanNotSelectNum(int canNotSelectNum) {
        this.canNotSelectNum = canNotSelectNum;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public void setCartItems(List<ShoppingCarGood> cartItems) {
        this.cartItems = cartItems;
    }

    public void setEditSelect(boolean editSelect) {
        isEditSelect = editSelect;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public void setMallNo(String mallNo) {
        this.mallNo = mallNo;
    }

    public void setRemainStock(int remainStock) {
        this.remainStock = remainStock;
    }

    /**
     * Does not pass the value down to the items in cartItems; selecting the group and selecting
     * its items are separate updates.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }
}
