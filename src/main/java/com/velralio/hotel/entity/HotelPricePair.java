package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelPricePair implements Serializable {

    private static final long serialVersionUID = 1L;
    public int max;
    public int min;

    /**
     * Reads the range from a price filter's name as the list writes it: "¥150-300" (or "¥150-¥300")
     * gives min 150, max 300; "¥600以上" min 600, max 0 (no ceiling); "¥150以下" min 0, max 150.
     */
    public void initMaxMin(String filterName) {
        // Null counts as empty. Dropping all but digits and hyphens turns "¥150-¥300" into
        // "150-300". A digit run too long for an int makes parseInt throw.
        String[] prices = (filterName == null ? "" : filterName).replaceAll("[^0-9-]", "").split("-");
        int first = prices.length > 0 && prices[0].length() > 0 ? Integer.parseInt(prices[0]) : 0;
        int second = prices.length > 1 && prices[1].length() > 0 ? Integer.parseInt(prices[1]) : 0;
        // This is checked on the raw name because the stripped text has lost the marker. The
        // single number then becomes the ceiling.
        boolean below = filterName != null && filterName.contains("以下");
        min = below ? 0 : first;
        max = below ? first : second;
    }
}
