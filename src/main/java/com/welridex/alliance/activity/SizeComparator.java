/*
 * Orders Order_item values by the absolute value of getSize, smallest first.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.entity.Order_item;

import java.util.Comparator;

class SizeComparator implements Comparator<Order_item> {
    final EvaluateActivity activity;

    SizeComparator(EvaluateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int compare(Order_item item1, Order_item item2) {
        return compareBySize(item1, item2);
    }

    public int compareBySize(Order_item item1, Order_item item2) {
        long size1 = Math.abs(item1.getSize());
        long size2 = Math.abs(item2.getSize());
        // Equal magnitudes compare as 0, so -3 and 3 tie; comparing the values instead of
        // subtracting them keeps large sizes from overflowing the result.
        return size1 > size2 ? 1 : (size1 == size2 ? 0 : -1);
    }
}
