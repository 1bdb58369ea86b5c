// Stand-in for the junk-clean SDK: a readiness request for one context and region, answered to listener.
package request;

import android.content.Context;

import com.cloud.cleanjunksdk.tools.Region;

import listener.ScanListener;

public class ScanRequest {
    public final Context context;
    public final Region region;
    public ScanListener listener;

    public ScanRequest(Context context, Region region) {
        this.context = context;
        this.region = region;
    }
}
