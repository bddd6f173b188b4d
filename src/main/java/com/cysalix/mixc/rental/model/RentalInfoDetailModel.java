/*
 * Holds one rental configuration's details and turns its price list, which has one entry per
 * membership level, into display text for deposit and rent fees. The two getCardLevel...RuleDesc
 * methods return an empty string when the price list is missing or empty, nobody is logged in, or
 * there is no card. Otherwise handleDataForFitUserData looks up the logged-in user's card level in
 * rentalPriceConfigList and caches the first match in firForUserLevelInfo. A match yields text for
 * that level alone, and no match falls back to a line for every level. isThereAnyLocationCouldRent
 * checks the stock list on its own, and the rest is plain field access.
 */
package com.cysalix.mixc.rental.model;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.mixc.TextHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Default Java serialization writes every field here, including the price list, the cached match
 * and the stock list, so their element types must also be Serializable for a populated instance to
 * serialize.
 */
public class RentalInfoDetailModel implements Serializable{

    /**
     * 租赁配置id
     */
    private String id;

    /**
     * 租赁配置名称
     */
    private String name;

    /**
     * 租赁配置封面图
     */
    private String coverImg;

    /**
     * 可下单数量
     */
    private int maxOrderAmt;

    /**
     * 每人最多可租借数量
     */
    private int maxRentalAmt;

    /**
     * 已租借数量
     */
    private int rentedAmt;

    /**
     * 收费间隔时长
     */
    private String  chargeIntervalTimeVal;

    /**
     * 收费间隔单位
     */
    private String chargeTimeUnit;

    /**
     * 最长收费时长
     */
    private String maxChargeTimeVal;

    /**
     * 商品分类编号
     */
    private String categoryNo;

    /**
     * 状态
     */
    private int status;

    /**
     * 免费时间/免费次数
     */
    private long freeTime;

    /**
     * 收费类型
     */
    private int freeType;

    /**
     * 免费有效期
     */
    private String freeEndDate;

    /**
     * 简介
     */
    private String desc;

    /**
     * 租赁收费规则
     */
    private String rentalFeeDesc;

    /**
     *使用说明
     */
    private String policyDesc;

    /*
    租赁规则特殊处理内容
     */
    /*用户等级相关租赁押金租赁费信息*/
    private List<RentalInfoCarlLevelItemModel> rentalPriceConfigList;

    /*当前用户租赁押金租赁费信息*/
    private RentalInfoCarlLevelItemModel firForUserLevelInfo;

    /*当前所有库存点信息*/
    private ArrayList<LocStockItemModel> locStockList;

    /**
     * 判断当前租赁配置项数据项下是否有门店有库存可以进行租借
     */
    public boolean isThereAnyLocationCouldRent(){
        // A null or empty stock list counts as nothing to rent rather than as an error.
        if (locStockList == null || locStockList.isEmpty() ){
            return false;
        }
        boolean isAnyCouldRentLoc = false;
        // Scans every location without stopping early, and one location with leftAmt above zero is
        // enough. For leftAmt values 0, 3, 0 the result is true, for 0, 0 it is false, and a
        // negative count also counts as no stock.
        for (int i = 0 ; i < locStockList.size() ;i++){
            if (locStockList.get(i).getLeftAmt() > 0){
                isAnyCouldRentLoc = true;
            }
        }
        return isAnyCouldRentLoc;
    }

