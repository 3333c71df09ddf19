/*
 * Immutable value type for BaseFragment.ConfigSpec holding a fragment's layout id and three
 * behaviour switches, with value-based equals and hashCode. The nested Builder marks each property
 * in a bit set as it is assigned, and build throws until all four have been given.
 */
package ru.ralvodex.mz.ui.base;

import android.support.annotation.LayoutRes;

import java.util.BitSet;

final class AutoParcel_BaseFragment_ConfigSpec extends BaseFragment.ConfigSpec {

  @LayoutRes
  private final int layoutResId;

  private final boolean usesNetwork;

  private final boolean hasOptionsMenu;

  private final boolean usesInitiallyHiddenFab;

  /**
   * Private so the Builder is the only way to create an instance; the values are stored as given,
   * with no checks.
   */
  private AutoParcel_BaseFragment_ConfigSpec(
      int layoutResId,
      boolean usesNetwork,
      boolean hasOptionsMenu,
      boolean usesInitiallyHiddenFab) {
    this.layoutResId = layoutResId;
    this.usesNetwork = usesNetwork;
    this.hasOptionsMenu = hasOptionsMenu;
    this.usesInitiallyHiddenFab = usesInitiallyHiddenFab;
  }

  @LayoutRes
  @Override
  public int layoutResId() {
    return layoutResId;
  }

  @Override
  public boolean usesNetwork() {
    return usesNetwork;
  }

  @Override
  public boolean hasOptionsMenu() {
    return hasOptionsMenu;
  }

  @Override
  public boolean usesInitiallyHiddenFab() {
    return usesInitiallyHiddenFab;
  }

  @Override
  public String toString() {
    return "ConfigSpec{"
        + "layoutResId=" + layoutResId
        + ", usesNetwork=" + usesNetwork
        + ", hasOptionsMenu=" + hasOptionsMenu
        + ", usesInitiallyHiddenFab=" + usesInitiallyHiddenFab
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any BaseFragment.ConfigSpec through its accessors, so equality does not depend on
    // the concrete class.
    if (o instanceof BaseFragment.ConfigSpec) {
      BaseFragment.ConfigSpec that = (BaseFragment.ConfigSpec) o;
      return (this.layoutResId == that.layoutResId())
           && (this.usesNetwork == that.usesNetwork())
           && (this.hasOptionsMenu == that.hasOptionsMenu())
           && (this.usesInitiallyHiddenFab == that.usesInitiallyHiddenFab());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the four properties in declaration order by multiplying by 1000003 and then XORing,
    // with booleans as 1231 or 1237; overflow wraps.
    int h = 1;
    h *= 1000003;
    h ^= this.layoutResId;
    h *= 1000003;
    h ^= this.usesNetwork ? 1231 : 1237;
    h *= 1000003;
    h ^= this.hasOptionsMenu ? 1231 : 1237;
    h *= 1000003;
    h ^= this.usesInitiallyHiddenFab ? 1231 : 1237;
    return h;
  }

  static final class Builder extends BaseFragment.ConfigSpec.Builder {
    private int layoutResId;
    private boolean usesNetwork;
    private boolean hasOptionsMenu;
    private boolean usesInitiallyHiddenFab;
    /**
     * Bit 0 is layoutResId, bit 1 usesNetwork, bit 2 hasOptionsMenu, bit 3 usesInitiallyHiddenFab.
     */
    private final BitSet setFlags = new BitSet();
    Builder() {
    }
    /**
     * Calls each setter, so all four bits are set and the copy can be built at once.
     */
    Builder(BaseFragment.ConfigSpec source) {
      layoutResId(source.layoutResId());
      usesNetwork(source.usesNetwork());
      hasOptionsMenu(source.hasOptionsMenu());
      usesInitiallyHiddenFab(source.usesInitiallyHiddenFab());
    }
    @Override
    public BaseFragment.ConfigSpec.Builder layoutResId(int layoutResId) {
      this.layoutResId = layoutResId;
      setFlags.set(0);
      return this;
    }

    @Override
    public BaseFragment.ConfigSpec.Builder usesNetwork(boolean usesNetwork) {
      this.usesNetwork = usesNetwork;
      setFlags.set(1);
      return this;
    }

    @Override
    public BaseFragment.ConfigSpec.Builder hasOptionsMenu(boolean hasOptionsMenu) {
      this.hasOptionsMenu = hasOptionsMenu;
      setFlags.set(2);
      return this;
    }

    @Override
    public BaseFragment.ConfigSpec.Builder usesInitiallyHiddenFab(boolean usesInitiallyHiddenFab) {
      this.usesInitiallyHiddenFab = usesInitiallyHiddenFab;
      setFlags.set(3);
      return this;
    }

    @Override
    public BaseFragment.ConfigSpec build() {
      // A required property left unset keeps its bit clear, so the count falls below four.
      if (setFlags.cardinality() < 4) {
        // Names follow bit order; if only usesNetwork is missing, the exception message is
        // "Missing required properties: usesNetwork".
        String[] propertyNames = new String[]{"layoutResId", "usesNetwork", "hasOptionsMenu", "usesInitiallyHiddenFab"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 4; i++) {
          if (!setFlags.get(i)) missing.append(' ').append(propertyNames[i]);
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      BaseFragment.ConfigSpec result = new AutoParcel_BaseFragment_ConfigSpec(
          layoutResId,
          usesNetwork,
          hasOptionsMenu,
          usesInitiallyHiddenFab);
      return result;
    }
  }

}
