package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class ResourceModel implements Serializable {


}
