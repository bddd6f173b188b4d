/*
 * Callbacks a message list screen receives from loading: the messages, a failure with its error
 * text, or an empty result.
 */
package com.cysalix.mixc.activity.message.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.model.MessageModel;

import java.util.List;

public interface IMessageListView extends IBaseView {

    void getMessageListSuccess(List<MessageModel> messageModelList);

    void getMessageListFail(String errMsg);

    void getMessageListEmpty();

}
