/*
 * Outcome of a notification action on an item, echoing its id and action code with a message.
 */
package com.cysalix.mixc.activity.groupPurchase.view;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * 加入通知
 * 
 */
public interface IGoodNotifyActionView extends IBaseView{
    public void goodNotifyActionSuccess(String id, int action, String msg);
    
    public void goodNotifyActionFail(String id, int action, String errorMsg);
}
