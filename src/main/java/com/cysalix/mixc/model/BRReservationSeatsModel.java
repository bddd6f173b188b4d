/*
 * Carries a seat-availability reply: the BaseRestfulResultData base plus the count of private
 * rooms left and one BRReservationSeatsInfoModel per table kind.
 */
package com.cysalix.mixc.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.io.Serializable;
import java.util.List;

public class BRReservationSeatsModel extends BaseRestfulResultData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String leftRoomNum;
    /**
     * Null until setList is called; getList returns this same reference, so edits through it
     * change the model.
     */
    private List<BRReservationSeatsInfoModel> list;

    /**
     * 剩余包厢
     * @return
     */
    public String getLeftRoomNum() {
        return leftRoomNum;
    }

    /**
     * 剩余包厢
     * @param leftRoomNum
     */
    public void setLeftRoomNum(String leftRoomNum) {
        this.leftRoomNum = leftRoomNum;
    }

    /**
     * 桌位描述列表
     * @return
     */
    public List<BRReservationSeatsInfoModel> getList() {
        return list;
    }

    /**
     * 桌位描述列表
     * @param list
     */
    public void setList(List<BRReservationSeatsInfoModel> list) {
        this.list = list;
    }
}
