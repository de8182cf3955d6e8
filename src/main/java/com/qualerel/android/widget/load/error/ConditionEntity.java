/*
 * Base for filter items whose label serves as both the chip text and the toString result.
 */
package com.qualerel.android.widget.load.error;

public abstract class ConditionEntity {

    public abstract String getLabel();

    @Override
    public String toString() {
        return this.getLabel();
    }

}
