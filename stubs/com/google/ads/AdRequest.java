// Stand-in for the ad service's request, which can't be had here.
package com.google.ads;

public class AdRequest {
    /**
     * Only NO_FILL; the real ErrorCode also has request, network and internal errors.
     */
    public enum ErrorCode { NO_FILL }
}
