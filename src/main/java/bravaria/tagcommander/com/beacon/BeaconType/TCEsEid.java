/*
 * Holds one beacon sighting that adds an 8-byte EID to the base beacon fields and carries it
 * through an Android Parcel. writeToParcel lets the superclass write first and appends the EID.
 * The Parcel constructor reads MAC address, name, transmit power, RSSI and timestamp and then the
 * EID, so that order must match what is written.
 */
package bravaria.tagcommander.com.beacon.BeaconType;

import android.os.Parcel;
import android.os.Parcelable;

import com.tagcommander.lib.core.TCLogger;

import java.util.Arrays;

public class TCEsEid extends TCBaseBeacon {

    /**
     * Stays 8 bytes long: both constructors allocate that size and setEID refuses other lengths.
     */
    private byte [] EID ;
    public TCEsEid(Parcel source) {
        EID = new byte[8];
        MACAddress = source.readString();
        name = source.readString();
        txPower = source.readInt();
        RSSI = source.readInt();
        timestamp = source.readLong();
        // Fills the preallocated array, so exactly 8 bytes must have been written here; Android's
        // Parcel throws on a length mismatch.
        source.readByteArray(EID);
    }

    public TCEsEid () {
        this.EID = new byte [8];
    }

    public byte [] getEID() {
        return EID;
    }

    /**
     * Arrays of any other length are ignored and the old EID is kept. The array is stored, not
     * copied, so later changes by the caller show through.
     */
    public void setEID(byte [] EID) {
        if (EID.length == 8)
            this.EID = EID;
    }

    /**
     * Stops at the first differing field and logs which one it was; the EID is compared by
     * content. This instance's MAC address and name must be non-null.
     */
    @Override
    public boolean equals(Object object) {
        if (! (object instanceof TCEsEid))
            return false;
        if (! (this.MACAddress.equals(((TCEsEid) object).getMACAddress()))) {
            TCLogger.getInstance().logMessage("address not equal", 6);
            return false;
        }
        if (! (this.name.equals(((TCEsEid) object).getName()))) {
            TCLogger.getInstance().logMessage("name not equal", 6);
            return false;
        }
        if (this.txPower != ((TCEsEid) object).getTxPower()) {
            TCLogger.getInstance().logMessage("txPower not equal", 6);
            return false;
        }
        if (this.RSSI != ((TCEsEid) object).getRSSI()) {
            TCLogger.getInstance().logMessage("RSSI not equal", 6);
            return false;
        }
        if (this.timestamp != ((TCEsEid) object).getTimestamp()) {
            TCLogger.getInstance().logMessage("timestamp not equal", 6);
            return false;
        }
        if (! (Arrays.equals(EID, ((TCEsEid) object).getEID()))) {
            TCLogger.getInstance().logMessage("EID not equal", 6);
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        String rx;
        rx = this.getClass().getName();
        rx += super.toString();
        rx += " - EID = [" + byteToHexaString(EID) +"]";
        return rx;
    }

    /**
     * Gives lower-case hex joined by dashes, e.g. {0x0a, 0xff} gives "0a-ff"; the trailing dash is
     * removed, and an empty array gives "".
     */
    private String byteToHexaString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();

        for (byte b : bytes) {
            stringBuilder.append(String.format("%02x", b));
            stringBuilder.append('-');
        }

        if (stringBuilder.length() > 1) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        return stringBuilder.toString();
    }

    public static final Parcelable.Creator<TCEsEid> CREATOR = new Parcelable.Creator<TCEsEid>() {
        public TCEsEid createFromParcel(Parcel source) {
            return new TCEsEid(source);
        }
        public TCEsEid[] newArray(int size) {
            return new TCEsEid[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Appends the EID after whatever the superclass writes; setEID keeps it at the 8 bytes the
     * reading side expects.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeByteArray(EID);
    }
}
