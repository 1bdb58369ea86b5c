// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served): what the SDK hands to its listener.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();
}
