/*
 * Immutable value type for BaseActivity.ConfigSpec holding an activity's main fragment class,
 * layout ids, toolbar and navigation options and title, with value-based equals and hashCode.
 * Instances come only from the nested Builder: each setter records its property in a bit set, and
 * build refuses to create a spec until all eight primitive properties have been given. The
 * fragment class is the one property that may stay unset or null. The copy constructor of Builder
 * seeds every property from an existing spec, so a caller can change a few values and build again.
 */
package ru.ralvodex.mz.ui.base;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import java.util.BitSet;

final class AutoParcel_BaseActivity_ConfigSpec extends BaseActivity.ConfigSpec {

  /**
   * Only reference-typed property, and the only one the builder does not require, so it is null
   * whenever it was never set.
   */
  private final Class<? extends BaseFragment> mainFragmentClass;

  @LayoutRes
  private final int contentLayoutResId;

  @LayoutRes
  private final int shellLayoutResId;

  private final boolean useBackNavigation;

  /**
   * Holds a color resource id despite the flag-like name; the class itself attaches no special
   * meaning to any value, zero included.
   */
  @ColorRes
  private final int useCustomToolbarColor;

  @DrawableRes
  private final int useCustomUpIndicatorDrawable;

  private final boolean useOverlayToolbar;

  private final boolean useNavigationDrawer;

  @StringRes
  private final int title;

  /**
   * Private so the Builder is the only way to create an instance; the arguments are stored as
   * given, with no validation.
   */
  private AutoParcel_BaseActivity_ConfigSpec(
      Class<? extends BaseFragment> mainFragmentClass,
      int contentLayoutResId,
      int shellLayoutResId,
      boolean useBackNavigation,
      int useCustomToolbarColor,
      int useCustomUpIndicatorDrawable,
      boolean useOverlayToolbar,
      boolean useNavigationDrawer,
      int title) {
    this.mainFragmentClass = mainFragmentClass;
    this.contentLayoutResId = contentLayoutResId;
    this.shellLayoutResId = shellLayoutResId;
    this.useBackNavigation = useBackNavigation;
    this.useCustomToolbarColor = useCustomToolbarColor;
    this.useCustomUpIndicatorDrawable = useCustomUpIndicatorDrawable;
    this.useOverlayToolbar = useOverlayToolbar;
    this.useNavigationDrawer = useNavigationDrawer;
    this.title = title;
  }

  /**
   * Nullable because build succeeds without this property ever being set.
   */
  @Nullable
  @Override
  public Class<? extends BaseFragment> mainFragmentClass() {
    return mainFragmentClass;
  }

  @LayoutRes
  @Override
  public int contentLayoutResId() {
    return contentLayoutResId;
  }

  @LayoutRes
  @Override
  public int shellLayoutResId() {
    return shellLayoutResId;
  }

  @Override
  public boolean useBackNavigation() {
    return useBackNavigation;
  }

  @ColorRes
  @Override
  public int useCustomToolbarColor() {
    return useCustomToolbarColor;
  }

  @DrawableRes
  @Override
  public int useCustomUpIndicatorDrawable() {
    return useCustomUpIndicatorDrawable;
  }

  @Override
  public boolean useOverlayToolbar() {
    return useOverlayToolbar;
  }

  @Override
  public boolean useNavigationDrawer() {
    return useNavigationDrawer;
  }

  @StringRes
  @Override
  public int title() {
    return title;
  }

