package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int cardBackgroundColor = 2130968668;

    /**
     * <p>Must be a dimension value, which is a floating point number appended with a
     * unit such as <code>"14.5sp"</code>.
     * Available units are: px (pixels), dp (density-independent pixels),
     * sp (scaled pixels based on preferred font size), in (inches), mm (millimeters).
     * <p>This may also be a reference to a resource (in the form
     * <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
     * theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
     * containing a value of this type.
     */
    public static final int cardCornerRadius = 2130968669;

    /**
     * <p>Must be a dimension value, which is a floating point number appended with a
     * unit such as <code>"14.5sp"</code>.
     * Available units are: px (pixels), dp (density-independent pixels),
     * sp (scaled pixels based on preferred font size), in (inches), mm (millimeters).
     * <p>This may also be a reference to a resource (in the form
     * <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
     * theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
     * containing a value of this type.
     */
    public static final int cardElevation = 2130968670;

    /**
     * <p>Must be a dimension value, which is a floating point number appended with a
     * unit such as <code>"14.5sp"</code>.
     * Available units are: px (pixels), dp (density-independent pixels),
     * sp (scaled pixels based on preferred font size), in (inches), mm (millimeters).
     * <p>This may also be a reference to a resource (in the form
     * <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
     * theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
     * containing a value of this type.
     */
    public static final int cardMaxElevation = 2130968671;

    /**
     * <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
     * <p>This may also be a reference to a resource (in the form
     * <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
     * theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
     * containing a value of this type.
     */
    public static final int cardPreventCornerOverlap = 2130968672;

    /**
     * <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
     * <p>This may also be a reference to a resource (in the form
     * <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
     * theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
     * containing a value of this type.
     */
    public static final int cardUseCompatPadding = 2130968673;

    /**
     * Default style for CardView.
     *         <p>This may also be a reference to a resource (in the form
     * <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
     * theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
     * containing a value of this type.
     */
    public static final int cardViewStyle = 2130968674;

    /**
     * <p>Must be a dimension value, which is a floating point number appended with a
     * unit such as <code>"14.5sp"</code>.
     * Available units are: px (pixels), dp (density-independent pixels),
     * sp (scaled pixels based on preferred font size), in (inches), mm (millimeters).
     * <p>This may also be a reference to a resource (in the form
     * <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
     * theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
     * containing a value of this type.
     */
    public static final int contentPadding = 2130968742;

    /**
     * <p>Must be a dimension value, which is a floating point number appended with a
     * unit such as <code>"14.5sp"</code>.
     * Available units are: px (pixels), dp (density-independent pixels),
     * sp (scaled pixels based on preferred font size), in (inches), mm (millimeters).
     * <p>This may also be a reference to a resource (in the form
     * <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
     * theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
     * containing a value of this type.
     */
    public static final int contentPaddingBottom = 2130968743;

    /**
     * <p>Must be a dimension value, which is a floating point number appended with a
     * unit such as <code>"14.5sp"</code>.
     * Available units are: px (pixels), dp (density-independent pixels),
     * sp (scaled pixels based on preferred font size), in (inches), mm (millimeters).
     * <p>This may also be a reference to a resource (in the form
     * <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
     * theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
     * containing a value of this type.
     */
    public static final int contentPaddingLeft = 2130968744;

    /**
     * <p>Must be a dimension value, which is a floating point number appended with a
     * unit such as <code>"14.5sp"</code>.
     * Available units are: px (pixels), dp (density-independent pixels),
     * sp (scaled pixels based on preferred font size), in (inches), mm (millimeters).
     * <p>This may also be a reference to a resource (in the form
     * <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
     * theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
     * containing a value of this type.
     */
    public static final int contentPaddingRight = 2130968745;

    /**
     * <p>Must be a dimension value, which is a floating point number appended with a
     * unit such as <code>"14.5sp"</code>.
     * Available units are: px (pixels), dp (density-independent pixels),
     * sp (scaled pixels based on preferred font size), in (inches), mm (millimeters).
     * <p>This may also be a reference to a resource (in the form
     * <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
     * theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
     * containing a value of this type.
     */
    public static final int contentPaddingTop = 2130968746;

    private attr() {}
  }

  public static final class color {
    public static final int cardview_dark_background = 2131099694;

    public static final int cardview_light_background = 2131099695;

    public static final int cardview_shadow_end_color = 2131099696;

    public static final int cardview_shadow_start_color = 2131099697;

    private color() {}
  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 2131165926;

    public static final int cardview_default_elevation = 2131165927;

    public static final int cardview_default_radius = 2131165928;

    private dimen() {}
  }

  public static final class style {
    public static final int Base_CardView = 2131951631;

    public static final int CardView = 2131951815;

    public static final int CardView_Dark = 2131951816;

    public static final int CardView_Light = 2131951817;

    private style() {}
  }

  public static final class styleable {
    /**
     * Attributes that can be used with a CardView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #CardView_android_minWidth android:minWidth}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_android_minHeight android:minHeight}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardBackgroundColor com.selroto:cardBackgroundColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardCornerRadius com.selroto:cardCornerRadius}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardElevation com.selroto:cardElevation}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardMaxElevation com.selroto:cardMaxElevation}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardPreventCornerOverlap com.selroto:cardPreventCornerOverlap}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardUseCompatPadding com.selroto:cardUseCompatPadding}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPadding com.selroto:contentPadding}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingBottom com.selroto:contentPaddingBottom}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingLeft com.selroto:contentPaddingLeft}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingRight com.selroto:contentPaddingRight}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingTop com.selroto:contentPaddingTop}</code></td><td></td></tr>
     * </table>
     * @see #CardView_android_minWidth
     * @see #CardView_android_minHeight
     * @see #CardView_cardBackgroundColor
     * @see #CardView_cardCornerRadius
     * @see #CardView_cardElevation
     * @see #CardView_cardMaxElevation
     * @see #CardView_cardPreventCornerOverlap
     * @see #CardView_cardUseCompatPadding
     * @see #CardView_contentPadding
     * @see #CardView_contentPaddingBottom
     * @see #CardView_contentPaddingLeft
     * @see #CardView_contentPaddingRight
     * @see #CardView_contentPaddingTop
     */
    public static final int[] CardView = {
      0x0101013f, 0x01010140, 0x7f04005c, 0x7f04005d, 0x7f04005e,
      0x7f04005f, 0x7f040060, 0x7f040061, 0x7f0400a6, 0x7f0400a7,
      0x7f0400a8, 0x7f0400a9, 0x7f0400aa
    };

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#minHeight}
     * attribute's value can be found in the {@link #CardView} array.
     */
    public static final int CardView_android_minHeight = 1;

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#minWidth}
     * attribute's value can be found in the {@link #CardView} array.
     */
    public static final int CardView_android_minWidth = 0;

    /**
     * <p>This symbol is the offset where the {@link R.attr#cardBackgroundColor}
     * attribute's value can be found in the {@link #CardView} array.
     */
    public static final int CardView_cardBackgroundColor = 2;

    /**
     * <p>This symbol is the offset where the {@link R.attr#cardCornerRadius}
     * attribute's value can be found in the {@link #CardView} array.
     */
    public static final int CardView_cardCornerRadius = 3;

    /**
     * <p>This symbol is the offset where the {@link R.attr#cardElevation}
     * attribute's value can be found in the {@link #CardView} array.
     */
    public static final int CardView_cardElevation = 4;

    /**
     * <p>This symbol is the offset where the {@link R.attr#cardMaxElevation}
     * attribute's value can be found in the {@link #CardView} array.
     */
    public static final int CardView_cardMaxElevation = 5;

    /**
     * <p>This symbol is the offset where the {@link R.attr#cardPreventCornerOverlap}
     * attribute's value can be found in the {@link #CardView} array.
     */
    public static final int CardView_cardPreventCornerOverlap = 6;

    /**
     * <p>This symbol is the offset where the {@link R.attr#cardUseCompatPadding}
     * attribute's value can be found in the {@link #CardView} array.
     */
    public static final int CardView_cardUseCompatPadding = 7;

    /**
     * <p>This symbol is the offset where the {@link R.attr#contentPadding}
     * attribute's value can be found in the {@link #CardView} array.
     */
    public static final int CardView_contentPadding = 8;

    /**
     * <p>This symbol is the offset where the {@link R.attr#contentPaddingBottom}
     * attribute's value can be found in the {@link #CardView} array.
     */
    public static final int CardView_contentPaddingBottom = 9;

    /**
     * <p>This symbol is the offset where the {@link R.attr#contentPaddingLeft}
     * attribute's value can be found in the {@link #CardView} array.
     */
    public static final int CardView_contentPaddingLeft = 10;

    /**
     * <p>This symbol is the offset where the {@link R.attr#contentPaddingRight}
     * attribute's value can be found in the {@link #CardView} array.
     */
    public static final int CardView_contentPaddingRight = 11;

    /**
     * <p>This symbol is the offset where the {@link R.attr#contentPaddingTop}
     * attribute's value can be found in the {@link #CardView} array.
     */
    public static final int CardView_contentPaddingTop = 12;

    private styleable() {}
  }
}
