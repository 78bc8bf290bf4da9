/*
 * Declares an empty class with no fields, methods or superclass.
 */
package bravaria.tagcommander.com.beacon.BeaconType;

public class TCAltBeacon {
}
