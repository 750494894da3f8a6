package app.inventory.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The owned in-app products: product id to its purchase data.
 */
public final class Inventory {
    public final Map<String, String> purchaseMap = new HashMap<>();
}
