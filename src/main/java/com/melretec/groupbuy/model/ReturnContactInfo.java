package com.melretec.groupbuy.model;

import java.io.Serializable;

/**
 * The contact and address a return is sent to, as an order detail and a return's progress carry it
 * (nothing reads its fields yet).
 */
public class ReturnContactInfo implements Serializable {
}
