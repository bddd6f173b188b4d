/*
 * A list result of baby rooms with one extra string, the header background address, which has a
 * getter only.
 */
package com.melretec.babyroom.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.babyroom.model.BabyRoomModel;

/**
 * 亲子室列表，连同列表头部的背景图（说明文字是基类的 content）
 */
public class BabyRoomListResultData extends BaseRestfulListResultData<BabyRoomModel> {

    private String backgroundUrl;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }
}
