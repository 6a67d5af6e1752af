package com.dalrovel.heroes.view;

import com.dalrovel.heroes.data.ProfileRecord;

import java.util.Comparator;

/**
 * Sorts ascending by the order field, which is held in exp.
 */
final class  AppOrderComparator  implements Comparator {

  @Override
  public final int compare(Object obj1, Object obj2) {
    ProfileRecord record = (ProfileRecord)obj1;
    ProfileRecord record1 = (ProfileRecord)obj2;
    // Uses subtraction, which relies on order values small enough not to overflow an int.
    return record.exp - record1.exp;
  }

  AppOrderComparator(CrossPromoDialog dialogRef) {
    dialog = dialogRef;
  }
  final CrossPromoDialog dialog;
}
