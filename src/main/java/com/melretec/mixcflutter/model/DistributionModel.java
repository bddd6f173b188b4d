package com.melretec.mixcflutter.model;

import java.io.Serializable;

/**
 * 是否分销渠道包；本应用没有分销渠道
 */
public class DistributionModel implements Serializable {

    private boolean isDistribution;
}
