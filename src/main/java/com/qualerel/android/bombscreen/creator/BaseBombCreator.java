/*
 * Abstract base implementing IBombCreator without adding any members of its own.
 */
package com.qualerel.android.bombscreen.creator;

public abstract class BaseBombCreator implements IBombCreator {}
