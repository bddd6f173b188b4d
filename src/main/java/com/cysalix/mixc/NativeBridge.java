/*
 * Contract of nine methods over opaque Object handles, int codes and float values. Nothing here
 * fixes what the arguments mean, so the behavior comes from each implementer.
 */
package com.cysalix.mixc;

public interface NativeBridge {
   long getNativeHandle();
   int processFrame(int i,String s,Object obj,float[] arr,int i2,float[] arr2,int i3);
   Boolean computeMatch(Object obj, Object obj2, float f, float f2, String[] arr, float[] arr2);
   boolean checkBounds(Object obj, int i, int i2, float f, float f2);
   void setScale(float f);
   void writeValue(Object obj, int i, String str, Object obj2);
   void sendEvent(int i,String s,Object obj,Object obj2);
   float measureDistance(Object obj,int i,float f,float f2);
   Object transformPoint(Object obj,float f,float f2);

}
