package com.melretec.electroniccard.model;

import java.util.ArrayList;

/**
 * Body of a donation (v2/electronicCard/transfer): the card type, the receiver (member id and
 * phone), the pay password and the cards given.
 */
public class ElectronicDonationModel {

    private int type;
    private String memberId;
    private String phoneNumber;
    private String password;
    private ArrayList<ElectronicCardPackageModel> cardList;

    public ElectronicDonationModel(int type, String memberId, String phoneNumber, String password, ArrayList<ElectronicCardPackageModel> cardList) {
        this.type = type;
        this.memberId = memberId;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.cardList = cardList;
    }
}
