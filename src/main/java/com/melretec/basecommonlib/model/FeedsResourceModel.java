package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class FeedsResourceModel implements Serializable {


}
