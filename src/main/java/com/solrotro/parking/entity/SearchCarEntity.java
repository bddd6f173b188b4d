package com.solrotro.parking.entity;

import java.io.Serializable;
import java.util.List;

/** The locate service's answer to v1/park/searchCarList: code 200 and the cars found for a plate. */
public class SearchCarEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** A parked car: plate, parking space, entry time and floor ("B1M" is the floor between B1 and G). */
    public static class DataBean implements Serializable {
        private String carSerialNo;
        private String parkingNo;
        private String beginTime;
        private String fl;

        public String getCarSerialNo() {
            return carSerialNo;
        }

        public String getParkingNo() {
            return parkingNo;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getFl() {
            return fl;
        }

        public void setFl(String fl) {
            this.fl = fl;
        }
    }
}
