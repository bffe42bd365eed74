/*
 * Holds seven named int constants as public static final literals, ordered by name rather than
 * value, with no behaviour of their own.
 */
package com.qihoo.quc.msec;

public final class ResourceIntegers {
  public static final int abc_config_activityDefaultDur=2131361793;
  public static final int abc_config_activityShortDur=2131361794;
  /**
   * Listed third by name, yet its value 2131361792 is the smallest of the seven, and the remaining
   * six follow one apart up to 2131361798.
   */
  public static final int abc_max_action_buttons=2131361792;
  public static final int activity_animation_time=2131361795;
  public static final int cancel_button_image_alpha=2131361796;
  public static final int loading_frame_interval=2131361797;
  public static final int status_bar_notification_info_maxnum=2131361798;
}
