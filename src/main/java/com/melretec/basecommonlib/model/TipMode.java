package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class TipMode implements Serializable {


}
