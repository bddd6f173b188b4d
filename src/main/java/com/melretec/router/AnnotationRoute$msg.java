/*
 * Registers two parameterless activity routes under group "msg": a message box and a message list.
 */
package com.melretec.router;

import com.melretec.main.activity.message.MessageBoxActivity;
import com.melretec.main.activity.message.MessageListActvitiy;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$msg implements IRouter {
    @Override
    public void loadData(Map<String, RouterModel> datas) {
        // "/msg/home" and "/msg/home/list" are separate keys, so neither entry replaces the other.
        datas.put("/msg/home", RouterModel.build("/msg/home", "msg", MessageBoxActivity.class, RouteType.ACTIVITY));
        datas.put("/msg/home/list", RouterModel.build("/msg/home/list", "msg", MessageListActvitiy.class, RouteType.ACTIVITY));
    }
}
