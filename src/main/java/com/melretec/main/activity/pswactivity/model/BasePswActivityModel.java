package com.melretec.main.activity.pswactivity.model;

import java.io.Serializable;

/**
 * What a password-activity card shows: the input card takes the activity config, the result card
 * the open result.
 */
public class BasePswActivityModel implements Serializable {
}
