/*
 * Holds a beacon sighting that carries a URL in three strings (prefix, variable part and scheme)
 * beside the base beacon fields, and moves it through an Android Parcel. writeToParcel lets the
 * superclass write first and appends the three strings. The Parcel constructor reads the base
 * fields and then the strings in that same order.
 */
package bravaria.tagcommander.com.beacon.BeaconType;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tagcommander.lib.core.TCLogger;

public class TCEsUrl extends TCBaseBeacon {

    /**
     * The three parts are plain strings with no format check, and any of them may be null.
     */
    private String prefixUrl;
    private String variantUrl;
    private String scheme;

    /**
     * Read order must stay identical to writeToParcel, because Parcel values carry no names and
     * are matched only by position.
     */
    public TCEsUrl(Parcel source) {
        MACAddress = source.readString();
        name = source.readString();
        txPower = source.readInt();
        RSSI = source.readInt();
        timestamp = source.readLong();
        prefixUrl = source.readString();
        variantUrl = source.readString();
        scheme = source.readString();
    }

    /**
     * Leaves all three URL parts null until the setters run.
     */
    public TCEsUrl() {

    }

    public String getPrefixUrl() {
        return prefixUrl;
    }

    public void setPrefixUrl(String prefixUrl) {
        this.prefixUrl = prefixUrl;
    }

    public String getVariantUrl() {
        return variantUrl;
    }

    public void setVariantUrl(String mVariantUrl) {
        variantUrl = mVariantUrl;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * Prints the three parts separately and does not join them into one URL.
     */
    @Override
    public String toString() {
        String rx;
        rx = this.getClass().getName();
        rx += super.toString();
        rx += " - prefixUrl = " + prefixUrl + " | variantUrl = " + variantUrl + " | scheme = " + scheme;
        return rx;
    }

    /**
     * Logs the first field that differs and stops. The URL parts use TextUtils.equals, so null
     * matches null; this instance's MAC address and name must be non-null or the call throws.
     */
    @Override
    public boolean equals(Object object) {
        if (! (object instanceof TCEsUrl))
            return false;
        if (! (this.MACAddress.equals(((TCEsUrl)object).getMACAddress()))) {
            TCLogger.getInstance().logMessage("address not equal", 6);
            return false;
        }
        if (! (this.name.equals(((TCEsUrl)object).getName()))) {
            TCLogger.getInstance().logMessage("name not equal", 6);
            return false;
        }
        if (this.txPower != ((TCEsUrl)object).getTxPower()) {
            TCLogger.getInstance().logMessage("txPower not equal", 6);
            return false;
        }
        if (this.RSSI != ((TCEsUrl)object).getRSSI()) {
            TCLogger.getInstance().logMessage("RSSI not equal", 6);
            return false;
        }
        if (this.timestamp != ((TCEsUrl)object).getTimestamp()) {
            TCLogger.getInstance().logMessage("timestamp not equal", 6);
            return false;
        }
        if (!TextUtils.equals(this.prefixUrl, ((TCEsUrl)object).getPrefixUrl())) {
            TCLogger.getInstance().logMessage("prefixUrl not equal", 6);
            return false;
        }
        if (!TextUtils.equals(this.variantUrl, ((TCEsUrl)object).getVariantUrl())) {
            TCLogger.getInstance().logMessage("variantUrl not equal", 6);
            return false;
        }
        if (!TextUtils.equals(this.scheme, ((TCEsUrl)object).getScheme())) {
            TCLogger.getInstance().logMessage("scheme not equal", 6);
            return false;
        }
        return true;
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<TCEsUrl> CREATOR = new Parcelable.Creator<TCEsUrl>() {
        public TCEsUrl createFromParcel(Parcel source) {
            return new TCEsUrl(source);
        }
        public TCEsUrl[] newArray(int size) {
            return new TCEsUrl[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(prefixUrl);
        parcel.writeString(variantUrl);
        parcel.writeString(scheme);
    }
}
