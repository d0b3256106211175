/*
 * Lists the kinds of animated tab indicator; DACHSHUND is the only one.
 */
package com.branelix.learn_multiplication_table.indicator;

public enum AnimatedIndicatorType {
  DACHSHUND,
}
