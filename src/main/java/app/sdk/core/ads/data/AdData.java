/*
 * Holds the display fields of one ad entry and carries them across Android components as a Parcel.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them, so the
 * two must always change together. CREATOR is what the platform calls to rebuild instances from a
 * Parcel.
 */
package app.sdk.core.ads.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class AdData implements Parcelable {
    public String appId;

    public String title;

    public int clickCount = 0;

    public int visible = 1;

    public int position = 0;

    public int layoutType = 1;

    public int version = 1;

    public String url;

    public String description;

    public String buttonText;

    public String label;

    public String imageUrl;

    public Bitmap icon;

    public int sequence = 1;

    /**
     * label is never assigned here, so a default instance parcels with a null url, label, imageUrl
     * and icon alongside empty description and buttonText.
     */
    public AdData() {
        super();
        this.appId = HexDecryptUtils.decrypt(new byte[]{122},74);
        this.title = Base64DecryptUtils.decrypt(new byte[]{},18);
        this.description = "";
        this.buttonText = "";
        this.url = null;
        this.icon = null;
        this.imageUrl = null;
        this.layoutType = 1;
        this.sequence = 1;
        this.version = 1;
    }


    /**
     * Reads in the same sequence writeToParcel writes, with version before layoutType rather than
     * in field declaration order; adding, removing or reordering a read on either side shifts
     * every later value.
     */
    public AdData(Parcel in) {
        appId = in.readString();
        title = in.readString();
        clickCount = in.readInt();
        visible = in.readInt();
        position = in.readInt();
        version = in.readInt();
        layoutType = in.readInt();
        description = in.readString();
        buttonText = in.readString();
        url = in.readString();
        label = in.readString();
        imageUrl = in.readString();
        // A null icon is written as a null marker and comes back as null here.
        icon = in.readParcelable(Bitmap.class.getClassLoader());
        sequence = in.readInt();
    }

    public static final Creator<AdData> CREATOR = new Creator<AdData>() {
        @Override
        public AdData createFromParcel(Parcel in) {
            return new AdData(in);
        }

        @Override
        public AdData[] newArray(int size) {
            return new AdData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(title);
        dest.writeInt(clickCount);
        dest.writeInt(visible);
        dest.writeInt(position);
        dest.writeInt(version);
        dest.writeInt(layoutType);
        dest.writeString(description);
        dest.writeString(buttonText);
        dest.writeString(url);
        dest.writeString(label);
        dest.writeString(imageUrl);
        // Writing sequence after the icon keeps it last, matching the final readInt in the Parcel
        // constructor.
        dest.writeParcelable(icon, 0);
        dest.writeInt(sequence);
    }

}
