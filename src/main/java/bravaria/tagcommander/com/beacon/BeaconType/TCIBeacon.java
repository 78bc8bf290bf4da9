/*
 * Holds a beacon sighting identified by UUID, major and minor, all kept as strings beside the base
 * beacon fields, and carries it through an Android Parcel. writeToParcel lets the superclass write
 * first and then appends UUID, major and minor. The Parcel constructor reads the base fields and
 * those three strings back in the same order.
 */
package bravaria.tagcommander.com.beacon.BeaconType;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tagcommander.lib.core.TCLogger;

public class TCIBeacon extends TCBaseBeacon {

    private String UUID;
    /**
     * Major and minor are text, so they compare by string content: "01" and "1" differ.
     */
    private String major;
    private String minor;

    /**
     * Leaves UUID, major and minor null until set.
     */
    public TCIBeacon () {

    }

    /**
     * Must read in exactly the order writeToParcel writes, since Parcel values are matched only by
     * position.
     */
    public TCIBeacon(Parcel source) {
        MACAddress = source.readString();
        name = source.readString();
        txPower = source.readInt();
        RSSI = source.readInt();
        timestamp = source.readLong();
        UUID = source.readString();
        major = source.readString();
        minor = source.readString();
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String mUUID) {
        UUID = mUUID;
    }

    public String getMinor() {
        return minor;
    }

    public void setMinor(String mMinor) {
        minor = mMinor;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String mMajor) {
        major = mMajor;
    }

    /**
     * Stops at the first differing field and logs its name. UUID, major and minor are compared
     * null-safely via TextUtils.equals; this instance's MAC address and name must be non-null.
     */
    @Override
    public boolean equals(Object object) {
        if (! (object instanceof TCIBeacon))
            return false;
        if (! (this.MACAddress.equals(((TCIBeacon) object).getMACAddress()))) {
            TCLogger.getInstance().logMessage("address not equal", 6);
            return false;
        }
        if (! (this.name.equals(((TCIBeacon) object).getName()))) {
            TCLogger.getInstance().logMessage("name not equal", 6);
            return false;
        }
        if (this.txPower != ((TCIBeacon) object).getTxPower()) {
            TCLogger.getInstance().logMessage("txPower not equal", 6);
            return false;
        }
        if (this.RSSI != ((TCIBeacon) object).getRSSI()) {
            TCLogger.getInstance().logMessage("RSSI not equal", 6);
            return false;
        }
        if (this.timestamp != ((TCIBeacon) object).getTimestamp()) {
            TCLogger.getInstance().logMessage("timestamp not equal", 6);
            return false;
        }
        if (!TextUtils.equals(this.UUID, ((TCIBeacon) object).getUUID())) {
            TCLogger.getInstance().logMessage("UUID not equal", 6);
            return false;
        }
        if (!TextUtils.equals(this.major, ((TCIBeacon) object).getMajor())) {
            TCLogger.getInstance().logMessage("major not equal", 6);
            return false;
        }
        if (!TextUtils.equals(this.minor, ((TCIBeacon) object).getMinor())) {
            TCLogger.getInstance().logMessage("minor not equal", 6);
            return false;
        }
        return true;
    }

    /**
     * Puts a space between the class name and the base text.
     */
    @Override
    public String toString() {
        String rx;
        rx = this.getClass().getName() + " ";
        rx += super.toString();
        rx += " - UUID = " + UUID + " | major = " + major + " | minor = " + minor ;
        return rx;
    }

    /**
     * Used by Android to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<TCIBeacon> CREATOR = new Parcelable.Creator<TCIBeacon>() {
        public TCIBeacon createFromParcel(Parcel source) {
            return new TCIBeacon(source);
        }
        public TCIBeacon[] newArray(int size) {
            return new TCIBeacon[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(UUID);
        parcel.writeString(major);
        parcel.writeString(minor);
    }
}
