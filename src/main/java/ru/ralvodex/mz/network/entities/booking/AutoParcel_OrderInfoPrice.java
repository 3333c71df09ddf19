/*
 * Holds one price entry of an order as five strings: the amount due, the amount paid, the
 * outstanding debt, the currency and a value. Amounts are kept as text exactly as given, with no
 * parsing or arithmetic. Nulls are rejected at construction, and equals and hashCode use all five
 * fields.
 */
package ru.ralvodex.mz.network.entities.booking;

final class AutoParcel_OrderInfoPrice extends OrderInfoPrice {
  private final String paymentPrice;
  private final String paid;
  private final String debt;
  private final String currency;
  private final String value;

  /**
   * Any null argument throws NullPointerException naming the first null parameter, so an instance
   * never has a missing field.
   */
  AutoParcel_OrderInfoPrice(
      String paymentPrice,
      String paid,
      String debt,
      String currency,
      String value) {
    if (paymentPrice == null) {
      throw new NullPointerException("Null paymentPrice");
    }
    this.paymentPrice = paymentPrice;
    if (paid == null) {
      throw new NullPointerException("Null paid");
    }
    this.paid = paid;
    if (debt == null) {
      throw new NullPointerException("Null debt");
    }
    this.debt = debt;
    if (currency == null) {
      throw new NullPointerException("Null currency");
    }
    this.currency = currency;
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
  }

  @Override
  public String paymentPrice() {
    return paymentPrice;
  }

  @Override
  public String paid() {
    return paid;
  }

  @Override
  public String debt() {
    return debt;
  }

  @Override
  public String currency() {
    return currency;
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public String toString() {
    return "OrderInfoPrice{"
        + "paymentPrice=" + paymentPrice
        + ", paid=" + paid
        + ", debt=" + debt
        + ", currency=" + currency
        + ", value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o != this) {
      if (o instanceof OrderInfoPrice) {
        OrderInfoPrice that = (OrderInfoPrice) o;
        // Compares against any OrderInfoPrice through its accessors, using string equality; "100"
        // and "100.00" are therefore different prices.
        return (this.paymentPrice.equals(that.paymentPrice()))
            && (this.paid.equals(that.paid()))
            && (this.debt.equals(that.debt()))
            && (this.currency.equals(that.currency()))
            && (this.value.equals(that.value()));
      }
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Same multiply-by-1000003 then XOR scheme over the five fields in declaration order, with int
    // overflow wrapping.
    int h = 1;
    h *= 1000003;
    h ^= this.paymentPrice.hashCode();
    h *= 1000003;
    h ^= this.paid.hashCode();
    h *= 1000003;
    h ^= this.debt.hashCode();
    h *= 1000003;
    h ^= this.currency.hashCode();
    h *= 1000003;
    h ^= this.value.hashCode();
    return h;
  }

}
