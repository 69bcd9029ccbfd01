/*
 * Parcelable record of a name, timestamp, priority and tag that sorts and prints by its name
 * alone. CREATOR rebuilds an entry through ParcelableEntryCreator, which calls the parcel
 * constructor.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableEntry implements Parcelable, Comparable
{
	public static final Creator<ParcelableEntry> CREATOR = new ParcelableEntryCreator();

	public final String name;
	public final long timestamp;
	public final int priority;
	public final String tag;

	/**
	 * Reads the fields in the order writeToParcel writes them; if one side is reordered, the other
	 * misreads the parcel.
	 */
	public ParcelableEntry(Parcel parcel, ParcelableEntryCreator creator)
	{
		this.name = parcel.readString();
		this.timestamp = parcel.readLong();
		this.priority = parcel.readInt();
		this.tag = parcel.readString();
	}

	public ParcelableEntry(final String name, final long timestamp, final int priority, String tag)
	{
		this.name = name;
		this.timestamp = timestamp;
		this.priority = priority;
		this.tag = tag;
	}

	@Override
	public final int compareTo(Object o)
	{
		// Compares names only and ignores case, so "abc" and "ABC" give 0 whatever their
		// timestamps. An argument that is not a ParcelableEntry throws ClassCastException.
		return this.name.compareToIgnoreCase(((ParcelableEntry)o).name);
	}

	@Override
	public final int describeContents()
	{
		// 0 declares that the contents hold no file descriptors.
		return 0;
	}

	@Override
	public final String toString()
	{
		return this.name;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.name);
		dest.writeLong(this.timestamp);
		dest.writeInt(this.priority);
		dest.writeString(this.tag);
	}
}
