package com.qualerel.immersion;

public final class R {
  private R() {}

  public static final class color {
    public static final int immersion_black_50 = 2131099917;
    public static final int immersion_white = 2131099918;

    private color() {}
  }
}
