/*
 * Decides whether a view can still scroll toward its start or its end. A non-null delegate answers
 * both checks. Otherwise ScrollBoundaryUtil decides from startPoint, and the end check also uses
 * the horizontal flag.
 */
package com.cysalix.mixc;

import android.graphics.PointF;
import android.view.View;

public class DefaultScrollBoundary implements ScrollBoundaryDecider {

  /** 默认边界判断使用的参考点 */
  public PointF startPoint;

  /** 自定义边界判断，不为null时代替默认行为 */
  public ScrollBoundaryDecider delegate;

  /** 终点边界的默认判断时使用 */
  public boolean horizontal = true;

  /**
   * 起始边界判断
   * @param v 目标View
   */
  @Override
  public boolean canScrollStart(View v){
    if(null != delegate){
      return delegate.canScrollStart(v);
    }
    else {
      return ScrollBoundaryUtil.canScrollStart(v,startPoint);
    }
  }

  /**
   * 终点边界判断
   * @param v 目标View
   */
  @Override
  public boolean canScrollEnd(View v){
    if(null != delegate){
      return delegate.canScrollEnd(v);
    }
    else {
      return ScrollBoundaryUtil.canScrollEnd(v,startPoint,horizontal);
    }
  }
}
