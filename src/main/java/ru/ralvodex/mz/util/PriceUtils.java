/*
 * Formats prices as a value followed by a currency sign and picks a price entry from a list by
 * currency code, with the euro as fallback sign and default currency.
 */
package ru.ralvodex.mz.util;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.network.entities.Price;
import ru.ralvodex.mz.network.entities.PriceWrapper;

public class PriceUtils {

  /**
   * The float is printed through string concatenation, e.g. 100f in rubles gives "100.0 ₽"; any
   * code other than rubles, including euros, gets the euro sign.
   */
  public static String formatPrice(String currency, float value) {
    switch (currency) {
      case Consts.CURRENCY_RUB:
        return value + " ₽";
      case Consts.CURRENCY_EUR:
      default:
        return value + " €";
    }
  }

  public static String formatPrice(String currency, String value) {
    switch (currency) {
      case Consts.CURRENCY_RUB:
        return value + " ₽";
      case Consts.CURRENCY_EUR:
      default:
        return value + " €";
    }
  }

  /**
   * A null price yields an empty string.
   */
  public static String formatPrice(Price price) {
    return price != null ? formatPrice(price.currency(), price.value()) : "";
  }

  @Nullable
  public static <T extends PriceWrapper> T getPriceByCurrency(List<T> prices, String currency) {
    // Delegates to findFirst, so a null list or no match gives null; currency must be non-null
    // since equals is called on it.
    return CollectionUtils.findFirst(prices, priceItem -> currency.equals(priceItem.currency()));
  }

  public static <T extends PriceWrapper> T getPriceWithDefaultCurrency(List<T> prices) {
    return getPriceByCurrency(prices, Consts.CURRENCY_EUR);
  }

  /**
   * When no euro entry exists, the null lookup result makes formatPrice return an empty string.
   */
  public static String formatPriceWithDefaultValue(List<Price> prices) {
    return formatPrice(getPriceByCurrency(prices, Consts.CURRENCY_EUR));
  }


}
