/*
 * Defines an animated tab indicator: callers give three start/end value pairs, advance the
 * animation by play time within getDuration, then draw it onto a canvas.
 */
package com.branelix.learn_multiplication_table.indicator;

import android.graphics.Canvas;

public interface AnimatedIndicatorInterface {

  long DEFAULT_DURATION = 500L;

  void setCurrentPlayTime(long playTime);

  void setIntValues(int fs, int fe, int bs, int be, int cs, int ce);

  void draw(Canvas canvas);

  long getDuration();

  void setSelectedTabIndicatorColor(int color);

  void setSelectedTabIndicatorHeight(int height);
}
