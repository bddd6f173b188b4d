/*
 * Callbacks a message-type list screen receives from loading: the types, a failure with its error
 * text, or an empty result.
 */
package com.cysalix.mixc.activity.message.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.main.model.MessageTypeModel;

import java.util.List;

public interface IMessageTypeListView extends IBaseView {

    void getMsgTypeListSuccessful(List<MessageTypeModel> typeList);

    void getMsgTypeListFail(String errMsg);

    void getMsgTypeListEmpty();

}
