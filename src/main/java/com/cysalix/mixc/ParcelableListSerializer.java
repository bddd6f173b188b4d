package com.cysalix.mixc;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

@UnstableApi
public final class ParcelableListSerializer {  //  parcelable 序列化工具
    public byte[] serialize(List<Cue> cueList) { //将 Cue 对象列表转换为字节数组
        ArrayList bundledCues = BundleListUtil.toBundleList(cueList); //将 Cue 对象列表转换为ArrayList
        Bundle bundle = new Bundle(); //创建Bundle对象:
        bundle.putParcelableArrayList("c", bundledCues); //将ArrayList放入Bundle中
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle); //将Bundle写入 Parcel
        byte[] bytes = parcel.marshall(); //将Parcel转换为字节数组
        parcel.recycle(); // 回收 Parcel
        return bytes;
    }
}
