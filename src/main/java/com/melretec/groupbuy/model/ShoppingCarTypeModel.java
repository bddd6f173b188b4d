/*
 * Tags one section of the cart screen with a type from 1 to 4 (not logged in, empty cart,
 * recommendations, or cart with goods) and carries either the mall groups or the recommended
 * goods. The type is fixed by the constructor and can be changed later; nothing here ties the type
 * to which list is filled.
 */
package com.melretec.groupbuy.model;

import java.io.Serializable;
import java.util.List;

/**
 * function:购物车类型，是指，购物车没有登录、购物车为空、购物车中存在的商品种类
 */

public class ShoppingCarTypeModel implements Serializable {
    /**
     * 未登录的类型
     */
    public static final int TYPE_UNLOGIN=1;
    /**
     * 购物车空的类型
     */
    public static final int TYPE_CAR_EMPTY = 2;
    /**
     * 推荐的类型
     */
    public static final int TYPE_RECOMMEND_GOODS=3;
    /**
     * 购物车中有商品的类型
     */
    public static final int TYPE_CAR=4;

    /**
     * 给购物车的各种状态定义类型
     */
    private int type;

    /**
     * Takes only the type; both lists stay null until their setters are called.
     */
    public ShoppingCarTypeModel(int type) {
        this.type = type;
    }

    /**
     * 购物车商品所有信息
     */
    private List<ShoppingCarGoodModel> mShoppingCarGoodsModel;

    /**
     * 推荐的商品的信息列表
     */
    private List<ShoppingCarRecommendGoodModel> mShoppingCarRecommendGoodModel;

    /**
     * The getter and setter names drop the m prefix of the field they read and write.
     */
    public List<ShoppingCarGoodModel> getShoppingCarGoodsModel() {
        return mShoppingCarGoodsModel;
    }

    public List<ShoppingCarRecommendGoodModel> getShoppingCarRecommendGoodModel() {
        return mShoppingCarRecommendGoodModel;
    }

    public int getType() {
        return type;
    }

    public void setShoppingCarGoodsModel(List<ShoppingCarGoodModel> mShoppingCarGoodsModel) {
        this.mShoppingCarGoodsModel = mShoppingCarGoodsModel;
    }

    public void setShoppingCarRecommendGoodModel(List<ShoppingCarRecommendGoodModel> mShoppingCarRecommendGoodModel) {
        this.mShoppingCarRecommendGoodModel = mShoppingCarRecommendGoodModel;
    }

    public void setType(int type) {
        this.type = type;
    }
}