    /**
     * 根据商品租赁配置里面包含的信息进行读取
     * 判断当前用户对应的会员等级信息是否存在
     * 如果存在,直接显示对应的会员等级对应的租赁规则
     * 不存在,显示全部的会员等级的租赁规则
     * 根据租赁规则,拼接内容显示
     */
    public String getCardLevelDespoitRuleDesc(){
        StringBuffer stringBuffer = new StringBuffer();
        // The three early exits below all return an empty string, so the caller gets text only
        // when there is a price list, a logged-in user and a card.
        if (rentalPriceConfigList == null || rentalPriceConfigList.isEmpty()){
            return stringBuffer.toString();
        }
        // 如果用户没有登录 ,就不显示租赁规则
        if(!UserInfoModel.isLogin(BaseLibApplication.getInstance())){
            return stringBuffer.toString();
        }
        CardInfo cardInfo = UserInfoModel.getCardInfo();
        if (cardInfo == null){
            return stringBuffer.toString();
        }
        // 对象数据进行处理,确认当前用户信息
        handleDataForFitUserData();
        // The refresh just above must run first because firForUserLevelInfo is a cached field:
        // skipping it would show a level matched on an earlier call, or fall back when a match now
        // exists.
        if (firForUserLevelInfo == null){
            return getTotalFirForAllCardLevelDepositFee();
        }
        // The label uses the level name from CardInfo, whereas the fallback list uses each price
        // entry's getCardName. With cash and points both above zero the text is
        // name用户<cash>元或<points>颗万象星, cash of zero drops the 元 part and the 或, and both zero leave
        // just name用户.
        stringBuffer.append(cardInfo.getCardLevelName());
        stringBuffer.append("用户");
        if (firForUserLevelInfo.getCashDepositAmt() > 0){
            stringBuffer.append(TextHelper.trimTrailingZeros(String.valueOf(firForUserLevelInfo.getCashDepositAmt())));
            stringBuffer.append("元");
        }
        if (firForUserLevelInfo.getPointDepositAmt() > 0){
            // 或 appears only between two shown amounts, so a points-only deposit has no leading
            // separator.
            if (firForUserLevelInfo.getCashDepositAmt() > 0){
                stringBuffer.append("或");
            }
            stringBuffer.append(TextHelper.trimTrailingZeros(String.valueOf(firForUserLevelInfo.getPointDepositAmt())));
            stringBuffer.append("颗万象星");
        }
        return stringBuffer.toString();
    }

    /**
     * 根据商品租赁配置里面包含的信息进行读取
     * 判断当前用户对应的会员等级信息是否存在
     * 如果存在,直接显示对应的会员等级对应的租赁规则
     * 不存在,显示全部的会员等级的租赁规则
     * 根据租赁规则,拼接内容显示
     */
    public String getCardLevelRetRuleDesc(){
        StringBuffer stringBuffer = new StringBuffer();
        // Same gating as the deposit text: a missing price list, no login or no card give an empty
        // string.
        if (rentalPriceConfigList == null || rentalPriceConfigList.isEmpty()){
            return stringBuffer.toString();
        }
        // 如果用户没有登录 ,就不显示租赁规则
        if(!UserInfoModel.isLogin(BaseLibApplication.getInstance())){
            return stringBuffer.toString();
        }
        CardInfo cardInfo = UserInfoModel.getCardInfo();
        if (cardInfo == null){
            return stringBuffer.toString();
        }
        // 对象数据进行处理,确认当前用户信息
        handleDataForFitUserData();
        // The cached match was refreshed just above for the same reason as in the deposit text,
        // and no match falls back to the all-levels rent list.
        if (firForUserLevelInfo == null){
            return getTotalFeeForAllCardLevelDataRentFee();
        }
        // Unlike the deposit text, the matched-level rent text carries no level name, joins cash
        // and points with / and ends points with 万象星 without 颗. Cash 0 with points above zero
        // gives only <points>万象星, and both zero give an empty string.
        if (firForUserLevelInfo.getCashRentAmt() > 0){
            stringBuffer.append(TextHelper.trimTrailingZeros(String.valueOf(firForUserLevelInfo.getCashRentAmt())));
            stringBuffer.append("元");
        }
        if (firForUserLevelInfo.getPointRentAmt() > 0){
            if (firForUserLevelInfo.getCashRentAmt() > 0){
                stringBuffer.append("/");
            }
            stringBuffer.append(TextHelper.trimTrailingZeros(String.valueOf(firForUserLevelInfo.getPointRentAmt())));
            stringBuffer.append("万象星");
        }
        return stringBuffer.toString();
    }

