/*
 * Computes a BitmapFactory sample size for an image file or a drawable by reading the image's
 * dimensions and comparing them with a target size, which defaults to the screen size. Both public
 * getInSampleSize overloads feed calculateInSampleSize.
 */
package com.cysalix.mixc.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.cysalix.lib.utils.UITools;

@SuppressLint("NewApi")
public class InSampleSizeUtil {
    
    public static int getInSampleSize(Context context, String picturePath, int screenReqWidth, int screenReqHeight){
        if(screenReqWidth == 0){
            screenReqWidth = UITools.getScreenWidth(context);
        }
        if(screenReqHeight == 0){
            screenReqHeight = UITools.getScreenHeight(context);
        }
        if(picturePath.contains("file://")){
            picturePath = picturePath.replace("file://", "");
        }
        int sampleSize=4;
        if(screenReqHeight==0||screenReqWidth==0) return sampleSize;
        final BitmapFactory.Options opt=new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight without
        // allocating pixels.
        opt.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(picturePath, opt);
        return calculateInSampleSize(opt, screenReqWidth, screenReqHeight);
    }
    
    /**
     * The caller's options are used as given; inJustDecodeBounds is not set here, so the caller
     * decides whether decodeResource decodes pixels.
     */
    public static int getInSampleSize(Context context, int drawableId, BitmapFactory.Options opt){
        int sampleSize=4;
        int screenW = UITools.getScreenWidth(context);
        int screenH = UITools.getScreenHeight(context);
        if(screenH==0||screenW==0) return sampleSize;
        Resources res=context.getResources();
        BitmapFactory.decodeResource(res, drawableId, opt);
        return calculateInSampleSize(opt, screenW, screenH);
    }
    
    private static int getInSampleSize(BitmapFactory.Options opt, int screenReqWidth, int screenReqHeight){
        int picWidth=opt.outWidth;
        int picHeight=opt.outHeight;
        int sampleSize=4;
        if(picWidth>picHeight){
            if(picWidth>screenReqWidth){
                sampleSize=sampleSize*(picWidth/screenReqWidth);
            }
        }else{
            if(picHeight>screenReqHeight){
                sampleSize=sampleSize*(picHeight/screenReqHeight);
            }
        }
        return sampleSize;
    }
    /**
     * When the width exceeds the target, the rounded width ratio is used; for example, 3000
     * against 1080 gives 2.78, which becomes 3. Otherwise the smaller of the two rounded ratios is
     * used, which can be 0 when the width is under half the target; BitmapFactory treats values
     * below 1 as 1. A failed decode leaves negative dimensions and yields 1.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options opt, int reqWidth, int reqHeight) {
        // 原始图片的宽高
        final int height = opt.outHeight;
        final int width = opt.outWidth;
        int inSampleSize = 1;
        if (width>reqWidth) {
            inSampleSize=Math.round((float)width/(float)reqWidth);
        }else if (height>reqHeight||width>reqWidth) {
            int heightRatio=Math.round((float)height/(float)reqHeight);
            int widthRatio=Math.round((float)width/(float)reqWidth);
            inSampleSize=heightRatio<widthRatio?heightRatio:widthRatio;
        }
        return inSampleSize;
    }
}
