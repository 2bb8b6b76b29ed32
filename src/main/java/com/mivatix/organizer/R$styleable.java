/*
 * Holds styleable attribute arrays for four custom views, each followed by index constants. Every
 * constant is the position of one attribute within the array that precedes it, and is used when
 * reading a TypedArray built from that array.
 */
package com.mivatix.organizer;

public abstract class R$styleable {
  /**
   * Thirteen entries; the ArcProgress_ constants below run from 0 to 12 in the same order. For
   * example, ArcProgress_arc_max = 4 reads the fifth entry.
   */
  public static final int[] ArcProgress = new int[]{2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659, 2130968660};

  public static final int ArcProgress_arc_angle = 0;
  public static final int ArcProgress_arc_bottom_text = 1;
  public static final int ArcProgress_arc_bottom_text_size = 2;
  public static final int ArcProgress_arc_finished_color = 3;
  public static final int ArcProgress_arc_max = 4;
  public static final int ArcProgress_arc_progress = 5;
  public static final int ArcProgress_arc_stroke_width = 6;
  public static final int ArcProgress_arc_suffix_text = 7;
  public static final int ArcProgress_arc_suffix_text_padding = 8;
  public static final int ArcProgress_arc_suffix_text_size = 9;
  public static final int ArcProgress_arc_text_color = 10;
  public static final int ArcProgress_arc_text_size = 11;
  public static final int ArcProgress_arc_unfinished_color = 12;
  /**
   * Four entries, matched by KitKatCompatTextView_ indexes 0 to 3. Any change to the order here
   * must be mirrored in those constants.
   */
  public static final int[] KitKatCompatTextView = new int[]{2130969077, 2130969078, 2130969082, 2130969085};

  public static final int KitKatCompatTextView_drawableBottomCompat = 0;
  public static final int KitKatCompatTextView_drawableEndCompat = 1;
  public static final int KitKatCompatTextView_drawableStartCompat = 2;
  public static final int KitKatCompatTextView_drawableTopCompat = 3;
  /**
   * Ten entries, indexed by ParticipantsPagerIndicator_ constants 0 to 9. For example, spi_looped
   * = 6 picks the seventh entry.
   */
  public static final int[] ParticipantsPagerIndicator = new int[]{2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858};

  public static final int ParticipantsPagerIndicator_spi_dotColor = 0;
  public static final int ParticipantsPagerIndicator_spi_dotSelectedColor = 1;
  public static final int ParticipantsPagerIndicator_spi_dotSelectedSize = 2;
  public static final int ParticipantsPagerIndicator_spi_dotSize = 3;
  public static final int ParticipantsPagerIndicator_spi_dotSpacing = 4;
  public static final int ParticipantsPagerIndicator_spi_errorDotColor = 5;
  public static final int ParticipantsPagerIndicator_spi_looped = 6;
  public static final int ParticipantsPagerIndicator_spi_markDoneDotColor = 7;
  public static final int ParticipantsPagerIndicator_spi_visibleDotCount = 8;
  public static final int ParticipantsPagerIndicator_spi_visibleDotThreshold = 9;
  /**
   * Single-attribute array, so custom_square = 0 is its only valid index.
   */
  public static final int[] custom = new int[]{2130969868};

  public static final int custom_square = 0;
}