    /**
     * 将所有的会员等级对应的押金规则拼装处理
     */
    public String getTotalFirForAllCardLevelDepositFee(){
        // rentalPriceConfigList must be non-null here, since this method does no check of its own
        // and the rule-text methods call it only after theirs. An empty list gives an empty
        // string.
        StringBuffer stringBuffer = new StringBuffer();
        for (int j = 0; j < rentalPriceConfigList.size(); j++) {
            RentalInfoCarlLevelItemModel rentalInfoCarlLevelItemModel = rentalPriceConfigList.get(j);
            // Each entry except the last ends with a line break. The last entry never gets one.
            if (j != rentalPriceConfigList.size() - 1){
                // Two levels A and B yield A用户<amounts>, a line break, then B用户<amounts>, each
                // amount part built by the same cash-or-points rule as the matched-level deposit
                // text.
                stringBuffer.append(rentalInfoCarlLevelItemModel.getCardName());
                stringBuffer.append("用户");
                if (rentalInfoCarlLevelItemModel.getCashDepositAmt() > 0){
                    stringBuffer.append(TextHelper.trimTrailingZeros(String.valueOf(rentalInfoCarlLevelItemModel.getCashDepositAmt())));
                    stringBuffer.append("元");
                }
                if (rentalInfoCarlLevelItemModel.getPointDepositAmt() > 0){
                    if (rentalInfoCarlLevelItemModel.getCashDepositAmt() > 0){
                        stringBuffer.append("或");
                    }
                    stringBuffer.append(TextHelper.trimTrailingZeros(String.valueOf(rentalInfoCarlLevelItemModel.getPointDepositAmt())));
                    stringBuffer.append("颗万象星");
                }
                stringBuffer.append("\n");
            }else {
                stringBuffer.append(rentalInfoCarlLevelItemModel.getCardName());
                stringBuffer.append("用户");
                if (rentalInfoCarlLevelItemModel.getCashDepositAmt() > 0){
                    stringBuffer.append(TextHelper.trimTrailingZeros(String.valueOf(rentalInfoCarlLevelItemModel.getCashDepositAmt())));
                    stringBuffer.append("元");
                }
                if (rentalInfoCarlLevelItemModel.getPointDepositAmt() > 0){
                    if (rentalInfoCarlLevelItemModel.getCashDepositAmt() > 0){
                        stringBuffer.append("或");
                    }
                    stringBuffer.append(TextHelper.trimTrailingZeros(String.valueOf(rentalInfoCarlLevelItemModel.getPointDepositAmt())));
                    stringBuffer.append("颗万象星");
                }
            }

        }
        return stringBuffer.toString();
    }

