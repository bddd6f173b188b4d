/*
 * REST result for a shop's seat availability: a string room count plus one
 * BRReservationSeatsInfoModel for each table type.
 */
package com.melretec.bookedreservation.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.io.Serializable;
import java.util.List;

/**
 * 订座详情
 */
public class BRReservationSeatsModel extends BaseRestfulResultData implements Serializable {

	private static final long serialVersionUID = 1L;

    /** 剩余包间数量 值为 -1 时，为不限制包间数量 */
	private String leftRoomNum;
    /** 当前商户剩余桌数 */
	private List<BRReservationSeatsInfoModel> list;

    /**
     * Returned as a string; the text "-1" stands for an unlimited number of rooms, not a shortage.
     */
    public String getLeftRoomNum() {
        return leftRoomNum;
    }

    public List<BRReservationSeatsInfoModel> getList() {
        return list;
    }

    public void setLeftRoomNum(String leftRoomNum) {
        this.leftRoomNum = leftRoomNum;
    }

    public void setList(List<BRReservationSeatsInfoModel> list) {
        this.list = list;
    }

}
