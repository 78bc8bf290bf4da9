/*
 * Holds a beacon sighting identified by a UUID string, namespace and instance byte arrays and two
 * int fields, beside the base beacon fields, and carries it through an Android Parcel.
 * writeToParcel lets the superclass write first and then appends UUID, namespace, instance, RFU1
 * and RFU2. The Parcel constructor reads the base fields and those five in the same order.
 */
package bravaria.tagcommander.com.beacon.BeaconType;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tagcommander.lib.core.TCLogger;

public class TCEsUUID extends TCBaseBeacon {

    private String UUID;
    /**
     * Stored and returned by reference; the setters and getters make no copy and check no length.
     */
    private byte [] namespace;
    private byte [] instance;
    private int RFU1 ;
    private int RFU2 ;

    public TCEsUUID(Parcel source) {
        MACAddress = source.readString();
        name = source.readString();
        txPower = source.readInt();
        RSSI = source.readInt();
        timestamp = source.readLong();
        UUID = source.readString();
        namespace = source.createByteArray();
        // createByteArray allocates whatever length was written. Unlike the fixed 8-byte EID read,
        // any namespace or instance size round-trips here, null included.
        instance = source.createByteArray();
        RFU1 = source.readInt();
        RFU2 = source.readInt();
    }

    /**
     * Leaves UUID and both arrays null and both ints 0 until the setters run.
     */
    public TCEsUUID() {

    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String mUUID) {
        UUID = mUUID;
    }

    public byte[] getNamespace() {
        return namespace;
    }

    public void setNamespace(byte[] namespace) {
        this.namespace = namespace;
    }

    public byte[] getInstance() {
        return instance;
    }

    public void setInstance(byte[] instance) {
        this.instance = instance;
    }

    public int getRFU1() {
        return RFU1;
    }

    public void setRFU1(int RFU1) {
        this.RFU1 = RFU1;
    }

    public int getRFU2() {
        return RFU2;
    }

    public void setRFU2(int RFU2) {
        this.RFU2 = RFU2;
    }

    /**
     * Prints the UUID and both ints but not the namespace or instance bytes.
     */
    @Override
    public String toString() {
        String rx;
        rx = this.getClass().getName();
        rx += super.toString();
        rx += " - UUID = " + UUID + " | RFU1 = " + RFU1 + " | RFU2 = " + RFU2;
        return rx;
    }

    /**
     * Stops at the first mismatch and logs it. UUID goes through TextUtils.equals, so two null
     * UUIDs count as equal; namespace and instance are not compared. This instance's MAC address
     * and name must be non-null.
     */
    @Override
    public boolean equals(Object object) {
        if (! (object instanceof TCEsUUID))
            return false;
        if (! (this.MACAddress.equals(((TCEsUUID)object).getMACAddress()))) {
            TCLogger.getInstance().logMessage("address not equal", 6);
            return false;
        }
        if (! (this.name.equals(((TCEsUUID)object).getName()))) {
            TCLogger.getInstance().logMessage("name not equal", 6);
            return false;
        }
        if (this.txPower != ((TCEsUUID)object).getTxPower()) {
            TCLogger.getInstance().logMessage("txPower not equal", 6);
            return false;
        }
        if (this.RSSI != ((TCEsUUID)object).getRSSI()) {
            TCLogger.getInstance().logMessage("RSSI not equal", 6);
            return false;
        }
        if (this.timestamp != ((TCEsUUID)object).getTimestamp()) {
            TCLogger.getInstance().logMessage("timestamp not equal", 6);
            return false;
        }
        if (!TextUtils.equals(this.UUID, ((TCEsUUID)object).getUUID())) {
            TCLogger.getInstance().logMessage("UUID not equal", 6);
            return false;
        }
        if (this.RFU1 != ((TCEsUUID)object).getRFU1()) {
            TCLogger.getInstance().logMessage("RFU1 not equal", 6);
            return false;
        }
        if (this.RFU2 != ((TCEsUUID)object).getRFU2()) {
            TCLogger.getInstance().logMessage("RFU2 not equal", 6);
            return false;
        }
        return true;
    }

    public static final Parcelable.Creator<TCEsUUID> CREATOR = new Parcelable.Creator<TCEsUUID>() {
        public TCEsUUID createFromParcel(Parcel source) {
            return new TCEsUUID(source);
        }
        public TCEsUUID[] newArray(int size) {
            return new TCEsUUID[size];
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
        parcel.writeByteArray(namespace);
        parcel.writeByteArray(instance);
        parcel.writeInt(RFU1);
        parcel.writeInt(RFU2);
    }
}
