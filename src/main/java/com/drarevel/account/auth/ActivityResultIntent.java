/*
 * Describes a source of activity results as an RxJava Observable of Data, where Data bundles the
 * request code, result code and returned Intent of one result. Data can be written to and rebuilt
 * from a Parcel through CREATOR. It can also be copied so that the copy gets its own Intent
 * object. The constructors, writeToParcel, copy and parseParcel first ask PatchProxy whether a
 * patch replaces them and, if so, forward the call to accessDispatch instead of running their
 * body.
 */
package com.drarevel.account.auth;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public interface ActivityResultIntent {
    rx.Observable<Data> observeActivityResult();

    /**
     * Fields are public and mutable; a Data made with the no-argument constructor has both codes
     * at 0 and a null Intent.
     */
    class Data implements Parcelable, Cloneable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Creator<Data> CREATOR;
        public Intent data;
        public int requestCode;
        public int resultCode;

        @Override
        public int describeContents() {
            return 0;
        }

        static {
            // When a patch takes over class initialization, CREATOR is set to null and the
            // dispatched code runs instead.
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "31ef29d3700c1e7c8243f6a90b59364d", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "31ef29d3700c1e7c8243f6a90b59364d", new Class[0], Void.TYPE);
                CREATOR = null;
            } else {
                CREATOR = new Creator<Data>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Data createFromParcel(Parcel parcel) {
                        // Delegates to parseParcel, which builds the object through the
                        // Data(Parcel) constructor.
                        return parseParcel(parcel);
                    }

                    @Override
                    public Data[] newArray(int size) {
                        return newDataArray(size);
                    }

                    public Data parseParcel(Parcel parcel) {
                        return PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "bf1879421478abb6529693b8b593e89b", 4611686018427387904L, new Class[]{Parcel.class}, Data.class) ? (Data) PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "bf1879421478abb6529693b8b593e89b", new Class[]{Parcel.class}, Data.class) : new Data(parcel);
                    }

                    public Data[] newDataArray(int size) {
                        // Only allocates; every slot starts null.
                        return new Data[size];
                    }
                };
            }
        }

        public Data() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9d3b0eb2df8cbcb8a372d58716148143", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9d3b0eb2df8cbcb8a372d58716148143", new Class[0], Void.TYPE);
            }
        }

        public Data(Parcel parcel) {
            if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "368720f448a3bb32bc3f67c7623e09b8", 6917529027641081856L, new Class[]{Parcel.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "368720f448a3bb32bc3f67c7623e09b8", new Class[]{Parcel.class}, Void.TYPE);
                return;
            }
            // Reads in exactly the order writeToParcel writes: request code, result code, then the
            // Intent. Changing either side alone would misread the fields.
            requestCode = parcel.readInt();
            resultCode = parcel.readInt();
            // The Intent class's loader is passed so readParcelable can rebuild the Intent object.
            data = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
        }

        public Data(int requestCode, int resultCode, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "30b47be503fe652bc27d4b5e276b2a38", 6917529027641081856L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "30b47be503fe652bc27d4b5e276b2a38", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
                return;
            }
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            data = intent;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            if (PatchProxy.isSupport(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, "6af2395ba68c0b88949e579ffa6219d7", 4611686018427387904L, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, "6af2395ba68c0b88949e579ffa6219d7", new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            parcel.writeInt(requestCode);
            parcel.writeInt(resultCode);
            // The Intent may be null; writeParcelable records that, and the reading constructor
            // then restores null.
            parcel.writeParcelable(data, flags);
        }

        public Data copy() throws CloneNotSupportedException {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "018ef9836caefa7755d04164eec68c1d", 4611686018427387904L, new Class[0], Data.class)) {
                return (Data) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "018ef9836caefa7755d04164eec68c1d", new Class[0], Data.class);
            }
            // Object.clone copies both codes and the Intent reference; the next line swaps in a
            // cloned Intent so the copy and the original do not share one. Data must hold a
            // non-null Intent here, or the clone call throws NullPointerException.
            Data copied = (Data) super.clone();
            copied.data = (Intent) this.data.clone();
            return copied;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Routes the standard clone through copy so both give the same Intent-level copy.
            return copy();
        }
    }
}
