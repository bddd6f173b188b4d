/*
 * Holds four ImageEngine instances created once when the class is initialized; each getter returns
 * the same shared instance to every caller.
 */
package com.cysalix.mixc;

public final class DefaultEngines {
  public static final ImageEngine firstEngine = new EngineImplA();
  public static final ImageEngine thirdEngine = new EngineImplC();

  public static ImageEngine getFirstEngine() {
    return firstEngine;
  }

  public static ImageEngine getThirdEngine() {
    return thirdEngine;
  }

  public static final ImageEngine secondEngine = new LogcatLogger();

  public static ImageEngine getSecondEngine() {
    return secondEngine;
  }

  public static final ImageEngine fourthEngine = new EngineImplD();

  public static ImageEngine getFourthEngine() {
    return fourthEngine;
  }
}
