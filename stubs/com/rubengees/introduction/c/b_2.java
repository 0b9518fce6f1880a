package com.rubengees.introduction.c;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Part of the stand-in for the introduction-slides library (not served here): an option that a
 * slide offers, with its title and whether it is activated. Parcelable, since the chosen options
 * come back in the introduction's result intent.
 */
public class b_2 implements Parcelable {
    public static final Creator<b_2> CREATOR = new Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel in) {
            return new b_2(in.readString(), in.readInt() != 0);
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };

    private final String title;
    private final boolean activated;

    public b_2(String title, boolean activated) {
        this.title = title;
        this.activated = activated;
    }

    /** The option's title. */
    public String a() {
        return title;
    }

    /** Whether the option is activated. */
    public boolean c() {
        return activated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(activated ? 1 : 0);
    }
}
