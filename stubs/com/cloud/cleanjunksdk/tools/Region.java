// Stand-in for the junk-clean SDK (com.cloud.cleanjunksdk): the service region handed to a scan request.
package com.cloud.cleanjunksdk.tools;

public enum Region {
    CHN
}