    /**
     * 将所有的会员等级对应的租赁费规则拼装处理
     */
    public String  getTotalFeeForAllCardLevelDataRentFee(){
        // Like the deposit list, this needs a non-null rentalPriceConfigList and returns an empty
        // string for an empty one. Points here always end in 颗万象星, unlike the matched-level rent
        // text.
        StringBuffer stringBuffer = new StringBuffer();
        for (int j = 0; j < rentalPriceConfigList.size(); j++) {
            RentalInfoCarlLevelItemModel rentalInfoCarlLevelItemModel = rentalPriceConfigList.get(j);
            // Every entry carries the level name. Entries before the last use / as the separator
            // and end with a line break. The last entry uses 或.
            if (j != rentalPriceConfigList.size() - 1 ){
                // With three levels whose cash and points are both above zero, the first two lines
                // read name用户<cash>元/<points>颗万象星 and the third reads name用户<cash>元或<points>颗万象星.
                stringBuffer.append(rentalInfoCarlLevelItemModel.getCardName());
                stringBuffer.append("用户");
                if (rentalInfoCarlLevelItemModel.getCashRentAmt() > 0){
                    stringBuffer.append(TextHelper.trimTrailingZeros(String.valueOf(rentalInfoCarlLevelItemModel.getCashRentAmt())));
                    stringBuffer.append("元");
                }
                if (rentalInfoCarlLevelItemModel.getPointRentAmt() > 0){
                    if (rentalInfoCarlLevelItemModel.getCashRentAmt() > 0){
                        stringBuffer.append("/");
                    }
                    stringBuffer.append(TextHelper.trimTrailingZeros(String.valueOf(rentalInfoCarlLevelItemModel.getPointRentAmt())));
                    stringBuffer.append("颗万象星");
                }
                stringBuffer.append("\n");
            }else {
                stringBuffer.append(rentalInfoCarlLevelItemModel.getCardName());
                stringBuffer.append("用户");
                if (rentalInfoCarlLevelItemModel.getCashRentAmt() > 0){
                    stringBuffer.append(TextHelper.trimTrailingZeros(String.valueOf(rentalInfoCarlLevelItemModel.getCashRentAmt())));
                    stringBuffer.append("元");
                }
                if (rentalInfoCarlLevelItemModel.getPointRentAmt() > 0){
                    if (rentalInfoCarlLevelItemModel.getCashRentAmt() > 0){
                        stringBuffer.append("或");
                    }
                    stringBuffer.append(TextHelper.trimTrailingZeros(String.valueOf(rentalInfoCarlLevelItemModel.getPointRentAmt())));
                    stringBuffer.append("颗万象星");
                }
            }

        }
        return stringBuffer.toString();
    }

    /**
     * 是否指定了当前登陆用户的会员等级对应的配置指定
     */
    public boolean isFitForUserCardLevel(){
        // Answers the same lookup as handleDataForFitUserData but leaves firForUserLevelInfo
        // untouched, so calling it does not change what the rule-text methods or
        // getFirForUserLevelInfo return.
        if (rentalPriceConfigList == null || rentalPriceConfigList.isEmpty()){
            return false;
        }
        // 用户没有登录时直接返回
        if(!UserInfoModel.isLogin(BaseLibApplication.getInstance())){
            return false;
        }
        CardInfo cardInfo = UserInfoModel.getCardInfo();
        if (cardInfo == null){
            return false;
        }
        RentalInfoCarlLevelItemModel firForUserItemData = null;
        for (int i = 0 ; i < rentalPriceConfigList.size() ; i++){
            // Each entry's getCardLevel() must be non-null because equals is called on it. The
            // first entry with an equal level decides, so later duplicates of that level are
            // ignored.
            if (rentalPriceConfigList.get(i).getCardLevel().equals(cardInfo.getCardLevel())){
                firForUserItemData = rentalPriceConfigList.get(i);
                break;
            }
        }
        return firForUserItemData != null;
    }

    /**
     * 对当前租赁配置信息里面
     * 包含的当前用户对应的会员等级对应的价格进行
     * 分析,保留出来,方便后面直接使用
     */
    public void handleDataForFitUserData(){
        // 用户没有登录时直接返回
        if(!UserInfoModel.isLogin(BaseLibApplication.getInstance())){
            // Returning here leaves firForUserLevelInfo as it was, so an earlier match stays
            // cached, and only a completed lookup below can replace or clear it.
            return;
        }
        CardInfo cardInfo = UserInfoModel.getCardInfo();
        if (cardInfo == null){
            return;
        }

        RentalInfoCarlLevelItemModel firForUserItemData = null;
        // rentalPriceConfigList must be non-null, and the two rule-text methods check it before
        // calling. The first matching level wins, as in isFitForUserCardLevel.
        for (int i = 0 ; i < rentalPriceConfigList.size() ; i++){
            if (rentalPriceConfigList.get(i).getCardLevel().equals(cardInfo.getCardLevel())){
                firForUserItemData = rentalPriceConfigList.get(i);
                break;
            }
        }
        // When nothing matches, firForUserLevelInfo is reset to null.
        if (firForUserItemData == null){
            this.firForUserLevelInfo = null;
            return;
        }
        // 将数据保留到全局对象
        this.firForUserLevelInfo = firForUserItemData;
    }

