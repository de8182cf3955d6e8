package com.qualerel.trend;

/**
 * 控制命令
 */
public abstract  class TrendCommand {

}
