package com.rubengees.introduction.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Part of the stand-in for the introduction-slides library (not served here): an option that a
 * slide offers, with its title and whether it is activated. Parcelable, since the chosen options
 * come back in the introduction's result intent.
 */
public class Option implements Parcelable {
    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel in) {
            return new Option(in.readString(), in.readInt() != 0);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };

    private final String title;
    private final boolean activated;

    public Option(String title, boolean activated) {
        this.title = title;
        this.activated = activated;
    }

    /** The option's title. */
    public String getTitle() {
        return title;
    }

    /** Whether the option is activated. */
    public boolean isActivated() {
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