    public String getCategoryNo() {
        return categoryNo;
    }

    public String getChargeIntervalTimeVal() {
        return chargeIntervalTimeVal;
    }

    public String getChargeTimeUnit() {
        return chargeTimeUnit;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns whatever the last handleDataForFitUserData or setFirForUserLevelInfo stored, or null
     * when neither has run or no level matched.
     */
    public RentalInfoCarlLevelItemModel getFirForUserLevelInfo() {
        return firForUserLevelInfo;
    }

    public String getFreeEndDate() {
        return freeEndDate;
    }

    public long getFreeTime() {
        return freeTime;
    }

    public int getFreeType() {
        return freeType;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes made through it affect
     * isThereAnyLocationCouldRent.
     */
    public ArrayList<LocStockItemModel> getLocStockList() {
        return locStockList;
    }

    public String getMaxChargeTimeVal() {
        return maxChargeTimeVal;
    }

    public int getMaxOrderAmt() {
        return maxOrderAmt;
    }

    public int getMaxRentalAmt() {
        return maxRentalAmt;
    }

    public String getName() {
        return name;
    }

    public String getPolicyDesc() {
        return policyDesc;
    }

    public String getRentalFeeDesc() {
        return rentalFeeDesc;
    }

    /**
     * Returns the stored list itself; the rule-text methods read it on each call, so edits made
     * through it show up in later text.
     */
    public List<RentalInfoCarlLevelItemModel> getRentalPriceConfigList() {
        return rentalPriceConfigList;
    }

    public int getRentedAmt() {
        return rentedAmt;
    }

    public int getStatus() {
        return status;
    }

    public void setCategoryNo(String categoryNo) {
        this.categoryNo = categoryNo;
    }

    public void setChargeIntervalTimeVal(String chargeIntervalTimeVal) {
        this.chargeIntervalTimeVal = chargeIntervalTimeVal;
    }

    public void setChargeTimeUnit(String chargeTimeUnit) {
        this.chargeTimeUnit = chargeTimeUnit;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * A value set here is replaced or cleared the next time a rule-text method runs its lookup for
     * a logged-in user with a card.
     */
    public void setFirForUserLevelInfo(RentalInfoCarlLevelItemModel firForUserLevelInfo) {
        this.firForUserLevelInfo = firForUserLevelInfo;
    }

    public void setFreeEndDate(String freeEndDate) {
        this.freeEndDate = freeEndDate;
    }

    public void setFreeTime(long freeTime) {
        this.freeTime = freeTime;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocStockList(ArrayList<LocStockItemModel> locStockList) {
        this.locStockList = locStockList;
    }

    public void setMaxChargeTimeVal(String maxChargeTimeVal) {
        this.maxChargeTimeVal = maxChargeTimeVal;
    }

    public void setMaxOrderAmt(int maxOrderAmt) {
        this.maxOrderAmt = maxOrderAmt;
    }

    public void setMaxRentalAmt(int maxRentalAmt) {
        this.maxRentalAmt = maxRentalAmt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPolicyDesc(String policyDesc) {
        this.policyDesc = policyDesc;
    }

    public void setRentalFeeDesc(String rentalFeeDesc) {
        this.rentalFeeDesc = rentalFeeDesc;
    }

    /**
     * Replacing the list does not clear firForUserLevelInfo, which keeps the old match until a
     * rule-text method refreshes it.
     */
    public void setRentalPriceConfigList(List<RentalInfoCarlLevelItemModel> rentalPriceConfigList) {
        this.rentalPriceConfigList = rentalPriceConfigList;
    }

    public void setRentedAmt(int rentedAmt) {
        this.rentedAmt = rentedAmt;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