  /**
   * Lists every property in declaration order, printing resource ids as raw integers.
   */
  @Override
  public String toString() {
    return "ConfigSpec{"
        + "mainFragmentClass=" + mainFragmentClass
        + ", contentLayoutResId=" + contentLayoutResId
        + ", shellLayoutResId=" + shellLayoutResId
        + ", useBackNavigation=" + useBackNavigation
        + ", useCustomToolbarColor=" + useCustomToolbarColor
        + ", useCustomUpIndicatorDrawable=" + useCustomUpIndicatorDrawable
        + ", useOverlayToolbar=" + useOverlayToolbar
        + ", useNavigationDrawer=" + useNavigationDrawer
        + ", title=" + title
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any ConfigSpec through its accessors, not only this class, so another implementation
    // carrying the same values compares equal.
    if (o instanceof BaseActivity.ConfigSpec) {
      BaseActivity.ConfigSpec that = (BaseActivity.ConfigSpec) o;
      // The fragment class is compared null-safely with Class.equals, and every other property
      // with ==.
      return ((this.mainFragmentClass == null) ? (that.mainFragmentClass() == null) : this.mainFragmentClass.equals(that.mainFragmentClass()))
           && (this.contentLayoutResId == that.contentLayoutResId())
           && (this.shellLayoutResId == that.shellLayoutResId())
           && (this.useBackNavigation == that.useBackNavigation())
           && (this.useCustomToolbarColor == that.useCustomToolbarColor())
           && (this.useCustomUpIndicatorDrawable == that.useCustomUpIndicatorDrawable())
           && (this.useOverlayToolbar == that.useOverlayToolbar())
           && (this.useNavigationDrawer == that.useNavigationDrawer())
           && (this.title == that.title());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each property, in declaration order and the same set equals uses, is folded in by
    // multiplying by 1000003 and then XORing; int overflow simply wraps. With a null fragment
    // class the first two steps give 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003.
    int h = 1;
    h *= 1000003;
    h ^= (mainFragmentClass == null) ? 0 : this.mainFragmentClass.hashCode();
    h *= 1000003;
    h ^= this.contentLayoutResId;
    h *= 1000003;
    h ^= this.shellLayoutResId;
    h *= 1000003;
    // Booleans map to 1231 or 1237, the same values Boolean.hashCode uses.
    h ^= this.useBackNavigation ? 1231 : 1237;
    h *= 1000003;
    h ^= this.useCustomToolbarColor;
    h *= 1000003;
    h ^= this.useCustomUpIndicatorDrawable;
    h *= 1000003;
    h ^= this.useOverlayToolbar ? 1231 : 1237;
    h *= 1000003;
    h ^= this.useNavigationDrawer ? 1231 : 1237;
    h *= 1000003;
    h ^= this.title;
    return h;
  }

  /**
   * Mutable and not thread-safe; build can be called repeatedly, and each call creates a new spec
   * from the current values.
   */
  static final class Builder extends BaseActivity.ConfigSpec.Builder {
    private Class<? extends BaseFragment> mainFragmentClass;
    private int contentLayoutResId;
    private int shellLayoutResId;
    private boolean useBackNavigation;
    private int useCustomToolbarColor;
    private int useCustomUpIndicatorDrawable;
    private boolean useOverlayToolbar;
    private boolean useNavigationDrawer;
    private int title;
    /**
     * One bit per required property: bit 0 is contentLayoutResId through bit 7 for title;
     * mainFragmentClass has no bit.
     */
    private final BitSet setFlags = new BitSet();
    Builder() {
    }
    /**
     * Goes through every setter, so all eight bits end up set and build succeeds even if nothing
     * else is changed.
     */
    Builder(BaseActivity.ConfigSpec source) {
      mainFragmentClass(source.mainFragmentClass());
      contentLayoutResId(source.contentLayoutResId());
      shellLayoutResId(source.shellLayoutResId());
      useBackNavigation(source.useBackNavigation());
      useCustomToolbarColor(source.useCustomToolbarColor());
      useCustomUpIndicatorDrawable(source.useCustomUpIndicatorDrawable());
      useOverlayToolbar(source.useOverlayToolbar());
      useNavigationDrawer(source.useNavigationDrawer());
      title(source.title());
    }
    @Override
    public BaseActivity.ConfigSpec.Builder mainFragmentClass(Class<? extends BaseFragment> mainFragmentClass) {
      this.mainFragmentClass = mainFragmentClass;
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec.Builder contentLayoutResId(int contentLayoutResId) {
      this.contentLayoutResId = contentLayoutResId;
      setFlags.set(0);
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec.Builder shellLayoutResId(int shellLayoutResId) {
      this.shellLayoutResId = shellLayoutResId;
      setFlags.set(1);
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec.Builder useBackNavigation(boolean useBackNavigation) {
      this.useBackNavigation = useBackNavigation;
      setFlags.set(2);
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec.Builder useCustomToolbarColor(int useCustomToolbarColor) {
      this.useCustomToolbarColor = useCustomToolbarColor;
      setFlags.set(3);
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec.Builder useCustomUpIndicatorDrawable(int useCustomUpIndicatorDrawable) {
      this.useCustomUpIndicatorDrawable = useCustomUpIndicatorDrawable;
      setFlags.set(4);
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec.Builder useOverlayToolbar(boolean useOverlayToolbar) {
      this.useOverlayToolbar = useOverlayToolbar;
      setFlags.set(5);
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec.Builder useNavigationDrawer(boolean useNavigationDrawer) {
      this.useNavigationDrawer = useNavigationDrawer;
      setFlags.set(6);
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec.Builder title(int title) {
      this.title = title;
      setFlags.set(7);
      return this;
    }

    @Override
    public BaseActivity.ConfigSpec build() {
      // Fewer than eight set bits means at least one required setter was never called; calling a
      // setter twice still sets only one bit.
      if (setFlags.cardinality() < 8) {
        // Names sit at the same indexes as their bits, so the loop turns each clear bit into its
        // name; if only title is missing, the message reads "Missing required properties: title".
        String[] propertyNames = new String[]{"contentLayoutResId", "shellLayoutResId", "useBackNavigation", "useCustomToolbarColor", "useCustomUpIndicatorDrawable", "useOverlayToolbar", "useNavigationDrawer", "title"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 8; i++) {
          if (!setFlags.get(i)) missing.append(' ').append(propertyNames[i]);
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      BaseActivity.ConfigSpec result = new AutoParcel_BaseActivity_ConfigSpec(
          mainFragmentClass,
          contentLayoutResId,
          shellLayoutResId,
          useBackNavigation,
          useCustomToolbarColor,
          useCustomUpIndicatorDrawable,
          useOverlayToolbar,
          useNavigationDrawer,
          title);
      return result;
    }
  }

}
