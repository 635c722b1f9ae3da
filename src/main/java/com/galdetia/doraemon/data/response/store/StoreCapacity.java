/*
 * Reports a store's capacity state: the id and name, a total, a limit with a Boolean enable flag,
 * and red and orange threshold values.
 */
package com.galdetia.doraemon.data.response.store;

import com.google.gson.annotations.SerializedName;

public class StoreCapacity {
    @SerializedName("storeId")
    private String storeId;

    /**
     * The total and capacityLimit fields are primitive ints, so absent keys read as 0.
     */
    @SerializedName("total")
    private int total;

    /**
     * A Boolean wrapper, so it is null when the key is absent, and unboxing it then throws.
     */
    @SerializedName("capacityLimitEnabled")
    private Boolean capacityLimitEnabled;

    @SerializedName("storeName")
    private String storeName;

    @SerializedName("capacityLimit")
    private int capacityLimit;

    /**
     * Starts at -1, like orangeThreshold, so a missing threshold key reads as -1 rather than 0.
     * This lets callers tell "not sent" apart from a real zero.
     */
    @SerializedName("redThreshold")
    private int redThreshold = -1;

    @SerializedName("orangeThreshold")
    private int orangeThreshold = -1;

    public int getCapacityLimit() {
        return capacityLimit;
    }

    public int getOrangeThreshold() {
        return orangeThreshold;
    }

    public int getRedThreshold() {
        return redThreshold;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getTotal() {
        return total;
    }

    public Boolean getCapacityLimitEnabled() {
        return capacityLimitEnabled;
    }
}
