// Stand-in for the ad service's Ad type, which can't be had here.
package com.google.ads;

/**
 * Empty here; the ad service's Ad declares loading and listener methods.
 */
public interface Ad {
}
