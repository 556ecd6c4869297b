package com.gardatia.tags;

/**
 * The kernel's record of a transaction's data, as the assessments hand it on.
 */
public class PurchaseCache {
}
