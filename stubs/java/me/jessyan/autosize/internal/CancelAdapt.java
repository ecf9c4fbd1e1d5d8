// Stand-in for the AndroidAutoSize library (me.jessyan.autosize, not served by any registry): only
// the members this app calls, written from its calls.
package me.jessyan.autosize.internal;

/**
 * Marker: an activity (or fragment) implementing this keeps the system density and is not
 * adapted by AutoSizeConfig.
 */
public interface CancelAdapt {
}
