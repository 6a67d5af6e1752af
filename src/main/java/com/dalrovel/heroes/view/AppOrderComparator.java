/*
 * Sorts CrossAppRecord entries by ascending order field by subtracting the two values; orders 2
 * and 5 give -3, so the record with order 2 comes first.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.heroes.data.CrossAppRecord;

import java.util.Comparator;

final class  AppOrderComparator  implements Comparator {

  @Override
  public final int compare(Object obj1, Object obj2) {
    CrossAppRecord record = (CrossAppRecord)obj1;
    CrossAppRecord record1 = (CrossAppRecord)obj2;
    return record.order - record1.order;
  }

  AppOrderComparator(CrossPromoDialog dialogRef) {
    dialog = dialogRef;
  }
  final CrossPromoDialog dialog;
}
