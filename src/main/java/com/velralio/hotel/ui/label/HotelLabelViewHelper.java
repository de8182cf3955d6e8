/*
 * Looks up a component by its direction string in the list the label view supplies, and reads
 * values from it: the parsed border colour, or 0 when any piece is missing. applyBackground
 * separately paints a view with a solid colour and one uniform corner radius.
 */
package com.velralio.hotel.ui.label;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.velralio.hotel.entity.OperationListImagePositionComponent;
import com.velralio.hotel.utils.HotelUtils;

import java.util.List;

public class HotelLabelViewHelper {
    private List<OperationListImagePositionComponent> components;

    public void setComponents(List<OperationListImagePositionComponent> components) {
        this.components = components;
    }

    /**
     * Returns the first non-null component whose direction equals the argument, or null. direction
     * must be non-null whenever the list has non-null entries, because equals is called on it.
     */
    public OperationListImagePositionComponent findComponent(String direction) {
        if (components == null || components.isEmpty()) {
            return null;
        }

        for (int i = 0; i < components.size(); i++) {
            OperationListImagePositionComponent component = components.get(i);
            if (component == null) {
                continue;
            }

            if (direction.equals(component.getDirection())) {
                return component;
            }
        }

        return null;
    }

    public int getBorderColor(String positionTag) {
        if (HotelUtils.isEmpty(positionTag)) {
            return 0;
        }

        // Any missing piece yields 0, the same int as fully transparent black.
        OperationListImagePositionComponent component = findComponent(positionTag);
        if (component == null) {
            return 0;
        }

        if (component.getOperationBorderElement() == null) {
            return 0;
        }

        if (HotelUtils.isValidColor(component.getOperationBorderElement().getBackGroundColor())) {
            return HotelUtils.parseColor(component.getOperationBorderElement().getBackGroundColor());
        }

        return 0;
    }

    /**
     * Replaces any existing background of myView with a new drawable.
     */
    public void applyBackground(View myView, int backgroundColor, int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadius(radius); //设置矩形圆角的半径,数值越大圆角越大
        myView.setBackground(gradientDrawable);
    }
}
