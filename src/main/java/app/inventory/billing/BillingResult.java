package app.inventory.billing;

/**
 * The outcome of a billing call: the service's response code (0 is success) and a message.
 */
public final class BillingResult {
    public final int responseCode;
    public final String message;

    public BillingResult(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }
}
