/*
 * Holds the fields every scanned beacon shares, with accessors, and writes them to an Android
 * Parcel. Each subclass appends its own fields after these and rebuilds the whole object through
 * its CREATOR. toString gives the bracketed base text that subclass descriptions embed after the
 * class name.
 */
package bravaria.tagcommander.com.beacon.BeaconType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields shared by every beacon type; subclasses read them back from a Parcel in the order
 * writeToParcel writes them: MACAddress, name, txPower, RSSI, timestamp.
 */
public abstract class TCBaseBeacon implements Parcelable {

    protected String MACAddress;
    protected String name;
    protected int txPower;
    protected int RSSI;
    protected long timestamp;

    public String getMACAddress() {
        return MACAddress;
    }

    public void setMACAddress(String MACAddress) {
        this.MACAddress = MACAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTxPower() {
        return txPower;
    }

    public void setTxPower(int txPower) {
        this.txPower = txPower;
    }

    public int getRSSI() {
        return RSSI;
    }

    public void setRSSI(int RSSI) {
        this.RSSI = RSSI;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Tests compare this exact text, so changing a label or separator breaks their expected
        // strings.
        return "[MACAddress = " + MACAddress + " | name = " + name + " | txPower = " + txPower +
                " | RSSI = " + RSSI + " | timestamp = " + timestamp + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(MACAddress);
        parcel.writeString(name);
        parcel.writeInt(txPower);
        parcel.writeInt(RSSI);
        parcel.writeLong(timestamp);
    }
}
