/*
 * An object that can report whether it is valid.
 */
package com.qualerel.urlroute.check;

/**
 * 可校验合法性的对象
 */
public interface IValid {

	boolean isValid();
}
